/*
 * Lists the user's favorite nail designs inside BookingChangeDataActivity, so they can pick one as
 * the booking's new design or unfavorite checked items. The adapter is built on the view model's
 * own nailList, so each load, paging or removal only needs notifyDataSetChanged. The hfSection
 * field is set by getNailListFavorite and reused by paging and by item clicks. Reloads call
 * resetPage before getNailListFavorite.
 */
package vn.fenridor.fastnail.features.home.booking.change.design

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.constant.FavoriteSort
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.FragmentFavoriteBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteAdapter
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteViewModel

@AndroidEntryPoint
class ChangeDesignFavoriteFragment :
    Hilt_ChangeDesignFavoriteFragment(R.layout.fragment_favorite) {

    /**
     * Built in initViews. Because it is nullable, the callbacks set in initListeners are skipped
     * if initViews has not run.
     */
    private var adapter: FavoriteAdapter? = null
    /**
     * The hand or foot section the current list is narrowed to. Null or UN_KNOW means the list is
     * not tied to one section.
     */
    private var hfSection: Int? = null

    private val binding: FragmentFavoriteBinding by viewBinding(FragmentFavoriteBinding::bind)
    private val favoriteViewModel by viewModels<FavoriteViewModel>()

    companion object {
        fun newInstance() = ChangeDesignFavoriteFragment()
    }

    /**
     * Overrides the base class property so its shared handling works on FavoriteViewModel.
     */
    override val viewModel: FavoriteViewModel get() = favoriteViewModel

    override fun initViews() {
        super.initViews()
        adapter = FavoriteAdapter(items = viewModel.nailList)
        (activity as? BookingChangeDataActivity)?.getBookingData()?.storeType?.let {
            adapter?.storeType = it
        }
        binding.recyclerFavorite.adapter = adapter
        handleLoadMore()
    }

    override fun initListeners() {
        super.initListeners()
        // Checking an item adds it to the set that tvRemoveFavorite later unfavorites, and
        // unchecking removes it again.
        adapter?.onViewSelectChanged = { isSelected, it ->
            if (isSelected) viewModel.addToUnFavorites(it)
            else viewModel.removeFromUnFavorites(it)
        }
        adapter?.onNailItemClicked = ::onNailItemClicked
        binding.tvRemoveFavorite.onClick { unFavoriteNails() }
        binding.tvSort.onClick {
            // Popup positions double as FavoriteSort ordinals, so the string array must list
            // entries in enum order.
            val filters = resources.getStringArray(R.array.fragment_favorite_filter).toList()
            context?.let { context ->
                CustomPopupWindow(context).apply {
                    setData(filters)
                    setDefaultPosition(viewModel.favoriteSort.ordinal)
                    // A sort change reloads from the first page. Calling getNailListFavorite with
                    // no argument works out hfSection again from the booking.
                    onClickItem = {
                        binding.tvSort.text = filters[it]
                        viewModel.favoriteSort = FavoriteSort.values()[it]
                        resetPage()
                        getNailListFavorite()
                        dismiss()
                    }
                }.showAsDropDown(binding.tvSort)
            }
        }
    }

    override fun afterViewCreated() {

    }

    /**
     * Copies the chosen nail's ids and details into the shared booking data. Then it either hands
     * the nail back through a fragment result or finishes the activity with the updated booking.
     */
    private fun onNailItemClicked(nail: Nail) {
        val data = BookingNailDetailData(
            nailImage = nail.photoUrl,
            pictureNumber = nail.photoCd.orEmpty(),
            baseDesigns = emptyList(),
            colors = emptyList(),
            price = nail.price ?: 0f,
            couponType = nail.couponType,
        )
        (activity as? BookingChangeDataActivity)?.let {activity ->
            (activity.getBookingData()).also {
                // When the list is unscoped, the other side is cleared. For example, with
                // hfSection null, hand nail id 12 gives handId 12 and footId -1.
                if (nail.hfSection == NailType.HAND.value) {
                    it.handId = nail.id
                    if (hfSection == null || hfSection == NailType.UN_KNOW.value) {
                        it.footId = -1
                    }
                } else {
                    it.footId = nail.id
                    if (hfSection == null || hfSection == NailType.UN_KNOW.value) {
                        it.handId = -1
                    }
                }
                // The booking ids are already changed at this point. The nail is posted under
                // "KEY_CHANGE_NAIL_DESIGN" on the activity's fragment manager, and this screen is
                // popped instead of finishing.
                if (activity.isChangeNailSpec()) {
                    activity.supportFragmentManager.setFragmentResult(
                        "KEY_CHANGE_NAIL_DESIGN", bundleOf(
                            "KEY_CHANGE_NAIL_DESIGN" to nail
                        )
                    )
                    activity.popFragment()
                } else {
                    // handData receives the details when the list is unscoped or the nail is a
                    // hand design. footData is filled only for a section-scoped list with a
                    // non-hand nail.
                    if (hfSection == null || hfSection == NailType.UN_KNOW.value || nail.hfSection == NailType.HAND.value) {
                        it.handData.nailData = data
                        it.handData.couponType = nail.couponType
                    } else {
                        it.footData.nailData = data
                        it.footData.couponType = nail.couponType
                    }
                    // Returns the DESIGN ordinal and the changed booking data to whoever started
                    // the activity.
                    Intent().also { intent ->
                        intent.putExtra(
                            "KEY_CHANGE_TYPE",
                            BookingChangeDataActivity.Type.DESIGN.ordinal
                        )
                        intent.putExtra("KEY_CHANGE_DESIGN", activity.getBookingData())
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
        }
    }

    private fun handleLoadMore() {
        binding.recyclerFavorite.also { recyclerView ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.loadMore(layoutManager) { itemCount ->
                if (itemCount == viewModel.nailList.size - 1) {
                    viewModel.loadMore(hfSection)
                        ?.onSuccess {
                            // New rows were appended to the shared list, so the whole adapter is
                            // refreshed.
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                        ?.onError {
                            handleOnApiError(it)
                        }
                        ?.launchIn(lifecycleScope)
                }
            }
        }
    }

    private fun unFavoriteNails() {
        // Nothing happens when no items are checked. On success the list is reloaded from page
        // one.
        if (viewModel.getIdsUnFavorite().isNotEmpty()) {
            viewModel.unFavoriteNails()
                .onError { handleOnApiError(it) }
                .onSuccess {
                    resetPage()
                    getNailListFavorite()
                }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * Pass a section to narrow the list. The default null lets the booking decide.
     */
    internal fun getNailListFavorite(hfSection: Int? = null) {
        this.hfSection = hfSection
        // Without an explicit section, use the booking's only section when it has just hand or just foot
        if (this.hfSection == null) {
            (activity as? BookingChangeDataActivity)?.getBookingData()?.let { bookingData ->
                if (!bookingData.isHandAndFoot()) {
                    // A hand-only booking gives HAND.value and a foot-only booking gives
                    // FOOT.value. A booking with both or neither leaves hfSection null, so the
                    // list is unscoped.
                    if (bookingData.isContainHand() || bookingData.isContainFoot()) {
                        this.hfSection =
                            if (bookingData.isContainHand()) NailType.HAND.value else NailType.FOOT.value
                    }
                }
            }
        }
        viewModel
            .getNailListFavorite(this.hfSection)
            .onSuccess {
                binding.run {
                    // The controls are shown only when items exist, and the empty view only when
                    // none exist.
                    rlControl.makeVisible(viewModel.nailList.isNotEmpty())
                    tvEmpty.makeVisible(viewModel.nailList.isNullOrEmpty())
                    adapter?.notifyDataSetChanged()
                    // The results are a fresh first page, so the list returns to the top.
                    recyclerFavorite.scrollToPosition(0)
                }
            }
            .onError { handleOnApiError(it, true) }
            .launchIn(lifecycleScope)
    }

    /**
     * Must be called before getNailListFavorite when reloading, as the sort and unfavorite paths
     * do.
     */
    internal fun resetPage() {
        viewModel.resetPage()
    }
}
