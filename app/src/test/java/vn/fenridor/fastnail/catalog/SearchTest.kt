/*
 * Drives the search screens of SearchActivity under Robolectric by starting the activity, waiting
 * for a fragment, binding its view with generated view bindings and clicking the way a user would.
 * StandInApp.startFirebase runs before each test, and Screens.closeAll runs after each test.
 * Results are read from the result fragment's view model rather than from drawn rows. Asynchronous
 * changes are awaited with Screens.await or StandInApp.idleUntil before anything is asserted. The
 * five tests cover the search top, scene selection, the detailed color option, filters passed by
 * intent, and the booking-change return path.
 */
package vn.fenridor.fastnail.catalog

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.catalog.Screens.await
import vn.fenridor.fastnail.catalog.Screens.count
import vn.fenridor.fastnail.catalog.Screens.row
import vn.fenridor.fastnail.data.model.FilterType
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.databinding.DialogNailZoomBinding
import vn.fenridor.fastnail.databinding.FragmentOptionColorBinding
import vn.fenridor.fastnail.databinding.FragmentSearchBinding
import vn.fenridor.fastnail.databinding.FragmentSearchOptionBinding
import vn.fenridor.fastnail.databinding.FragmentSearchResultBinding
import vn.fenridor.fastnail.databinding.FragmentSearchSelectionBinding
import vn.fenridor.fastnail.databinding.ItemHeaderSearchResultBinding
import vn.fenridor.fastnail.databinding.ItemOptionColorBinding
import vn.fenridor.fastnail.databinding.ItemSearchRecommendSelectionBinding
import vn.fenridor.fastnail.databinding.ViewOptionBinding
import vn.fenridor.fastnail.databinding.ViewSearchBinding
import vn.fenridor.fastnail.databinding.ViewTagFilterBinding
import vn.fenridor.fastnail.databinding.ViewTagListBinding
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.catalog.zoom.NailListZoomDialog
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.home.search.SearchFragment
import vn.fenridor.fastnail.features.home.search.option.SearchOptionFragment
import vn.fenridor.fastnail.features.home.search.option.color.OptionColorFragment
import vn.fenridor.fastnail.features.home.search.result.SearchResultFragment
import vn.fenridor.fastnail.features.home.search.selection.SearchSelectionFragment

/** The search: its top screen, scenes, the detailed options and the results. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun startFirebase() = StandInApp.startFirebase()

    /**
     * This also closes the second SearchActivity that the first test opens while the first is
     * still open.
     */
    @After
    fun close() = Screens.closeAll()

    /**
     * requireView throws before the view exists, so the fragment is awaited before its view is
     * bound.
     */
    private fun searchTop(): Pair<SearchActivity, FragmentSearchBinding> {
        val search = Screens.start(SearchActivity::class.java)
        return search to FragmentSearchBinding.bind(await<SearchFragment>(search).requireView())
    }

    /**
     * Index 0 is read for filterTags in the tests below, so a size above 1 means at least one row
     * follows it.
     */
    private fun results(activity: SearchActivity): SearchResultFragment =
        await(activity) { it.viewModel.getSearchResultDataList().size > 1 }

    /**
     * Entries with a null nail are dropped, so positions here can differ from the list positions
     * passed to row.
     */
    private fun nails(result: SearchResultFragment): List<Nail> =
        result.viewModel.getSearchResultDataList().mapNotNull { it.nail }

    @Test
    fun aPhotoCodeTypedOnTheSearchTopFindsItsNail() {
        val (search, top) = searchTop()
        val field = ViewSearchBinding.bind(top.vSearch)
        // The code is padded with spaces, and the assertion expects the bare code, so the match
        // must work without them.
        field.edtInputSearch.setText(" 100021 ")
        field.imgSearch.performClick()
        val result = results(search)
        assertEquals(listOf("100021"), nails(result).map { it.photoCd })

        // a tap on the found nail opens its detail
        row(FragmentSearchResultBinding.bind(result.requireView()).recyclerView, 1).performClick()
        // Robolectric removes the intent from its queue when nextStartedActivity is read, so the
        // zoom check below sees only the intent started by its own click.
        val next = shadowOf(search).nextStartedActivity
        assertEquals(CatalogDetailActivity::class.java.name, next.component!!.className)
        // Row 1 is the first nail row. The default of -1 makes a missing key_id extra fail the
        // assertion.
        assertEquals(3L, next.getLongExtra("key_id", -1))
        // so does one tap on its zoom, opened by a long press
        row(FragmentSearchResultBinding.bind(result.requireView()).recyclerView, 1).performLongClick()
        val zoom = await<NailListZoomDialog>(search)
        Screens.settle()
        DialogNailZoomBinding.bind(zoom.requireView()).clParent.performClick()
        // With no started activity the safe call gives null, so the assertion fails instead of
        // throwing.
        assertEquals(3L, shadowOf(search).nextStartedActivity?.getLongExtra("key_id", -1))

        // a word typed there is a keyword: it finds the nails tagged with it
        val (byWord, wordTop) = searchTop()
        ViewSearchBinding.bind(wordTop.vSearch).apply { edtInputSearch.setText("べっこう"); imgSearch.performClick() }
        // Expected nails come from the server store: enabled nails whose tagIds contain 4. photoCd
        // is turned into a string to match the result's type, and sets are compared so order and
        // duplicates don't matter.
        val tagged = StandInApp.server.store().nails.filter { !it.disabled && 4L in it.tagIds }.map { it.photoCd.toString() }
        assertEquals(tagged.toSet(), nails(results(byWord)).map { it.photoCd }.toSet())
    }

    @Test
    fun chosenScenesSearchWithTheirChips() {
        val (search, top) = searchTop()
        top.tvRecommendSelection.performClick()
        // The wait is for loaded scenes, not just for the fragment, because the row count is
        // checked next.
        val selection = await<SearchSelectionFragment>(search) { it.viewModel.scenes.isNotEmpty() }
        val view = FragmentSearchSelectionBinding.bind(selection.requireView())
        assertEquals(7, count(view.recyclerView))
        ItemSearchRecommendSelectionBinding.bind(row(view.recyclerView, 0)).imgSelection.performClick()
        // The tap changes the view model asynchronously, so the test idles until scenes[0] is
        // marked selected.
        assertTrue(StandInApp.idleUntil { selection.viewModel.scenes[0].isSelected })
        view.btnSubmit.performClick()

        val result = results(search)
        val chips = result.viewModel.getSearchResultDataList()[0].filterTags!!
        // Exactly one chip is expected, of type SCENE and carrying the chosen scene's id.
        assertEquals(listOf(FilterType.SCENE), chips.map { it.type })
        assertEquals(selection.viewModel.scenes[0].sceneId, chips[0].id)
    }

    @Test
    fun aColorChosenInTheDetailedSearchComesBackAndFilters() {
        val (search, top) = searchTop()
        top.tvDetailSearching.performClick()
        val options = await<SearchOptionFragment>(search)
        val view = FragmentSearchOptionBinding.bind(options.requireView())
        ViewOptionBinding.bind(view.vColor).imgClear.performClick()

        // The wait lasts until the color list has rows, since row 0 is clicked next.
        val colors = await<OptionColorFragment>(search) {
            count(FragmentOptionColorBinding.bind(it.requireView()).recyclerViewColor) > 0
        }
        val colorView = FragmentOptionColorBinding.bind(colors.requireView())
        ItemOptionColorBinding.bind(row(colorView.recyclerViewColor, 0)).llParent.performClick()
        colorView.btnSubmit.performClick()
        // After submit, the option screen's color row must show the picked color's name.
        assertTrue(StandInApp.idleUntil { ViewOptionBinding.bind(view.vColor).tvContent.text == "ピンク" })

        view.btnSubmit.performClick()
        val result = results(search)
        val chips = result.viewModel.getSearchResultDataList()[0].filterTags!!
        assertEquals(listOf(FilterType.COLOR to 1L), chips.map { it.type to it.id })
    }

    @Test
    fun linkedFiltersShowAsChipsThatSortAndComeOff() {
        // what the "search" link hands over: ids only, names come from the masters
        val search = Screens.start(SearchActivity::class.java) {
            // Only ids and a price bound are passed. The chip name arrives later, which is why the
            // test idles for it below.
            putExtra(SearchActivity.KEY_SEARCH_FILTER_DATA, SearchFilterData(
                parts = mutableListOf(MasterData(1)), colors = mutableListOf(MasterData(1)), maxPrice = 9000
            ))
        }
        val result = results(search)
        val list = FragmentSearchResultBinding.bind(result.requireView()).recyclerView
        assertTrue(StandInApp.idleUntil {
            result.viewModel.getSearchResultDataList()[0].filterTags!!.any { it.name == "ピンク" }
        })
        // A null price counts as 0, so a nail without a price still passes the bound.
        assertTrue(nails(result).all { (it.price ?: 0f) <= 9000f })

        // sort by price, low to high
        ViewSearchBinding.bind(FragmentSearchResultBinding.bind(result.requireView()).vHeader).tvFilter.performClick()
        Screens.pickInPopup(2)
        assertTrue(StandInApp.idleUntil { result.viewModel.getOrderBy() == 3 })
        assertTrue(StandInApp.idleUntil {
            val prices = nails(result).map { it.price ?: 0f }
            // The emptiness check keeps an empty list from passing as sorted.
            prices.isNotEmpty() && prices == prices.sorted()
        })

        // the price chip comes off and the search runs again without the bound
        val before = nails(result).size
        val chips = ViewTagListBinding.bind(ItemHeaderSearchResultBinding.bind(row(list, 0)).vTagList).clContainer
        // The chip view is found by the chip's index in filterTags, which assumes the chips are
        // drawn in that order.
        val priceChip = result.viewModel.getSearchResultDataList()[0].filterTags!!.indexOfFirst { it.type == FilterType.MAX_PRICE }
        ViewTagFilterBinding.bind(chips.getChildAt(priceChip)).imgClose.performClick()
        // Without the price bound the search must return more nails than before.
        assertTrue(StandInApp.idleUntil { nails(result).size > before })
    }

    @Test
    fun aBookingChangeTakesTheNailBackAndRefusesTheOtherSection() {
        // opened from a booking change of the hand design
        val search = Screens.start(SearchActivity::class.java) {
            putExtra(SearchActivity.KEY_FROM_CHANGE_BOOKING_DATA, true)
            putExtra(SearchActivity.KEY_BOOKING_HF_SECTION, 1)
            putExtra(SearchActivity.KEY_SEARCH_FILTER_DATA, SearchFilterData())
        }
        val result = results(search)
        val list = FragmentSearchResultBinding.bind(result.requireView()).recyclerView
        val nails = result.viewModel.getSearchResultDataList()

        // This nail's hfSection of 2 differs from the section 1 passed in the intent, so the tap
        // must show a dialog and set no result.
        val foot = nails.indexOfFirst { it.nail?.hfSection == 2 }
        row(list, foot).performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull(shadowOf(search).resultIntent)

        val hand = nails.indexOfFirst { it.nail?.hfSection == 1 }
        Screens.settle()
        row(list, hand).performClick()
        // A nail from the matching section finishes the activity with RESULT_OK and returns that
        // nail under key_nail_change, compared by id.
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(nails[hand].nail!!.id, shadowOf(search).resultIntent.getParcelableExtra<Nail>("key_nail_change")!!.id)
    }
}
