/*
 * Shows a grid of nail designs inside the booking flow and lets the user open, zoom or favorite
 * one. The list type and two-choose flag come from the fragment arguments. The rest of the booking
 * state is read from the host BookingActivity's bookingData. getNailList derives a hand/foot
 * section, loads the first page and stores the section in hfSection, which the load-more handler
 * then reuses for later pages. A heart toggle is sent to the server, and on success a
 * FavoriteEvent is published. The event listener here marks that item in the view model's list and
 * refreshes its row. Tapping an item copies the booking choices into the activity's storeService
 * and opens CatalogDetailActivity.
 */
package vn.fenridor.fastnail.features.home.booking.design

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
import vn.fenridor.fastnail.arch.extentions.startActivity
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.FragmentNailListBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.catalog.list.NailListRecyclerViewAdapter
import vn.fenridor.fastnail.features.home.catalog.list.NailListViewModel
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog

@AndroidEntryPoint
class BookingDesignFragment :
    Hilt_BookingDesignFragment(R.layout.fragment_nail_list) {

    override val viewModel by viewModels<NailListViewModel>()
    private var adapter: NailListRecyclerViewAdapter? = null
    private val binding: FragmentNailListBinding by viewBinding(FragmentNailListBinding::bind)
    private var nailListType: String = ""
    /**
     * A null value means no hand/foot filter. It is set only in getNailList, so pages fetched by
     * load-more use whatever section the last getNailList call chose.
     */
    var hfSection: Int? = null
    private var isTwoChoose = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the type empty rather than null.
        nailListType = arguments?.getString(KEY_NAIL_LIST_TYPE).orEmpty()
        isTwoChoose = arguments?.getBoolean(KEY_TWO_CHOOSE) ?: false
    }

    override fun initViews() {
        super.initViews()

        // The adapter is built on viewModel.nailList itself, so changes the view model makes to
        // that list appear once a notify call runs.
        adapter = NailListRecyclerViewAdapter(viewModel.nailList)
        val bookingData = (activity as? BookingActivity)?.bookingData
        if (bookingData != null) {
            val storeId = bookingData.storeType
            adapter?.setStoreType(storeId)
        }
        binding.recyclerView.adapter = adapter

        handleLoadMore()
    }

    override fun initListeners() {
        listenEvent(FavoriteEvent::class.java) {
            // Looks the event's id up in the current list; the heart is updated only when the id
            // is found.
            val position = viewModel.getNailPosition(it.id)
            if (position != -1) {
                viewModel.updateHeart(position, it.status)
            }
            adapter?.notifyItemChanged(position, false)
        }

        adapter?.onItemClicked = { onNailItemClicked(it) }
        adapter?.onItemLongClicked = { item, pos -> onNailItemLongClicked(item, pos) }
        adapter?.onHeartClicked = { onHeardClicked(it) }
    }

    private fun onNailItemClicked(it: Nail) {
        val activity = activity as? BookingActivity ?: return
        val bookingData = activity.bookingData
        var bookingStoreId = -1L

        // Fills storeService before launching so the detail screen receives the current booking
        // choices under "key_service_store". A null areaId is stored as -1.
        activity.storeService?.areaId = bookingData.areaId ?: -1L
        activity.storeService?.prefectureId = bookingData.prefectureId
        activity.storeService?.services = bookingData.services
        activity.storeService?.store = bookingData.store
        activity.storeService?.storeType = bookingData.storeType
        activity.storeService?.nailMaker = bookingData.nailMaker
        // The hand id wins whenever it is set. For example, handId 5 and footId 9 give 5, while
        // handId -1 and footId 9 give 9.
        bookingStoreId = if (bookingData.handId != -1L)
            bookingData.handId
        else
            bookingData.footId
        activity.startActivity<CatalogDetailActivity> {
            putExtra(
                "key_two_choose",
                isTwoChoose,
            )
            putExtra(
                "key_id",
                it.id,
            )
            putExtra(
                "key_booking_id",
                bookingStoreId,
            )
            putExtra(
                "key_service_store",
                activity.storeService,
            )
            putExtra(
                "key_booking_type",
                activity.bookingType,
            )
        }
    }

    private fun onNailItemLongClicked(nail: Nail, position: Int) {
        NailListZoomDialog.newInstance(nail).apply {
            this.position = position
            // The new status is computed from the nail's isFavorite value as passed in, with null
            // treated as not favorite.
            this.onHeartClicked = {
                EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false)))
            }
            this.onDialogClicked = {
                onNailItemClicked(nail)
            }
        }.show(childFragmentManager, "NailListZoomDialog")
    }

    private fun onHeardClicked(position: Int) {
        val item = viewModel.nailList[position]
        // Sends 0 to unfavorite an item that is currently a favorite, and 1 otherwise. A null
        // isFavorite counts as not favorite.
        viewModel.favoriteNail(item.id, if (item.isFavorite == true) 0 else 1)
            .onSuccess {
                // The event is published only after the call succeeds. The FavoriteEvent listener
                // then applies the flipped status to the list.
                EventBus.publish(FavoriteEvent(item.id, !(item.isFavorite ?: false)))
            }
            .onError(::handleOnApiError)
            .launchIn(lifecycleScope)
    }

    override fun afterViewCreated() {

    }

    internal fun getNailList() {
        val bookingData = (activity as? BookingActivity)?.bookingData
        if (bookingData != null) {
            // Hand-and-foot or no-design bookings get null. In two-choose mode, a set footId
            // selects HAND, otherwise FOOT. In single mode, a hand design selects HAND, otherwise
            // FOOT. If there is no BookingActivity, hfSection keeps its previous value.
            hfSection =
                if (bookingData.isHandAndFootDesign() || bookingData.isNoDesign()) {
                    null
                } else {
                    if ((isTwoChoose && bookingData.footId != -1L) ||
                        (!isTwoChoose && bookingData.isHandDesign())
                    ) {
                        NailType.HAND.value
                    } else {
                        NailType.FOOT.value
                    }
                }
        }
        viewModel.getNailList(nailListType, hfSection)
            .onSuccess {
                // Redraws the whole grid and jumps back to the top after the load.
                adapter?.notifyDataSetChanged()
                binding.recyclerView.scrollToPosition(0)
            }
            .onError { handleOnApiError(it) }
            .launchIn(lifecycleScope)
    }

    internal fun resetPage() {
        // Paging state lives in the view model; this only forwards the reset.
        viewModel.resetPage()
    }

    private fun handleLoadMore() {
        with(binding.recyclerView) {
            // Casts the RecyclerView's layout manager to GridLayoutManager, so any other layout
            // manager would throw here.
            loadMore(layoutManager as GridLayoutManager) { position ->
                // Fetch the next page once the last item is reached
                if (position == viewModel.nailList.size - 1) {
                    // A null result from loadMore skips the chained calls, so nothing is launched.
                    viewModel.loadMore(nailListType, hfSection)
                        ?.onSuccess { this@with.adapter?.notifyDataSetChanged() }
                        ?.onError(::handleOnApiError)
                        ?.launchIn(lifecycleScope)
                }
            }
        }
    }

    /**
     * After the base handling, removes this fragment through the host BookingActivity when there
     * is one.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BookingActivity)?.popFragment()
    }

    companion object {

        private const val KEY_NAIL_LIST_TYPE = "KEY_NAIL_LIST_TYPE"
        private const val KEY_TWO_CHOOSE = "KEY_TWO_CHOOSE"

        /**
         * The values go into arguments, so they are read back in onCreate, including after the
         * fragment is recreated.
         */
        fun newInstance(type: String, isTwoChoose: Boolean = false): BookingDesignFragment {
            return BookingDesignFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_NAIL_LIST_TYPE, type)
                    putBoolean(KEY_TWO_CHOOSE, isTwoChoose)
                }
            }
        }
    }
}
