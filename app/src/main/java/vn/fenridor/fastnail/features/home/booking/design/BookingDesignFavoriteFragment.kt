/*
 * Shows the user's favorite nail designs inside the booking flow and lets them sort, page,
 * unfavorite, or open a design's detail, filtered to a hand or foot section taken from the host
 * BookingActivity's booking data. The fragment drives FavoriteViewModel. The adapter is built on
 * the view model's nailList, and the callbacks only call notifyDataSetChanged after each request.
 * A sort change, a FavoriteEvent and a successful unfavorite all call resetPage before
 * getNailListFavorite, so each reload starts again from the first page. getNailListFavorite sets
 * hfSection, and load-more sends that same value.
 */
package vn.fenridor.fastnail.features.home.booking.design

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.event.FavoriteEvent
import vn.fenridor.fastnail.arch.constant.FavoriteSort
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.FragmentFavoriteBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteAdapter
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteViewModel

@AndroidEntryPoint
class BookingDesignFavoriteFragment : Hilt_BookingDesignFavoriteFragment(R.layout.fragment_favorite) {

    override val viewModel: FavoriteViewModel by viewModels()
    private val binding by viewBinding(FragmentFavoriteBinding::bind)
    private var adapter: FavoriteAdapter? = null
    private var isTwoChoose = false
    /**
     * Null means no hand or foot filter. getNailListFavorite recomputes it before each first-page
     * request only when the host is a BookingActivity with booking data; otherwise the previous
     * value is kept.
     */
    var hfSection: Int? = null

    companion object {
        private const val KEY_TWO_CHOOSE = "KEY_TWO_CHOOSE"

        fun newInstance(isTwoChoose: Boolean = false) = BookingDesignFavoriteFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_TWO_CHOOSE, isTwoChoose)
            }
        }
    }

    override fun afterViewCreated() {}

    override fun initViews() {
        super.initViews()
        // Missing arguments fall back to false.
        isTwoChoose = arguments?.getBoolean(KEY_TWO_CHOOSE) ?: false

        // The adapter gets the view model's nailList once here; later fetches pass it no new list
        // and only call notifyDataSetChanged.
        adapter = FavoriteAdapter(viewModel.nailList)
        (activity as? BookingActivity)?.bookingData?.storeType?.let { storeType ->
            adapter?.storeType = storeType
        }
        binding.recyclerFavorite.adapter = adapter
        handleLoadMore()
    }

    override fun initListeners() {
        super.initListeners()
        // Each toggle adds or removes the id in the view model's pending unfavorite set, which
        // unFavoriteNails later submits.
        adapter?.onViewSelectChanged = { isUnFavorite, id ->
            if (isUnFavorite) viewModel.addToUnFavorites(id) else viewModel.removeFromUnFavorites(id)
        }

        adapter?.onNailItemClicked = ::onNailItemClicked

        binding.tvRemoveFavorite.onClick { unFavoriteNails() }

        listenEvent(FavoriteEvent::class.java) {
            resetPage()
            getNailListFavorite()
        }

        binding.tvSort.onClick {
            val data = resources.getStringArray(R.array.fragment_favorite_filter).toList()
            val popupWindow = context?.let {
                CustomPopupWindow(it).apply {
                    this.setData(data)
                    // Popup positions map straight onto FavoriteSort ordinals, so the
                    // fragment_favorite_filter string array must list entries in the enum's order.
                    this.setDefaultPosition(viewModel.favoriteSort.ordinal)
                    this.onClickItem = { position ->
                        binding.tvSort.text = data[position]
                        viewModel.favoriteSort = FavoriteSort.values()[position]
                        resetPage()
                        getNailListFavorite()
                        dismiss()
                    }
                }
            }
            popupWindow?.showAsDropDown(binding.tvSort)
        }
    }

    private fun onNailItemClicked(nail: Nail) {
        // Stays -1 only if the host is not a BookingActivity, in which case nothing is launched.
        var bookingId = -1L
        (activity as? BookingActivity)?.let { activity ->
            val data = activity.bookingData
            // The booking selections are copied into storeService before it goes into the intent,
            // so the detail screen gets the current state; a null areaId becomes -1.
            activity.storeService?.areaId = data.areaId ?: -1L
            activity.storeService?.prefectureId = data.prefectureId
            activity.storeService?.services = data.services
            activity.storeService?.store = data.store
            activity.storeService?.storeType = data.storeType
            activity.storeService?.nailMaker = data.nailMaker
            // The hand id wins when set; for example handId -1 and footId 42 gives 42.
            bookingId = if (data.handId != -1L) data.handId else data.footId

            Intent(activity, CatalogDetailActivity::class.java).also {
                it.putExtra("key_two_choose", isTwoChoose)
                it.putExtra("key_id", nail.id)
                it.putExtra("key_booking_id", bookingId)
                it.putExtra("key_service_store", activity.storeService)
                it.putExtra("key_booking_type", activity.bookingType)
            }.also { intent ->
                activity.startActivity(intent, null)
            }
        }
    }

    internal fun getNailListFavorite() {
        (activity as? BookingActivity)?.let {
            it.bookingData?.let { bookingData ->
                // Filter by a single hand or foot section unless both or no design is booked
                hfSection = if (!bookingData.isHandAndFootDesign() && !bookingData.isNoDesign()) {
                    // Examples: a hand-only design with isTwoChoose false gives HAND, and a
                    // foot-only one gives FOOT. With isTwoChoose true, a set footId gives HAND;
                    // otherwise it gives FOOT.
                    when {
                        isTwoChoose && bookingData.footId != -1L -> NailType.HAND.value
                        !isTwoChoose && bookingData.isHandDesign() -> NailType.HAND.value
                        else -> NailType.FOOT.value
                    }
                } else null
            }
        }

        viewModel.getNailListFavorite(hfSection)
            .onSuccess {
                // The sort and remove controls show only when results exist; the empty label shows
                // otherwise.
                binding.rlControl.makeVisible(viewModel.nailList.isNotEmpty())
                binding.tvEmpty.makeVisible(viewModel.nailList.isNullOrEmpty())

                adapter?.notifyDataSetChanged()
                // A reload always restarts from page one, so the list is moved back to the top.
                binding.recyclerFavorite.scrollToPosition(0)
            }.onError {
                handleOnApiError(it, true)
            }.launchIn(lifecycleScope)
    }

    internal fun resetPage() {
        viewModel.resetPage()
    }

    private fun handleLoadMore() {
        binding.recyclerFavorite.let { recycler ->
            val layoutManager = recycler.layoutManager as LinearLayoutManager
            // A next-page request fires only when the reported position is the last loaded item.
            // If viewModel.loadMore returns null, the safe calls skip the request entirely.
            recycler.loadMore(
                layoutManager
            ) { position ->
                if (position == viewModel.nailList.size - 1) {
                    viewModel.loadMore(hfSection)?.onSuccess {
                        recycler.adapter?.notifyDataSetChanged()
                    }?.onError {
                        handleOnApiError(it)
                    }?.launchIn(lifecycleScope)
                }
            }
        }
    }

    private fun unFavoriteNails() {
        // With nothing selected for removal, no request is made.
        if (viewModel.getIdsUnFavorite().isNotEmpty()) {
            // On success the list reloads from the first page, so removed designs disappear.
            viewModel.unFavoriteNails()
                .onError { handleOnApiError(it) }
                .onSuccess { resetPage();getNailListFavorite() }
                .launchIn(lifecycleScope)
        }
    }
}
