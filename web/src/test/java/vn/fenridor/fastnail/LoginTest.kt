/*
 * Covers the login screen that a logged-out returning user reaches from the splash. It checks the
 * pager of top, login and sign-up pages, Back handling between those pages, and the terms links.
 * It also checks leaving for main with or without logging in, and GlobalObject's login listeners.
 * login() sets the preferences and returns the LoginActivity that startApp asserts was started;
 * page reads a web page by its pager position.
 */
package vn.fenridor.fastnail

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Com.Global.IGlobalStateChangEvent
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Main.MainActivity

class LoginTest : AppTest() {
    private fun login(): LoginActivity {
        returningUser(loggedIn = false)
        return startApp(LoginActivity::class.java)
    }

    /**
     * Position 1 is the login page and 2 the sign-up page, as the first test shows.
     */
    private fun LoginActivity.page(position: Int) = pageAt(position)

    @Test
    fun topPageOpensTheLoginAndSignUpPagesAndBackReturnsToIt() {
        val login = login()
        val pager = login.findViewById<ViewPager>(R.id.viewPager)
        tap(login.findViewById(R.id.btnLogin))
        assertEquals(1, pager.currentItem)
        assertEquals(ConstPages.LOGIN.url, login.page(1).loadedUrl())

        // Back from an inner page returns to the top page; Back on the top page neither moves the
        // pager nor finishes the screen.
        login.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        login.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(login.isFinishing)

        tap(login.findViewById(R.id.btnSignUp))
        assertEquals(2, pager.currentItem)
        assertEquals(ConstPages.ENTRY.url, login.page(2).loadedUrl())
        // closeWindow naming logintop with an empty url brings the pager back to the top page.
        login.page(2).callNative("""{"closeWindow":"{\"to\":\"logintop\",\"url\":\"\"}"}""")
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun loginListenersHearChangesOnlyUntilRemoved() {
        val login = login()
        // Collects each status the listener is told about, in order.
        val heard = mutableListOf<Boolean>()
        val listener = object : IGlobalStateChangEvent {
            override fun loginStatusChanged(on: Boolean) { heard += on }
        }
        GlobalObject.addGlobalStateChangedListener(listener)
        // The listener hears only changes: this false matches the logged-out start and the
        // repeated true is no change, so a single true is heard.
        GlobalObject.setLoginStatus(login, false)
        GlobalObject.setLoginStatus(login, true)
        GlobalObject.setLoginStatus(login, true)
        GlobalObject.removeGlobalStateChangedListener(listener)
        // Not heard after removal, yet still applied, as the isLogged check shows.
        GlobalObject.setLoginStatus(login, false)
        assertEquals(listOf(true), heard)
        assertFalse(GlobalObject.isLogged(login))
    }

    @Test
    fun termsAndPolicyAreLinks() {
        // The text must be Spanned with two URLSpans, the terms link before the policy link.
        val text = login().findViewById<TextView>(R.id.termAndPolicy).text as Spanned
        assertEquals(listOf("https://service.example/term?__lt__cid=CID_PLACEHOLDER", "https://service.example/policy?__lt__cid=CID_PLACEHOLDER"),
            text.getSpans(0, text.length, URLSpan::class.java).map { it.url })
    }

    @Test
    fun continuingWithoutLoginOpensMainInANewTask() {
        tap(login().findViewById(R.id.withoutLogin))
        // peek leaves the intent queued so next can still launch it; only the two task flags are
        // compared, so other flags may also be set.
        val flags = shadowOf(app).peekNextStartedActivity().flags
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        next(MainActivity::class.java)
    }

    @Test
    fun theLoginPagesLoginStateLogsInAndOpensMain() {
        val login = login()
        tap(login.findViewById(R.id.btnLogin))
        // A login reported by the page both sets the flag and starts main.
        login.page(1).callNative("""{"setLoginState":true}""")
        next(MainActivity::class.java)
        assertTrue(GlobalObject.isLogged(login))
    }

    @Test
    fun aSecondLoginScreenShowsItsOwnPagesWhileTheFirstIsOpen() {
        // The first login screen stays open while a second one is launched, and the second must
        // load its own login page.
        login()
        val login = launch(LoginActivity::class.java)
        tap(login.findViewById(R.id.btnLogin))
        assertEquals(ConstPages.LOGIN.url, login.page(1).loadedUrl())
    }
}
