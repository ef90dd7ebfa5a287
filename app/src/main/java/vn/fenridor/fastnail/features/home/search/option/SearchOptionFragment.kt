/*
 * Keeps the detailed-search selection in fields that outlive the view. Each option screen sends
 * its list back as a fragment result under a request key. The matching listener replaces that
 * field and redraws, and afterViewCreated draws the same fields once the view exists. The price
 * drop-downs pick from a fixed list of 1000 to 15000 into minPrice and maxPrice, where 0 means no
 * price is set. Submit copies every field into one SearchFilterData for the host SearchActivity.
 */
package vn.fenridor.fastnail.features.home.search.option

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.OptionView
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.databinding.FragmentSearchOptionBinding
import vn.fenridor.fastnail.features.home.search.SearchActivity

/**
 * The detailed search: parts, colours, base designs and tags are chosen on their own screens,
 * which hand the selection back as fragment results; the price range comes from two drop-downs.
 * Submit opens the search result with the whole filter.
 */
@AndroidEntryPoint
class SearchOptionFragment : Hilt_SearchOptionFragment(R.layout.fragment_search_option) {

    private val binding by viewBinding(FragmentSearchOptionBinding::bind)

    /**
     * Each list is replaced whole, by a fragment result or a clear click, and is never changed in
     * place.
     */
    private var parts: List<MasterData> = emptyList()
    private var colors: List<MasterData> = emptyList()
    private var designs: List<MasterData> = emptyList()
    private var tags: List<Tag> = emptyList()
    /**
     * 0 means no price has been chosen: showSelection then leaves the price text alone, and the
     * filter carries 0.
     */
    private var minPrice = 0L
    private var maxPrice = 0L

    companion object {
        private const val PART_REQUEST_KEY = "PART_REQUEST_KEY"
        private const val COLOR_REQUEST_KEY = "COLOR_REQUEST_KEY"
        private const val DESIGN_REQUEST_KEY = "DESIGN_REQUEST_KEY"
        private const val TAG_REQUEST_KEY = "TAG_REQUEST_KEY"
        /**
         * Fifteen prices from 1000 to 15000 in steps of 1000. Popup positions index into this
         * list, so position 0 is 1000 and position 14 is 15000.
         */
        private val PRICES = (1..15).map { it * 1000L }

        fun newInstance() = SearchOptionFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered in onCreate with this fragment as lifecycle owner. A result
        // sent while this screen sits behind an option screen is therefore delivered once it is
        // started again, and each listener is removed with the fragment.
        parentFragmentManager.setFragmentResultListener(PART_REQUEST_KEY, this) { key, bundle ->
            parts = bundle.getParcelableArrayList<MasterData>(key).orEmpty()
            showSelection()
        }
        parentFragmentManager.setFragmentResultListener(COLOR_REQUEST_KEY, this) { key, bundle ->
            colors = bundle.getParcelableArrayList<MasterData>(key).orEmpty()
            showSelection()
        }
        parentFragmentManager.setFragmentResultListener(DESIGN_REQUEST_KEY, this) { key, bundle ->
            designs = bundle.getParcelableArrayList<MasterData>(key).orEmpty()
            showSelection()
        }
        parentFragmentManager.setFragmentResultListener(TAG_REQUEST_KEY, this) { key, bundle ->
            tags = bundle.getParcelableArrayList<Tag>(key).orEmpty()
            showSelection()
        }
    }

    /**
     * Draws whatever the fields already hold, including values that arrived while there was no
     * view.
     */
    override fun afterViewCreated() {
        showSelection()
    }

    override fun initListeners() {
        super.initListeners()
        // Looked up once. If the host is not a SearchActivity, the arrows and Submit do nothing.
        val searchActivity = activity as? SearchActivity
        with(binding) {
            vHeader.onBack = { onBack() }
            // Hands the current list to the host's opener for that option screen.
            vPart.onArrowClicked = { searchActivity?.openOptionPartFragment(parts) }
            // Only the field is reset here, so the next submit or arrow click uses an empty list.
            vPart.onClearClicked = { parts = emptyList() }
            vColor.onArrowClicked = { searchActivity?.openOptionColorFragment(colors) }
            vColor.onClearClicked = { colors = emptyList() }
            vBaseDesign.onArrowClicked = { searchActivity?.openOptionBaseDesignFragment(designs) }
            vBaseDesign.onClearClicked = { designs = emptyList() }
            vTags.onArrowClicked = { searchActivity?.openOptionTagsFragment(tags) }
            vTags.onClearClicked = { tags = emptyList() }
            vMinPrice.onTvContentClicked {
                // The popup is anchored to a separate view and starts at the current price.
                showPrices(viewMinPriceMooring, minPrice) {
                    minPrice = it
                    vMinPrice.setData(priceText(it))
                }
            }
            vMaxPrice.onTvContentClicked {
                showPrices(viewMaxPriceMooring, maxPrice) {
                    maxPrice = it
                    vMaxPrice.setData(priceText(it))
                }
            }
            // SearchFilterData takes mutable lists, so each selection is copied into a new list
            // with toMutableList.
            btnSubmit.onClick {
                searchActivity?.openSearchResult(
                    SearchFilterData(
                        parts = parts.toMutableList(),
                        colors = colors.toMutableList(),
                        designs = designs.toMutableList(),
                        minPrice = minPrice,
                        maxPrice = maxPrice,
                        tags = tags.toMutableList()
                    )
                )
            }
        }
    }

    private fun showSelection() {
        // Without a view the fields still keep their new values, and afterViewCreated draws them
        // later.
        if (view == null) return
        with(binding) {
            vPart.show(parts.map { it.name })
            vColor.show(colors.map { it.name })
            vBaseDesign.show(designs.map { it.name })
            vTags.show(tags.map { it.name })
            if (minPrice > 0) vMinPrice.setData(priceText(minPrice))
            if (maxPrice > 0) vMaxPrice.setData(priceText(maxPrice))
        }
    }

    private fun OptionView.show(names: List<String?>) {
        // An empty list clears the input. Otherwise null names are dropped and the rest are joined
        // with "、", so ["A", null, "B"] shows "A、B". A list holding only nulls sets empty text
        // rather than clearing the input.
        if (names.isEmpty()) clearInput() else setText(names.filterNotNull().joinToString("、"))
    }

    private fun priceText(price: Long) = getString(R.string.text_money, price.formatAmount())

    private fun showPrices(anchor: View, current: Long, onSelected: (Long) -> Unit) {
        CustomPopupWindow(requireContext()).apply {
            setData(PRICES.map { priceText(it) })
            // indexOf gives -1 for a price not in PRICES, such as 0 before any choice, and the
            // popup receives that -1.
            setDefaultPosition(PRICES.indexOf(current))
            // Maps the tapped position back to its price, for example position 4 to 5000, then
            // closes the popup.
            onClickItem = { position ->
                onSelected(PRICES[position])
                dismiss()
            }
            show(anchor)
        }
    }

    /**
     * Pops this screen from a SearchActivity host after the base back handling. With any other
     * host, only the base handling runs.
     */
    override fun onBack() {
        super.onBack()
        (activity as? SearchActivity)?.popFragment()
    }
}
