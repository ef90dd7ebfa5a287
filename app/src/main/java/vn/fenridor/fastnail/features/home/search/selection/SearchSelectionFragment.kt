/*
 * Shows a grid of scenes the user can pick from before searching. The adapter is given the view
 * model's scene list, so each fetch that changes that list only needs a notifyDataSetChanged to
 * show up. The first page is collected once the view is created, and further pages are requested
 * when the last item scrolls into view. The submit button passes the selected scenes to the
 * hosting search activity. A flag set through newInstance decides whether back finishes the
 * activity or pops this fragment.
 */
package vn.fenridor.fastnail.features.home.search.selection

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.loadMore
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.databinding.FragmentSearchSelectionBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity

@AndroidEntryPoint
class SearchSelectionFragment : Hilt_SearchSelectionFragment(R.layout.fragment_search_selection) {
    private val binding by viewBinding(FragmentSearchSelectionBinding::bind)
    override val viewModel by viewModels<SearchSelectionViewModel>()

    private var adapter: SearchSelectionAdapter? = null
    /**
     * Read from the arguments in afterViewCreated; onBack uses it to choose between closing the
     * whole activity and popping this fragment.
     */
    private var isFromDeepLink: Boolean = false

    override fun afterViewCreated() {
        isFromDeepLink = arguments?.getBoolean(KEY_DEEP_LINK, false) ?: false
        // Each read of scenesFromServer builds a new request for the view model's current page;
        // the view model's own onSuccess, earlier in the chain, has already added the rows before
        // this handler refreshes the grid.
        viewModel.scenesFromServer
            .onSuccess { adapter?.notifyDataSetChanged() }
            .onError { handleOnApiError(it, true) }
            .launchIn(lifecycleScope)
    }

    override fun initViews() {
        // The adapter is given the view model's list, which later fetches change in place.
        adapter = SearchSelectionAdapter(viewModel.scenes)

        with(binding.recyclerView) {
            adapter = this@SearchSelectionFragment.adapter
        }
    }

    override fun initListeners() {
        binding.vHeader.onBack = { onBack() }

        with(binding.recyclerView) {
            // Request the next page once the last item becomes visible
            loadMore(layoutManager as GridLayoutManager) {
                // Fires only when the reported position is the last index, for example position 29
                // with 30 scenes; loadMore returns null once no page is left, so the safe calls
                // skip the request.
                if (it == viewModel.scenes.size - 1) {
                    viewModel.loadMore()
                        ?.onSuccess { adapter?.notifyDataSetChanged() }
                        ?.onError { handleOnApiError(it) }
                        ?.launchIn(lifecycleScope)
                }
            }
        }

        binding.btnSubmit.onClick {
            // Only scenes with isSelected set are sent; an empty selection is still passed on as
            // an empty list.
            val selectedScenes = viewModel.scenes.filter { it.isSelected }
            (activity as? SearchActivity)?.openSearchResult(SearchFilterData(scenes = selectedScenes.toMutableList()))
        }
    }

    override fun onBack() {
        if (isFromDeepLink) {
            activity?.finish()
        } else {
            (activity as? SearchActivity)?.popFragment()
        }
        // Runs after either branch, so the base back handling happens both when the activity was
        // finished and when the fragment was popped.
        super.onBack()
    }

    companion object {
        private const val KEY_DEEP_LINK = "key_deep_link"

        /**
         * Stores the flag in the arguments bundle, which afterViewCreated reads back, and which
         * Android keeps when it recreates the fragment.
         */
        fun newInstance(isFromDeepLink: Boolean = false): SearchSelectionFragment {
            val fragment = SearchSelectionFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_DEEP_LINK, isFromDeepLink)
            fragment.arguments = bundle
            return fragment
        }
    }
}
