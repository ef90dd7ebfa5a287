/*
 * Shows two tag lists: the selected tags from the activity-scoped SharedViewModel in vTagList, and
 * tags fetched page by page through SearchTagsViewModel in vTagMore. The first page loads in
 * afterViewCreated, and further pages load when the scroll view reaches its end. Tapping a tag in
 * either list asks the hosting SearchActivity to open results filtered by that single tag.
 */
package vn.fenridor.fastnail.features.home.search.tag

import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.databinding.FragmentSearchTagBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.home.search.SharedViewModel

@AndroidEntryPoint
class SearchTagFragment : Hilt_SearchTagFragment(R.layout.fragment_search_tag) {

    private val binding by viewBinding(FragmentSearchTagBinding::bind)

    override val viewModel: SearchTagsViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    // Loads the next page of tags once the scroll view reaches its bottom
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // Uses exact equality, e.g. content bottom 2000 = height 800 + scrollY 1200.
        if (binding.scrollView.getChildAt(0).bottom == binding.scrollView.height + binding.scrollView.scrollY) {
            // When loadMore returns null, the safe calls skip the whole chain and no request is
            // launched.
            viewModel.loadMore()?.onSuccess {
                // Tags are read back from the view model after success rather than taken from the
                // emitted SearchTagsData.
                binding.vTagMore.addTags(viewModel.getTags())
            }?.onError {
                handleOnApiError(it)
            }?.launchIn(lifecycleScope)
        }
    }

    companion object {
        fun newInstance(): SearchTagFragment {
            return SearchTagFragment()
        }
    }

    override fun afterViewCreated() {
        viewModel.getSearchTagsData().onSuccess {
            binding.vTagMore.addTags(viewModel.getTags())
        }.onError {
            handleOnApiError(it, true)
        }.launchIn(lifecycleScope)
    }

    override fun initViews() {
        // Tied to viewLifecycleOwner so the observer stops with the view, and each emission passes
        // the whole selected list to addTags.
        sharedViewModel.selectedTags.observe(viewLifecycleOwner) { listTag ->
            binding.vTagList.addTags(listTag)
        }
    }

    override fun initListeners() {
        binding.vHeader.onBack = { onBack() }
        // The safe cast means taps do nothing if the fragment is hosted by another activity.
        binding.vTagList.onTagClicked = {
            (activity as? SearchActivity)?.openSearchResult(
                SearchFilterData(
                    tags = mutableListOf(it)
                )
            )
        }

        binding.vTagMore.onTagClicked = {
            (activity as? SearchActivity)?.openSearchResult(
                SearchFilterData(
                    tags = mutableListOf(it)
                )
            )
        }

        // Registered here, removed in onStop and registered again in onStart, so no scroll
        // callback reaches the binding while the fragment is stopped.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps the listener from being registered twice when initListeners has
        // already added it.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    override fun onBack() {
        super.onBack()
        // The bundle is empty, so only the key carries meaning, and it is posted before the
        // fragment is popped.
        setFragmentResult("key_reload_tag", bundleOf())
        (activity as? SearchActivity)?.popFragment()
    }
}
