/*
 * Shows the search screen and sends taps on the search bar's back and search actions, and on the
 * two text links, to navigation methods of the host SearchActivity. If the host is not a
 * SearchActivity, the as? cast yields null and those taps do nothing.
 */
package vn.fenridor.fastnail.features.home.search

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.databinding.FragmentSearchBinding

@AndroidEntryPoint
class SearchFragment :
    Hilt_SearchFragment(R.layout.fragment_search) {

    private val binding: FragmentSearchBinding by viewBinding()

    override val viewModel: SearchViewModel by viewModels()

    override fun afterViewCreated() {
        // Runs after the view exists, so the search bar's text field starts without focus.
        binding.vSearch.clearFocusEditText()
    }

    override fun initListeners() {
        super.initListeners()
        binding.vSearch.onBackClicked = {
           onBack()
        }

        // A blank query becomes null photoCd, so input such as "   " is passed on as null rather
        // than as whitespace.
        binding.vSearch.onSearchClicked = {
            (activity as? SearchActivity)?.openSearchResult(SearchFilterData(photoCd = it.ifBlank { null }))
        }

        binding.tvRecommendSelection.onClick {
            (activity as? SearchActivity)?.openSearchRecommendSelection()
        }

        binding.tvDetailSearching.onClick {
            (activity as? SearchActivity)?.openSearchOptionFragment()
        }
    }

    /**
     * Back on this screen closes the whole host activity, and the base back handling still runs
     * afterwards.
     */
    override fun onBack() {
        activity?.finish()
        super.onBack()
    }

    companion object {

        const val KEY_RELOAD_TAG = "key_reload_tag"

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }
}
