/*
 * Tests the main screen for a logged-in returning user. It covers the bottom navigation's five
 * items and the web tabs they select, and the 600 ms debounce on tab changes. It also covers the
 * add menu that starts ReserveActivity, the results that screen sends back, and the notification
 * dialog across a rotation. select changes the tab as a tap would, after the debounce and with the
 * looper idled. nav, pager and page are getters, so they read the current main, which recreate
 * replaces.
 */
package vn.fenridor.fastnail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Com.item.OneButtonDialog
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Main.MainPageAdapter.PAGE
import vn.fenridor.fastnail.Controllers.Main.NaviTab.BottomNavView
import vn.fenridor.fastnail.Controllers.Reserve.ReserveActivity

class MainTest : AppTest() {
    private lateinit var main: MainActivity
    private val nav get() = main.findViewById<BottomNavView>(R.id.cnBottomNav)
    private val pager get() = main.findViewById<ViewPager>(R.id.viewPager)
    private fun page(page: PAGE) = main.tab(page)

    private fun start() {
        returningUser(loggedIn = true)
        main = startApp(MainActivity::class.java)
    }

    private fun select(itemId: Int) {
        afterDebounce()
        nav.selectedItemId = itemId
        idle()
    }

    @Test
    fun fiveTabsEachWebTabLoadsItsPageAndReselectReloads() {
        start()
        // Five menu items but only four web tabs; the book item is not one of the pages checked
        // next.
        assertEquals(listOf(R.id.page_catalog, R.id.page_cupon, R.id.page_book, R.id.page_news, R.id.page_profile),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        assertEquals(listOf(ConstPages.CATALOG, ConstPages.COUPON, ConstPages.NEWS, ConstPages.PROFILE).map { it.url },
            listOf(PAGE.CATALOG, PAGE.COUPON, PAGE.NOTICE, PAGE.MY_PAGE).map { page(it).loadedUrl() })

        select(R.id.page_news)
        assertEquals(PAGE.NOTICE.position, pager.currentItem)
        // Reselecting the selected item reloads that tab exactly once instead of switching.
        val reloads = shadowOf(page(PAGE.NOTICE).webView()).reloadInvocations
        select(R.id.page_news)
        assertEquals(reloads + 1, shadowOf(page(PAGE.NOTICE).webView()).reloadInvocations)
    }

    @Test
    fun tabTapsCloserThan600msAreIgnored() {
        start()
        // A single wait: the second change comes within 600 ms of the first, so it is ignored and
        // both the pager and the selected item stay on news.
        afterDebounce()
        nav.selectedItemId = R.id.page_news
        nav.selectedItemId = R.id.page_profile
        idle()
        assertEquals(PAGE.NOTICE.position, pager.currentItem)
        assertEquals(R.id.page_news, nav.selectedItemId)
    }

    @Test
    fun theAddMenuOpensTheReserveScreenWhoseResultOpensATab() {
        start()
        // The book item opens the add menu instead of a page, tracks a Repro event, and lays out
        // the menu with a width above zero.
        select(R.id.page_book)
        assertTrue(Repro.trackedEvents().last() == "予約（footer）タップ")
        val add = main.findViewById<View>(R.id.vAdd)
        assertTrue(add.layoutParams.width > 0)

        // Near me starts ReserveActivity asking for the SEARCH_HERE page.
        tap(add.findViewById(R.id.llNearMe))
        val reserve = next(ReserveActivity::class.java)
        assertEquals(ConstPages.SEARCH_HERE.id, reserve.intent.getStringExtra("KEY_OPEN_PAGE"))

        // The result names a page id and a URL; main maps the PROFILE id to the my-page tab and
        // loads the URL there.
        val result = Intent().putExtra("KEY_OPEN_PAGE", ConstPages.PROFILE.id).putExtra("KEY_OPEN_URL_OPTION_KEY", "https://beauty-booking.example/my-page/orders")
        // The result is matched to its request intent, and idling lets main handle it.
        shadowOf(main).receiveResult(reserve.intent, Activity.RESULT_OK, result)
        idle()
        assertEquals(PAGE.MY_PAGE.position, pager.currentItem)
        assertEquals("https://beauty-booking.example/my-page/orders", page(PAGE.MY_PAGE).loadedUrl())
    }

    @Test
    fun aLoginTopResultSendsTheUserBackToTheLogin() {
        start()
        select(R.id.page_book)
        // Location asks ReserveActivity for SEARCH_AREA; a LOGIN_TOP result must finish main and
        // start LoginActivity.
        tap(main.findViewById(R.id.llLocation))
        val request = shadowOf(app).nextStartedActivity
        assertEquals(ConstPages.SEARCH_AREA.id, request.getStringExtra("KEY_OPEN_PAGE"))
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("KEY_OPEN_PAGE", ConstPages.LOGIN_TOP.id))
        idle()
        next(LoginActivity::class.java)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theNotificationSettingsDialogIsShownAgainAfterARotation() {
        // With the permission granted and a rationale flagged, main must show its one-button
        // dialog when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        start()
        assertTrue(main.supportFragmentManager.findFragmentByTag("OneButtonDialog") is OneButtonDialog)
        // recreate returns the new instance, so main is reassigned; the dialog must come back
        // under the same tag.
        main = recreate(main)
        assertTrue(main.supportFragmentManager.findFragmentByTag("OneButtonDialog") is OneButtonDialog)
    }
}
