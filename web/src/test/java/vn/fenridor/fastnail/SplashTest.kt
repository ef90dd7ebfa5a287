/*
 * Drives the app in Robolectric through its splash screen. On a first launch it stays put for
 * nearly two seconds, then opens the tutorial and finishes. A later launch opens the login screen.
 * A logged-in returning user reaches the main screen carrying the deep link.
 */
package vn.fenridor.fastnail

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Start.StartActivity
import vn.fenridor.fastnail.Controllers.Tutorial.TutorialActivity

class SplashTest : AppTest() {
    @Test
    fun firstLaunchShowsTheTutorialThenLaterLaunchesTheLogin() {
        val splash = launch(StartActivity::class.java)
        idle(1900)
        // Nothing has started after 1900 ms, but the next check finds an activity by 2000 ms, so
        // the splash delay must end within that last 100 ms.
        assertNull(shadowOf(app).peekNextStartedActivity())
        idle(100)
        next(TutorialActivity::class.java)
        assertTrue(splash.isFinishing)

        // A second launch of the app is expected to land on the login screen instead of the
        // tutorial.
        startApp(LoginActivity::class.java, link = "https://beauty-booking.example/nails/7")
    }

    @Test
    fun loggedInUserGoesToMainWithTheLink() {
        returningUser(loggedIn = true)
        val main = startApp(MainActivity::class.java, link = "https://beauty-booking.example/nails/7")
        // The deep link reaches the main screen unchanged, as the KEY_LINK_URI extra.
        assertEquals("https://beauty-booking.example/nails/7", main.intent.getStringExtra("KEY_LINK_URI"))
    }
}
