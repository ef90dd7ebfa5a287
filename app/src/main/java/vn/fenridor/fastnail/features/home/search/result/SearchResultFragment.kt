/*
 * Shows nail search results in a two-column grid inside SearchActivity, driven by a filter,
 * booking id and deep-link flag read from the fragment arguments. initViews builds the adapter
 * over the view model's result list, and initListeners wires the header, adapter and scroll
 * callbacks to it. initListeners needs initViews to have run first, because adapter?.run skips
 * every adapter callback while the adapter is still null. Searches, page loads and favorite
 * changes run as flows in lifecycleScope, and success handlers redraw the adapter. Favorite
 * changes go through EventBus, so one FavoriteEvent handler updates the stored item.
 */
package vn.fenridor.fastnail.features.home.search.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.FavoriteEvent
import vn.fenridor.fastnail.arch.extentions.combineFlows
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.databinding.FragmentSearchResultBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog
import vn.fenridor.fastnail.features.home.search.SearchActivity

@AndroidEntryPoint
class SearchResultFragment : Hilt_SearchResultFragment(R.layout.fragment_search_result) {

    val binding: FragmentSearchResultBinding by viewBinding(FragmentSearchResultBinding::bind)
    override val viewModel: SearchResultViewModel by viewModels()
    /**
     * -1 means no booking. It makes the adapter's second flag true and makes onBack pop the
     * fragment instead of finishing the activity.
     */
    private var bookingId = -1L
    /**
     * When true, afterViewCreated loads colors before the combined deep-link search, and back
     * finishes the activity.
     */
    private var isFromDeepLink = false
    private var adapter: SearchResultAdapter? = null

    companion object {
        private const val SPAN_COUNT = 2
        private const val SEARCH_FILTER_DATA = "SEARCH_FILTER_DATA"
        private const val KEY_BOOKING_ID = "KEY_BOOKING_ID"
        private const val KEY_IS_FROM_DEEP_LINK = "KEY_IS_FROM_DEEP_LINK"

        /**
         * A null filter is allowed. getParcelable then returns null on that key, so initViews
         * skips the header text and the view-model filter.
         */
        fun newInstance(searchFilterData: SearchFilterData? = null, bookingId: Long = -1, isFromDeepLink: Boolean = false): SearchResultFragment {
            return SearchResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SEARCH_FILTER_DATA, searchFilterData)
                    putLong(KEY_BOOKING_ID, bookingId)
                    putBoolean(KEY_IS_FROM_DEEP_LINK, isFromDeepLink)
                }
            }
        }
    }

    override fun isBackShowBottomNav(): Boolean {
        return false
    }

    override fun initViews() {
        // The fallback values here match the defaults of newInstance, so a fragment created
        // without arguments acts like a plain search with no booking.
        arguments?.let {
            bookingId = it.getLong(KEY_BOOKING_ID, -1)
            isFromDeepLink = it.getBoolean(KEY_IS_FROM_DEEP_LINK, false)
            it.getParcelable<SearchFilterData>(SEARCH_FILTER_DATA)?.let { data ->
                data.photoCd?.let { photoCd -> binding.vHeader.setTextSearch(photoCd) }
                viewModel.setSearchFilterData(data, isAddDataToShow = false)
            }

        }

        binding.recyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 0 take the whole row
                override fun getSpanSize(position: Int): Int {
                    // A view type of 0 gets SPAN_COUNT (2) cells and fills a row. Every other type
                    // takes 1 cell, so those items sit two per row.
                    return if (this@SearchResultFragment.adapter?.getItemViewType(position) == 0) {
                        SPAN_COUNT
                    } else {
                        1
                    }
                }
            }
        }
        // The second argument is true only when no booking id was passed.
        adapter = SearchResultAdapter(viewModel.getSearchResultDataList(), bookingId == -1L)
        (activity as? SearchActivity)?.storeService?.storeType?.let { storeType ->
            adapter?.storeType = storeType
        }
        binding.recyclerView.adapter = adapter
    }

    override fun afterViewCreated() {
        // searchFilterWithDeeplink runs on success and in both error callbacks, so the search
        // happens even if loading colors fails.
        if (isFromDeepLink) {
            viewModel.getColors()
                .onSuccess { searchFilterWithDeeplink() }
                .onError({ searchFilterWithDeeplink() }, { searchFilterWithDeeplink() })
                .launchIn(lifecycleScope)
        } else {
            // isBack = true is passed on to handleOnApiError if this first search fails.
            search(true)
        }
    }

    override fun initListeners() {
        // Only the first item whose nail id matches is updated. With no match, the list is still
        // redrawn.
        listenEvent(FavoriteEvent::class.java) {
            val data = viewModel.getSearchResultDataList().firstOrNull { item -> item.nail?.id == it.id }
            data?.nail?.isFavorite = it.status
            adapter?.notifyDataSetChanged()
        }

        binding.vHeader.run {
            onBackClicked = {
                onBack()
            }
            onSearchClicked = {
                viewModel.setPhotoCd(it)
                search()
            }
            onFilterClicked = {
                val list = resources.getStringArray(R.array.fragment_search_result_filter).toList()
                CustomPopupWindow(context).apply {
                    setData(list)
                    // The view model's order-by is 1-based and popup positions are 0-based. For
                    // example, orderBy 3 highlights row 2, and tapping row 0 stores 1.
                    setDefaultPosition(viewModel.getOrderBy() - 1)
                    onClickItem = { position ->
                        viewModel.setOrderBy(position + 1)
                        this@run.setFilter(list[position])
                        search()
                        dismiss()
                    }
                    showAsDropDown(binding.vPopupWindowMooring)
                }
            }
        }

        adapter?.run {
            // Item 0 is redrawn with a payload of false before the new search starts from the
            // first page.
            onFilterTagClicked = {
                viewModel.remoteFilterTag(it)
                notifyItemChanged(0, false)
                search()
            }

            onItemClicked = {
                handleClickItem(it)
            }

            // Sends 0 when the nail is currently a favorite and 1 otherwise. The nail is not
            // changed here; the published event with the inverted flag reaches the listener above,
            // which writes the new state.
            onItemFavoriteClicked = { nailId, position ->
                val nail = viewModel.getSearchResultDataList()[position].nail
                nail?.let {
                    viewModel.favorite(
                        nailId,
                        if (nail.isFavorite == true) 0 else 1
                    ).onSuccess {
                        EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false)))
                    }.onError({
                        this@SearchResultFragment.handleOnApiError(it)
                    }).launchIn(lifecycleScope)
                }
            }

            // The zoom dialog opens only when fragmentManager is non-null. Its heart click
            // publishes the inverted flag without calling favorite().
            onItemLongClicked = { nail, position ->
                fragmentManager?.let {
                    NailListZoomDialog.newInstance(nail).apply {
                        this.position = position
                        onHeartClicked = {
                            EventBus.publish(FavoriteEvent(nail.id, !(nail.isFavorite ?: false)))
                        }
                        onDialogClicked = { clickedNail ->
                            handleClickItem(clickedNail)
                        }
                        show(it, "NailListZoomDialog")
                    }
                }
            }
        }

        binding.recyclerView.run {
            loadMore(layoutManager as GridLayoutManager) {
                // A new page is requested only when the reported position is the last index, e.g.
                // 19 for 20 items. A null flow from loadMore() launches nothing.
                if (it == viewModel.getSearchResultDataList().size - 1) {
                    viewModel.loadMore()
                        ?.onSuccess {
                            adapter?.notifyDataSetChanged()
                        }
                        ?.onError({
                            this@SearchResultFragment.handleOnApiError(it)
                        })
                        ?.launchIn(lifecycleScope)
                }
            }
        }
    }

    override fun onBack() {
        // A plain search pops this fragment within SearchActivity, while a booking or deep-link
        // entry closes the activity. super.onBack() runs in both cases.
        if (bookingId == -1L && !isFromDeepLink) {
            (activity as? SearchActivity)?.popFragment()
        } else {
            activity?.finish()
        }
        super.onBack()
    }

    private fun searchFilterWithDeeplink() {
        // Tag ids and scene ids come from the stored filter, and each falls back to an empty list
        // when the filter is null. Only the search result is checked, and the adapter is redrawn
        // only on FlowResult.Success.
        viewModel.resetPage()
        combineFlows(
            viewModel.getScenesTags(
                viewModel.getSearchFilterData()?.tags?.map { it.id } ?: arrayListOf(),
                viewModel.getSearchFilterData()?.scenes?.map { it.sceneId } ?: arrayListOf()
            ),
            viewModel.search().onError({
                handleOnApiError(it, true)
            },{
                handleOnApiError(it, true)
            })
        ) { _, result2 ->
            if (result2 is FlowResult.Success) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun handleClickItem(nail: Nail) {
        (activity as? SearchActivity)?.run {
            // A known section on the activity that differs from the nail's section blocks the
            // click. The message names hand or foot, and the return leaves handleClickItem from
            // inside the inline run.
            if ((hfSection != NailType.UN_KNOW.value) && (hfSection != nail.hfSection)) {
                val message =
                    if (hfSection == NailType.HAND.value) getString(R.string.must_select_hand_message) else getString(R.string.must_select_foot_message)
                this.showErrorAlert(message = message)
                return
            }
            // Outside the change-data mode this opens the nail's details. Otherwise the nail goes
            // back as an RESULT_OK result under "key_nail_change" and the activity finishes.
            if (!isFromChangeData) {
                openNailDetail(nail.id)
            } else {
                activity?.run {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("key_nail_change", nail)
                    })
                    finish()
                }
            }
        }
    }

    private fun search(isBack: Boolean = false) {
        // The page is reset so every search starts from the top. On success the grid is redrawn
        // and scrolled back to position 0.
        viewModel.resetPage()
        viewModel.search()
            .onSuccess {
                adapter?.notifyDataSetChanged()
                binding.recyclerView.scrollToPosition(0)
            }
            .onError({
                handleOnApiError(it, isBack)
            },{
                handleOnApiError(it, isBack)
            })
            .launchIn(lifecycleScope)
    }
}
