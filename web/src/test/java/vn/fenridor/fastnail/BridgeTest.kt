/*
 * Tests the bridge that lets pages on the main screen send commands to the app. Each test logs in
 * a returning user and lands on MainActivity through the splash. It then hands JSON to the catalog
 * tab's bridge with callNative, which runs the command on its own thread and then idles the main
 * looper. The assertions check effects outside the page: Repro's recorded values, GlobalObject's
 * login flag, the pager position and a tab's loaded URL, started intents, the last script the
 * WebView evaluated, and permission requests. start must run before catalog is read, because main
 * is lateinit.
 */
package vn.fenridor.fastnail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.viewpager.widget.ViewPager
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import vn.fenridor.fastnail.Common.CommonConst
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Com.web.WebPageFragment
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Main.MainPageAdapter.PAGE
import vn.fenridor.fastnail.Controllers.Reserve.ReserveActivity
import vn.fenridor.fastnail.Controllers.Reserve.ReservePageAdapter

/** The commands of JSNativeCommand, sent by a page of the main screen. */
class BridgeTest : AppTest() {
    /**
     * Set by start, which every test calls first; the location test calls it twice and keeps the
     * second screen.
     */
    private lateinit var main: MainActivity
    /**
     * A getter, so after main is replaced it returns the catalog tab of the current screen rather
     * than the closed one.
     */
    private val catalog get() = main.tab(PAGE.CATALOG)

    /**
     * Marks the user as past the tutorial and logged in, so startApp expects the splash to hand
     * over to MainActivity.
     */
    private fun start() {
        returningUser(loggedIn = true)
        main = startApp(MainActivity::class.java)
    }

    @Test
    fun reproSetAndTrackReachRepro() {
        start()
        // Two separate one-key commands whose values are strings; the assertions read the last
        // user id set and the last event tracked.
        catalog.callNative("""{"reproSet":"user-9"}""")
        catalog.callNative("""{"reproTrack":"nail liked"}""")
        assertEquals("user-9", Repro.userId())
        assertEquals("nail liked", Repro.trackedEvents().last())
    }

    @Test
    fun loginStateFalseLogsOut() {
        start()
        // A JSON boolean, not a string; anUnreadableCommandIsDropped shows that a string value for
        // this key leaves the flag unchanged.
        catalog.callNative("""{"setLoginState":false}""")
        assertFalse(GlobalObject.isLogged(main))
    }

    @Test
    fun closeWindowOpensTheNamedTab() {
        start()
        // closeWindow switches tabs, and tab changes within 600 ms of the last one are ignored, so
        // this waits out that window first.
        afterDebounce()
        // The value of closeWindow is itself a JSON string: "to" names the tab (mypage maps to
        // PAGE.MY_PAGE) and "url" is what that tab loads.
        catalog.callNative("""{"closeWindow":"{\"to\":\"mypage\",\"url\":\"https://beauty-booking.example/my-page/points\"}"}""")
        assertEquals(PAGE.MY_PAGE.position, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("https://beauty-booking.example/my-page/points", main.tab(PAGE.MY_PAGE).loadedUrl())
    }

    @Test
    fun openNativeOpensTheLinkOutsideTheApp() {
        start()
        catalog.callNative("""{"openNative":"https://maps.example/?q=salon"}""")
        // The command opens the link outside the app with a VIEW intent instead of loading it in a
        // tab.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://maps.example/?q=salon"), intent.data)
    }

    @Test
    fun pushStatusIsAnsweredAndPushSettingOpensTheSettings() {
        start()
        // An empty value is a query; the answer is compared as the exact callFromNative script,
        // whose argument is a JSON string holding the key and "true".
        catalog.callNative("""{"nowNativePushStatus":""}""")
        assertEquals("""callFromNative("{\"nowNativePushStatus\":\"true\"}");""", shadowOf(catalog.webView()).lastEvaluatedJavascript)
        catalog.callNative("""{"openNativePushSetting":""}""")
        // The settings intent names the app by its package in the extra, so it opens this app's
        // notification settings.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /** The page asks this screen for the location permission and, once it is granted, answers the last known position. */
    private fun answersGetLocation(screen: Activity, page: WebPageFragment) {
        // Denying the permission first makes the command ask for it rather than answer at once.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.681236; longitude = 139.767125 }
        // This fixed last known GPS fix is what the answer must carry.
        shadowOf(screen.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        page.callNative("""{"getLocation":""}""")
        // The request is recorded on the hosting activity, not on the page, which is why the
        // helper takes both.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The grant is delivered to the screen by hand, for the one permission it asked for.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // The position is nested twice: lat and long sit in a JSON object, serialized as the
        // string value of getLocation inside the callFromNative argument string, which is why the
        // escapes are doubled.
        assertEquals("""callFromNative("{\"getLocation\":\"{\\\"lat\\\":35.681236,\\\"long\\\":139.767125}\"}");""",
            shadowOf(page.webView()).lastEvaluatedJavascript)
    }

    @Test
    fun getLocationAsksForThePermissionAndAnswersTheLastKnownPositionAlsoOnASecondScreen() {
        // no notification request of main's start pending: the system answers one request at a time
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Opening, closing and reopening main checks that the answer reaches the second screen's
        // page and not the destroyed first one.
        start()
        close(main) // Back; the app is opened again in the same process
        start()
        answersGetLocation(main, catalog)
        // the same on a second reserve and login screen
        close(launch(ReserveActivity::class.java))
        // ReserveActivity and LoginActivity are also opened, closed and reopened before the check;
        // position 1 of the login pager is its login page.
        launch(ReserveActivity::class.java).let { answersGetLocation(it, it.pageAt(ReservePageAdapter.PAGE.SEARCH_HERE.position)) }
        close(launch(LoginActivity::class.java))
        launch(LoginActivity::class.java).let { answersGetLocation(it, it.pageAt(1)) }
    }

    @Test
    fun anUnreadableCommandIsDropped() {
        start()
        // Neither a body that is not JSON nor a string where a boolean is expected changes the
        // login state.
        catalog.callNative("not json")
        catalog.callNative("""{"setLoginState":"soon"}""")
        assertEquals(true, GlobalObject.isLogged(main))
    }

    @Test
    fun aPageThatFailsToLoadShowsTheBundledErrorPage() {
        start()
        val webView = catalog.webView()
        // A minimal main-frame GET request for the domain, enough to describe a failed page load.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(CommonConst.DOMAIN)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calls the client the page installed directly, as the WebView would after a failed host
        // lookup.
        shadowOf(webView).webViewClient.onReceivedError(webView, request, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        // After the failure the tab shows the bundled error page from CommonConst.WebErrorHtml.
        assertEquals(CommonConst.WebErrorHtml, catalog.loadedUrl())
    }
}
