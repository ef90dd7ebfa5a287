/*
 * Tests the reserve screen. It checks which pager page an incoming KEY_OPEN_PAGE id selects and
 * what each page loads. A page's closeWindow must finish the screen with a result that main turns
 * into a tab URL. DeeplinkLoadNailCurrent loads a new nail URL. A second reserve screen's pages
 * must belong to that screen.
 */
package vn.fenridor.fastnail

import android.app.Activity
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Main.MainPageAdapter
import vn.fenridor.fastnail.Controllers.Reserve.ReserveActivity
import vn.fenridor.fastnail.Controllers.Reserve.ReservePageAdapter.PAGE

class ReserveTest : AppTest() {
    private fun ReserveActivity.page(page: PAGE) = pageAt(page.position)

    @Test
    fun searchByAreaShowsItsPageAndThePageCloseIsMainsResult() {
        returningUser(loggedIn = true)
        val main = startApp(MainActivity::class.java)
        afterDebounce()
        // The book item is selected directly after the debounce; it opens the add menu that holds
        // llLocation.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.cnBottomNav).selectedItemId = R.id.page_book
        tap(main.findViewById(R.id.llLocation))
        val reserve = next(ReserveActivity::class.java)

        assertEquals(PAGE.SEARCH_AREA.position, reserve.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // Both the area page and the here page load when the screen is created, not only the
        // selected one.
        assertEquals(listOf(ConstPages.SEARCH_AREA.url, ConstPages.SEARCH_HERE.url),
            listOf(reserve.page(PAGE.SEARCH_AREA).loadedUrl(), reserve.page(PAGE.SEARCH_HERE).loadedUrl()))

        // closeWindow naming catalog finishes the reserve screen with RESULT_OK and an intent that
        // main reads.
        reserve.page(PAGE.SEARCH_AREA).callNative("""{"closeWindow":"{\"to\":\"catalog\",\"url\":\"https://beauty-booking.example/nails/5\"}"}""")
        assertTrue(reserve.isFinishing)
        val result = shadowOf(reserve)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result is passed back to main by hand, as the system would on return.
        shadowOf(main).receiveResult(reserve.intent, result.resultCode, result.resultIntent)
        idle()
        assertEquals("https://beauty-booking.example/nails/5", main.tab(MainPageAdapter.PAGE.CATALOG).loadedUrl())
    }

    @Test
    fun theNailPageOpensAtTheGivenUrl() {
        val url = "https://beauty-booking.example/booking/select-date-simple?plan=3&st=9"
        // Launched without main; the page id selects the nail page and the URL extra is what that
        // page loads.
        val reserve = launch(ReserveActivity::class.java, Intent()
            .putExtra("KEY_OPEN_PAGE", ConstPages.SEARCH_NAIL.id).putExtra("KEY_OPEN_URL_OPTION_KEY", url))
        assertEquals(PAGE.SEARCH_NAIL.position, reserve.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(url, reserve.page(PAGE.SEARCH_NAIL).loadedUrl())

        // Called directly on the activity, it makes the nail page load the new URL.
        reserve.DeeplinkLoadNailCurrent("https://beauty-booking.example/booking/x")
        assertEquals("https://beauty-booking.example/booking/x", reserve.page(PAGE.SEARCH_NAIL).loadedUrl())
    }

    @Test
    fun aSecondReserveScreenShowsItsOwnPagesWhileTheFirstIsOpen() {
        launch(ReserveActivity::class.java)
        val reserve = launch(ReserveActivity::class.java)
        val page = reserve.page(PAGE.SEARCH_AREA)
        // The page belongs to the second screen, not to the first one, which is still open.
        assertSame(reserve, page.activity)
        assertEquals(ConstPages.SEARCH_AREA.url, page.loadedUrl())
    }
}
