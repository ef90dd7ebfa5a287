/*
 * Shows a grid of nails for one tag inside CatalogDetailActivity and loads more pages as the user
 * scrolls. The first page loads in afterViewCreated, and further pages load when the last item is
 * reached. The view model owns nailList, and the adapter reads that list directly, so every load
 * or favorite change is followed by an adapter notify call. Favorite changes are broadcast as a
 * FavoriteEvent, and this fragment's own listener then updates the matching item. The tag id and
 * hand/foot section come from the arguments, which are read in onCreate before the views are set
 * up.
 */
package vn.fenridor.fastnail.features.home.catalog.tag

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.FavoriteEvent
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.databinding.FragmentNailTagListBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog

@AndroidEntryPoint
class NailTagListFragment :
    Hilt_NailTagListFragment(R.layout.fragment_nail_tag_list) {
    companion object {
        private const val KEY_TAG = "key_tag"
        private const val KEY_HF_SECTION = "key_hf_section"
        /**
         * The whole Tag is stored, but only its id and name are read back later.
         */
        fun newInstance(tag: Tag, hfSection: Int) = NailTagListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_TAG, tag)
                putInt(KEY_HF_SECTION, hfSection)
            }
        }
    }

    private val binding by viewBinding(FragmentNailTagListBinding::bind)

    override val viewModel by viewModels<NailTagListViewModel>()

    private var adapter: NailTagListAdapter? = null

    /**
     * Stays 0 if no tag argument was given, and getNailList then requests the list for id 0.
     */
    private var tagId = 0L

    /**
     * Defaults to NailType.UN_KNOW.value when the key is missing, and is compared with each nail's
     * hfSection when a nail is clicked.
     */
    private var hfSection: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            this.getParcelable<Tag?>(KEY_TAG)?.let { tagId = it.id }
            hfSection = this.getInt(KEY_HF_SECTION, NailType.UN_KNOW.value)
        }
    }

    override fun afterViewCreated() {
        getNailList()
    }

    override fun initViews() {
        super.initViews()
        arguments?.apply {
            this.getParcelable<Tag?>(KEY_TAG)?.name?.let {
                binding.vHeader.setTitle(it)
            }

        }
        // The adapter wraps viewModel.nailList itself, so changes the view model makes to that
        // list appear only after a notify call.
        adapter = NailTagListAdapter(viewModel.nailList)
        ((activity as? CatalogDetailActivity)?.getServiceStore()?.storeType?.let {
            adapter?.setStoreType(it)
        })

        binding.recyclerView.adapter = adapter

        binding.vHeader.onBack = {
            activity?.onBackPressed()
        }

        handleLoadMore()
    }

    override fun initListeners() {
        listenEvent(FavoriteEvent::class.java) {
            // getNailPosition gives -1 when the nail is not in this list, so favorites for other
            // screens' nails skip the update.
            val position = viewModel.getNailPosition(it.id)
            if (position != -1) {
                viewModel.updateFavorite(position, it.status)
            }
            adapter?.notifyItemChanged(
                position,
                false
            )
        }
        // The adapter is created in initViews, so these callbacks are attached only if initViews
        // has already run.
        adapter?.apply {
            onItemClicked = this@NailTagListFragment::onNailItemClicked
            onItemLongClicked = this@NailTagListFragment::onNailItemLongClicked
            onHeartClicked = this@NailTagListFragment::onHeardClicked
        }

        // Replaces the header back handler set in initViews, so the header back button now goes
        // through onBack and pops this fragment.
        binding.vHeader.onBack = this::onBack
    }

    private fun getNailList() {
        viewModel.getNailList(tagId)
            .onSuccess {
                adapter?.notifyDataSetChanged()
            }
            .onError {
                handleOnApiError(it, true)
            }.launchIn(lifecycleScope)
    }

    private fun handleLoadMore() {
        binding.recyclerView.loadMore(binding.recyclerView.layoutManager as GridLayoutManager) {
            // Fires only for the last index, for example position 19 when 20 nails are loaded; if
            // loadMore returns null, nothing is launched.
            if (it == viewModel.nailList.size - 1) {
                viewModel.loadMore(tagId)
                    ?.onSuccess {
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                    ?.onError {
                        handleOnApiError(it)
                    }
                    ?.launchIn(lifecycleScope)
            }
        }
    }


    private fun onNailItemClicked(nail: Nail) {
        (activity as? CatalogDetailActivity)?.let {
            // The section must match when booking, or when the store has no hand and foot design
            if ((it.getBookingId() != -1L || it.getServiceStore()?.isHandAndFootDesign() == false) && nail.hfSection != hfSection)
            {
                // Any section other than HAND, including the UN_KNOW default, shows the foot
                // message.
                it.showErrorAlert(message = if (hfSection == NailType.HAND.value) {
                    it.getString(R.string.must_select_hand_message)
                } else {
                    it.getString(R.string.must_select_foot_message)
                });
                return
            }
            (activity as? CatalogDetailActivity)?.openNailDetail(nail.id)
        }
    }

    private fun onNailItemLongClicked(nail: Nail, position: Int) {
        NailListZoomDialog.newInstance(nail).run {
            this.position = position
            // The zoom dialog's heart publishes the event without calling favoriteNail, using the
            // nail's favorite flag as it was when the dialog opened.
            this.onHeartClicked = {
                EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false)))
            }
            this.onDialogClicked = {
                this@NailTagListFragment.onNailItemClicked(it)
            }
            show(childFragmentManager, NailListZoomDialog::class.java.toString())
        }
    }

    /**
     * Sends 0 to unfavorite a favorite nail and 1 otherwise. For example, isFavorite true sends 0
     * and publishes false, while a null isFavorite sends 1 and publishes true.
     */
    private fun onHeardClicked(position: Int) {
        val nail = viewModel.nailList[position]
        viewModel.favoriteNail(nail.id, if (nail.isFavorite == true) 0 else 1)
            .onSuccess { EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false))) }
            .onError { handleOnApiError(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Runs the base back handling first, then pops this fragment from the catalog activity.
     */
    override fun onBack() {
        super.onBack()
        (activity as? CatalogDetailActivity)?.popFragment()
    }

    override fun isBackShowBottomNav(): Boolean {
        return false
    }

    override fun isShowBottomNav(): Boolean {
        return false
    }
}
