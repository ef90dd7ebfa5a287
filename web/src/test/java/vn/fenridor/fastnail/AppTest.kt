package vn.fenridor.fastnail

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Com.web.WebAppInterface
import vn.fenridor.fastnail.Controllers.Com.web.WebPageFragment
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Main.MainPageAdapter
import vn.fenridor.fastnail.Controllers.Start.StartActivity
import java.time.Duration

/**
 * Host side of the tests: starts activities as the system would from the intents the app sends,
 * and closes them after each test. Firebase starts from the app's google-services values, as the
 * manifest's FirebaseInitProvider does on a device (Robolectric starts no content providers).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun initFirebase() {
        // initializeApp throws when a default FirebaseApp already exists, and FirebaseApp keeps
        // its instances in static state across tests, so they are cleared first.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
    }

    @After
    fun closeActivities() {
        // the login flag is also kept in memory, process-wide
        GlobalObject.setLoginStatus(launch(Activity::class.java), false)
        // Newest first, as a back stack unwinds. runCatching stops one activity that fails to
        // close, for example one already closed by close(), from leaving the others open.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        // The intent may name another component or none (the launcher intent of startApp names
        // none), so it is pointed at cls.
        val controller = Robolectric.buildActivity(cls, intent.setClass(app, cls))
        controllers += controller
        // setup() runs create, start, resume and makes the view visible. idle() then runs what
        // those steps posted.
        return controller.setup().get().also { idle() }
    }

    /** What the system does to a screen that Back has finished: it is destroyed. */
    fun close(activity: Activity) {
        // Throws NoSuchElementException for an activity that was not started through launch.
        controllers.first { it.get() === activity }.pause().stop().destroy()
        idle()
    }

    /** What the system does to a screen on a rotation: it is made again from its saved state. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T {
        val controller = controllers.first { it.get() === activity }
        controller.recreate()
        idle()
        // The controller now holds a new instance and the old one is destroyed, so callers must
        // use the returned activity.
        return controller.get() as T
    }

    /** Starts the activity that the app asked for last, which must be of class cls. */
    fun <T : Activity> next(cls: Class<T>): T {
        // nextStartedActivity removes the intent from the queue. When nothing was started it is
        // null, and the class name check fails.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return launch(cls, intent)
    }

    /** Starts the app from its launcher icon and lets the splash run out. */
    fun <T : Activity> startApp(landsOn: Class<T>, link: String? = null): T {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        link?.let { intent.putExtra("KEY_LINK_URI", it) }
        launch(StartActivity::class.java, intent)
        // Advances the looper's clock by 2000 ms, so the splash's delayed posts that fall due
        // within that time run.
        idle(2000)
        return next(landsOn)
    }

    /** A user who has seen the tutorial, logged in or not. */
    fun returningUser(loggedIn: Boolean) {
        // commit() writes before returning, so the app reads these values as soon as it starts.
        app.getSharedPreferences(app.getString(R.string.preference_key), Context.MODE_PRIVATE).edit()
            .putBoolean(app.getString(R.string.preference_is_firstaction_key), false)
            .putBoolean(app.getString(R.string.preference_logined_key), loggedIn).commit()
    }

    fun idle(ms: Long = 0) {
        // With 0 this runs only the tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The app's click and tab listeners ignore taps closer than 600 ms of wall-clock time. */
    fun afterDebounce() = Thread.sleep(610)

    fun tap(view: View) {
        // A real sleep, because the debounce measures wall-clock time and idle() does not advance
        // it.
        afterDebounce()
        view.performClick()
        idle()
    }

    /** The page of one tab of this main screen. */
    fun MainActivity.tab(page: MainPageAdapter.PAGE) =
        (findViewById<ViewPager>(R.id.viewPager).adapter as MainPageAdapter).getItem(page.position) as WebPageFragment

    /** The web page at position of this screen's pager, the one the pager shows. */
    fun Activity.pageAt(position: Int) =
        findViewById<ViewPager>(R.id.viewPager).let { it.adapter!!.instantiateItem(it, position) } as WebPageFragment

    fun WebPageFragment.webView(): WebView = requireView().findViewById(R.id.MainView)

    fun WebPageFragment.loadedUrl(): String? = shadowOf(webView()).lastLoadedUrl

    /** What the page's script does: window.Android.NativeInterface(json), on the bridge thread. */
    fun WebPageFragment.callNative(json: String) {
        val bridge = shadowOf(webView()).getJavascriptInterface(WebPageFragment.JS_INTERFACE_NAME) as WebAppInterface
        // The bridge runs on its own thread, as in a WebView. join() waits for it, and idle() then
        // runs what it posted to the main thread.
        val thread = Thread { bridge.NativeInterface(json) }
        thread.start()
        thread.join()
        idle()
    }
}
