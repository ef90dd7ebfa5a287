/*
 * Shows the user's favorite nails as a paged list where items can be ticked for bulk removal,
 * re-sorted, or opened for detail. The adapter is built on the view model's nailList, so the
 * fragment refreshes by asking the view model to fetch and then calling notifyDataSetChanged.
 * Sorting, bulk removal and refresh all call resetPage before getNailListFavorite. Scrolling to
 * the last loaded item asks the view model for the next page.
 */
package vn.fenridor.fastnail.features.home.catalog.favorite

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
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.FragmentFavoriteBinding
import vn.fenridor.fastnail.features.home.catalog.CatalogContainerFragment

@AndroidEntryPoint
class FavoriteFragment : Hilt_FavoriteFragment(R.layout.fragment_favorite) {
    companion object {
        fun newInstance() = FavoriteFragment()
    }

    private val binding: FragmentFavoriteBinding by viewBinding(FragmentFavoriteBinding::bind)
    override val viewModel: FavoriteViewModel by viewModels()

    private var adapter: FavoriteAdapter? = null

    override fun afterViewCreated() {}

    override fun initViews() {
        super.initViews()
        // The adapter is given viewModel.nailList once; later refreshes only notify it and never
        // hand it a new list.
        adapter = FavoriteAdapter(viewModel.nailList)
        binding.recyclerFavorite.adapter = adapter

        // The layout must give recyclerFavorite a LinearLayoutManager, or the cast in
        // handleLoadMore throws.
        handleLoadMore()
    }

    override fun initListeners() {
        super.initListeners()

        // Ticking an item adds its id to the view model's unfavorite set and unticking removes it;
        // tvRemoveFavorite submits that set.
        adapter?.onViewSelectChanged = { selected, id ->
            if (selected) {
                viewModel.addToUnFavorites(id)
            } else {
                viewModel.removeFromUnFavorites(id)
            }
        }

        adapter?.onNailItemClicked = { nail -> onNailItemClicked(nail) }

        binding.tvRemoveFavorite.onClick {
            unFavoriteNails()
        }

        binding.tvSort.onClick {
            val listSort = resources.getStringArray(R.array.fragment_favorite_filter).toList()
            context?.let { context ->
                CustomPopupWindow(context).apply {
                    setData(listSort)
                    setDefaultPosition(viewModel.favoriteSort.ordinal)
                    // A tapped position indexes both listSort and FavoriteSort.values(), and
                    // setDefaultPosition uses the enum ordinal, so the string array must list the
                    // sorts in enum order.
                    onClickItem = { position ->
                        binding.tvSort.text = listSort[position]
                        viewModel.favoriteSort = FavoriteSort.values()[position]
                        updateFavorite()
                        dismiss()
                    }

                }
            }?.showAsDropDown(binding.tvSort)
        }
    }

    /**
     * The click is dropped unless the grandparent fragment is a CatalogContainerFragment.
     */
    private fun onNailItemClicked(nail: Nail) {
        (parentFragment?.parentFragment as? CatalogContainerFragment)?.openNailDetail(nail.id)
    }

    private fun unFavoriteNails() {
        // The request is sent only when at least one id is ticked; on success the list reloads
        // from the first page.
        if (viewModel.getIdsUnFavorite().isNullOrEmpty().not()) {
            viewModel.unFavoriteNails()
                .onError {
                    handleOnApiError(it)
                }
                .onSuccess {
                    resetPage()
                    getNailListFavorite()
                }
                .launchIn(lifecycleScope)
        }
    }

    internal fun updateFavorite() {
        resetPage()
        getNailListFavorite()
    }

    internal fun getNailListFavorite() {
        viewModel.getNailListFavorite(null).onSuccess {
            // The result can arrive after the view is destroyed, when binding is no longer usable,
            // so the update is skipped.
            if (view == null) return@onSuccess
            // The sort and remove controls show only when the list has items; otherwise only the
            // empty message shows.
            binding.rlControl.makeVisible(viewModel.nailList.isNullOrEmpty().not())
            binding.tvEmpty.makeVisible(viewModel.nailList.isNullOrEmpty())

            adapter?.notifyDataSetChanged()
            // The result starts again from the first page, so the list scrolls back to the top.
            binding.recyclerFavorite.scrollToPosition(0)
        }.onError {
            handleOnApiError(it)
        }.launchIn(lifecycleScope)
    }

    internal fun resetPage() {
        viewModel.resetPage()
    }

    private fun handleLoadMore() {
        val recyclerFavorite = binding.recyclerFavorite
        val layoutManager = recyclerFavorite.layoutManager as LinearLayoutManager
        recyclerFavorite.loadMore(layoutManager) { position ->
            // Fetch the next page once the last loaded item is reached
            if (position == viewModel.nailList.size - 1) {
                viewModel.loadMore(null)
                    ?.onSuccess {
                        recyclerFavorite.adapter?.notifyDataSetChanged()
                    }
                    ?.onError {
                        handleOnApiError(it)
                    }
                    ?.launchIn(lifecycleScope)
            }
        }
    }
}
