/*
 * Tests how a site link that reaches DeepLinkActivity is routed. openLink fakes the app's task
 * list as one task whose base activity is chosen by the test, then starts DeepLinkActivity with a
 * VIEW intent for the link. When MainActivity is the base, the link acts on the running main
 * screen: it selects a tab and loads a URL there, or for a shop it starts ReserveActivity. When
 * DeepLinkActivity is the base, MainActivity is started and opens the link itself. The tests check
 * that the link activity finishes once it has handed the link on.
 */
package vn.fenridor.fastnail

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.App.DeepLinkActivity
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Main.MainPageAdapter.PAGE
import vn.fenridor.fastnail.Controllers.Reserve.ReserveActivity
import vn.fenridor.fastnail.Controllers.Reserve.ReservePageAdapter

class DeepLinkTest : AppTest() {
    /**
     * Every link and every expected URL is built on this host.
     */
    private val site = "https://beauty-booking.example"

    /** The system opens a link of the site: DeepLinkActivity, in a task whose base is baseActivity. */
    private fun openLink(link: String, baseActivity: Class<*>): DeepLinkActivity {
        // One task whose RecentTaskInfo.baseActivity names the given class; it replaces the tasks
        // the activity manager reports.
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { this.baseActivity = ComponentName(app, baseActivity) })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        return launch(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }


    @Test
    fun eachLinkTypeOpensItsTabAndUrlInTheRunningMain() {
        returningUser(loggedIn = true)
        val main = startApp(MainActivity::class.java)
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // Each case maps a link suffix to the tab that must be selected and the URL that tab
        // loads. An id of x12 still loads nails/12. A bracketed, percent-encoded photo_cd and tags
        // come out as key=k1 and tags=1,2. beautyinfo without an id falls back to the news page. A
        // path link keeps its path and drops its query.
        val cases = listOf(
            "?type=myorder" to (PAGE.MY_PAGE to ConstPages.PROFILE.url),
            "?type=myfavorite" to (PAGE.CATALOG to "$site/?page=1&type=favorited"),
            "?type=detail&id=12" to (PAGE.CATALOG to "$site/nails/12"),
            "?type=detail&id=x12" to (PAGE.CATALOG to "$site/nails/12"),
            "?type=detail&photo_cd=AB1" to (PAGE.CATALOG to "$site/nails/photo-cd/AB1"),
            "?type=searchcondition" to (PAGE.CATALOG to "https://salon-app.example/search/conditions"),
            "?type=search&photo_cd=%5Bk1%5D&tags=%5B1,2%5D&colors=red&min_price=1000" to
                (PAGE.CATALOG to "$site/search/result?key=k1&tags=1,2&colors=red&min_price=1000"),
            "?type=coupon&coupon_id=5" to (PAGE.COUPON to "$site/coupons/5"),
            "?type=bookeddetail&order_id=9" to (PAGE.MY_PAGE to "https://salon-app.example/booking/9"),
            "?type=beautyinfo&beautyinfo_id=3" to (PAGE.NOTICE to "$site/informations/beauty/3"),
            "?type=beautyinfo" to (PAGE.NOTICE to ConstPages.NEWS.url),
            "/nails/77?utm=x" to (PAGE.CATALOG to "$site/nails/77"),
        )
        for ((link, expected) in cases) {
            // Each case switches tabs, so each one first waits out the 600 ms tab debounce.
            afterDebounce()
            val deepLink = openLink(site + link, MainActivity::class.java)
            // The link activity must finish once it has passed the link to main.
            assertTrue(deepLink.isFinishing)
            // The link is the assertion message, so a failure names its case.
            assertEquals(link, expected.first.position, pager.currentItem)
            assertEquals(link, expected.second, main.tab(expected.first).loadedUrl())
        }

        afterDebounce()
        val catalog = shadowOf(main.tab(PAGE.CATALOG).webView())
        // Counted just before the openapp link, since earlier cases already caused reloads.
        val reloads = catalog.reloadInvocations
        // openapp names no page: it leaves main on the catalog, where the last case ended, and
        // that counts as a reselect.
        openLink("$site/?type=openapp", MainActivity::class.java)
        assertEquals(PAGE.CATALOG.position, pager.currentItem)
        // already on the catalog: the tab's reselect reloads it too
        assertTrue(catalog.reloadInvocations > reloads)
    }

    @Test
    fun aShopLinkOpensTheReserveScreensNailPage() {
        returningUser(loggedIn = true)
        startApp(MainActivity::class.java)
        openLink("$site/?type=shopdetail&shop_id=S1", MainActivity::class.java)
        // A shop link goes to ReserveActivity's nail page instead of a tab of main.
        val reserve = next(ReserveActivity::class.java)
        assertEquals(ConstPages.SEARCH_NAIL.id, reserve.intent.getStringExtra("KEY_OPEN_PAGE"))
        // shop_id becomes st in the booking URL, beside fixed parameters and
        // is_from_deeplink=true.
        assertEquals("$site/booking/select-date-simple?plan=3&re=1&st=S1&ar=1&is_from_deeplink=true",
            reserve.pageAt(ReservePageAdapter.PAGE.SEARCH_NAIL.position).loadedUrl())

        // The second shop link is checked on the same reserve screen, whose nail page must now
        // load S2.
        openLink("$site/?type=shopdetail&shop_id=S2", MainActivity::class.java)
        assertEquals("$site/booking/select-date-simple?plan=3&re=1&st=S2&ar=1&is_from_deeplink=true",
            reserve.pageAt(ReservePageAdapter.PAGE.SEARCH_NAIL.position).loadedUrl())
    }

    @Test
    fun withoutMainTheLinkStartsMain() {
        // With DeepLinkActivity as the task's base no main screen is running, so the link must
        // start one.
        val deepLink = openLink("$site/?type=coupon&coupon_id=8", DeepLinkActivity::class.java)
        assertTrue(deepLink.isFinishing)
        // The newly started main applies the coupon link itself: it selects the coupon tab and
        // loads the coupon URL.
        val main = next(MainActivity::class.java)
        assertEquals(PAGE.COUPON.position, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("$site/coupons/8", main.tab(PAGE.COUPON).loadedUrl())
    }
}
