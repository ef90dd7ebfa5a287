package vn.fenridor.fastnail.catalog

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindowView
import vn.fenridor.fastnail.databinding.ViewPopupWindowBinding
import vn.fenridor.fastnail.features.home.HomeActivity

/** What the catalog and information tests share: screens started as the app starts them, and finding what they show. */
object Screens {

    /**
     * Kept so closeAll() can end every screen a test started.
     */
    private val started = mutableListOf<ActivityController<*>>()

    fun <T : FragmentActivity> start(type: Class<T>, init: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent(StandInApp.context, type).apply(init)).also { started += it }.setup().get()

    /**
     * Ends the screens a test started, as the system would on leaving: the app's bus listeners stop
     * at DESTROYED, so a later test's events don't reach them.
     */
    fun closeAll() {
        // Screens are ended newest first. runCatching keeps one that has already finished from
        // stopping the rest.
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** A signed-in member, kept as the login and the splash keep one (the splash stores the name from users/me). */
    fun member(email: String, password: String) {
        StandInApp.signIn(email, password)
        // The stored name is the part of the email before '@'.
        StandInApp.localRepository().saveUserName(email.substringBefore('@'))
    }

    fun home(): HomeActivity {
        // the bottom bar ignores taps closer than 600 ms to the last one; each test starts fresh
        Constant.lastTabSelectedTime = 0
        // Reset because Constant's values outlive a test.
        Constant.isShowGlobalError = false
        return start(HomeActivity::class.java)
    }

    fun fragments(activity: FragmentActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.flatMap { all(it) }

    /**
     * Depth first, so fragments nested in child managers are found too.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    inline fun <reified T : Fragment> await(activity: FragmentActivity, crossinline ready: (T) -> Boolean = { true }): T {
        var found: T? = null
        // A fragment that never appears fails the test instead of returning null.
        assertTrue("no ${T::class.java.simpleName}", StandInApp.idleUntil {
            // Only fragments with a view count, since callers bind requireView().
            found = fragments(activity).filterIsInstance<T>().firstOrNull { it.view != null && ready(it) }
            found != null
        })
        return found!!
    }

    /** Runs the main looper over a second of virtual time, for what the app does at once. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * 0 while no adapter is set yet.
     */
    fun count(list: RecyclerView): Int = list.adapter?.itemCount ?: 0

    /** The row view at a position, scrolled into place and laid out. */
    fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView only has holders for rows that are laid out, so it scrolls first and then
        // waits.
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        assertTrue(StandInApp.idleUntil {
            holder = list.findViewHolderForAdapterPosition(position)
            holder != null
        })
        return holder!!.itemView
    }

    /** The texts of the latest alert the app showed (its AlertView body). */
    fun alertTexts(): List<String> =
        ShadowAlertDialog.getLatestAlertDialog()?.let { texts(shadowOf(it).view) }.orEmpty()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        // Only a down event is sent, with no up, so no click is performed. The response tested is
        // the view's own reaction to the touch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    }

    /** Picks a row of the popup list that a CustomPopupWindow shows. */
    fun pickInPopup(position: Int) {
        // Popup windows aren't in the activity's view tree, so every window root is searched.
        // last() takes the most recently added popup and throws if none is shown.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<String>
        val popup = names.mapNotNull { global.getMethod("getRootView", String::class.java).invoke(instance, it) as? View }
            .mapNotNull { find(it) }.last()
        row(ViewPopupWindowBinding.bind(popup).recyclerView, position).performClick()
    }

    private fun find(view: View): CustomPopupWindowView? = when (view) {
        is CustomPopupWindowView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
