package vn.fenridor.fastnail

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.databinding.FragmentTutorialBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.catalog.list.NailListFragment
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.welcome.LoginTopFragment
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.features.welcome.tutorial.TutorialFragment

/**
 * The start of the app against the stand-in server: the launcher's splash loads the master data,
 * a first launch goes through the tutorial to the login top, a signed-in user lands on Home.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @Before
    fun startFirebase() = StandInApp.startFirebase()

    @Test
    fun firstLaunchLoadsMastersThenTutorialThenLoginTop() {
        // The value is discarded; the property is only touched before the launcher is built.
        StandInApp.server
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, StandInApp.launcherIntent).setup().get()

        assertTrue(StandInApp.idleUntil { StandInApp.shown(welcome, R.id.frContainer) is TutorialFragment })
        // the splash stored the stand-in's master data
        assertTrue(StandInApp.localRepository().getPrefectures().isNotEmpty())

        val tutorial = StandInApp.shown(welcome, R.id.frContainer)!!
        // The test expects this tap on btnPrevious to leave the tutorial for the login top.
        FragmentTutorialBinding.bind(tutorial.requireView()).btnPrevious.performClick()
        assertTrue(StandInApp.idleUntil { StandInApp.shown(welcome, R.id.frContainer) is LoginTopFragment })
        // Passing the tutorial must clear the first-time flag, so the next launch skips it.
        assertTrue(!StandInApp.localRepository().isFirstTime())
    }

    @Test
    fun signedInUserLandsOnHomeWithItsTabs() {
        StandInApp.signIn("hanako@example.com", "password1")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, StandInApp.launcherIntent).setup().get()

        assertTrue(StandInApp.idleUntil { shadowOf(welcome).peekNextStartedActivity() != null })
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        // Home is built from the very intent the launcher started, extras included.
        val home: FragmentActivity = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(5, pager.adapter!!.count)
        // the catalog tab lists the stand-in's nails
        assertTrue(StandInApp.idleUntil {
            // NailListFragment may sit in a child manager, so the whole fragment tree is flattened
            // before filtering.
            home.supportFragmentManager.fragments.flatMap { allFragments(it) }
                .filterIsInstance<NailListFragment>()
                .any { (it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 }
        })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.vBottomNav).visibility)
        // the bottom navigation switches the pager to My Page (it takes no tap within 600 ms of
        // the last one, which Home's start made)
        Thread.sleep(700)
        home.findViewById<BottomNavigationView>(R.id.vBottomNav).selectedItemId = R.id.page_5
        assertTrue(StandInApp.idleUntil { pager.currentItem == 4 })
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnTheWayToHome() {
        StandInApp.signIn("hanako@example.com", "password1")
        // Read before the overwrite so the test can prove the refresh token was rotated too, not
        // only the access token.
        val refreshToken = StandInApp.localRepository().getRefreshToken()
        // Only the access token is replaced; the stored refresh token stays valid for the
        // authenticator's refresh.
        StandInApp.localRepository().saveToken("an-expired-access-token")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, StandInApp.launcherIntent).setup().get()

        assertTrue(StandInApp.idleUntil { shadowOf(welcome).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        // users/me answered 401, the authenticator refreshed the pair and retried
        assertTrue(StandInApp.localRepository().getToken() != "an-expired-access-token")
        assertTrue(StandInApp.localRepository().getRefreshToken() != refreshToken)
    }

    @Test
    fun homeStartedWithASearchLinkWhosePriceHasAThousandsSeparatorOpensTheSearch() {
        StandInApp.signIn("hanako@example.com", "password1")
        // The tab-tap timestamp is a static shared across the process; zero puts the last tap far
        // in the past, so Home's 600 ms guard cannot swallow the link handling.
        Constant.lastTabSelectedTime = 0
        // "8,000" carries a comma, which the test expects the app to reject as a price while still
        // honouring colors=2.
        val link = Uri.parse("fastnailopenapp://open?type=search&colors=2&max_price=8,000")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(StandInApp.context, HomeActivity::class.java).setData(link)).setup()
        try {
            var next: Intent? = null
            assertTrue(StandInApp.idleUntil {
                // nextStartedActivity consumes the queue, so a non-search intent is dropped and
                // the following poll checks the next one.
                next = shadowOf(home.get()).nextStartedActivity
                next?.component?.className == SearchActivity::class.java.name
            })
            // the price it can't read is left out of the filter, the colour is kept
            val filter = next!!.getParcelableExtra<SearchFilterData>(SearchActivity.KEY_SEARCH_FILTER_DATA)!!
            assertEquals(listOf(2L), filter.colors!!.map { it.id })
            // Zero here means no price cap was applied.
            assertEquals(0L, filter.maxPrice)
        } finally {
            // In finally so the activity is torn down even when an assertion above fails.
            home.pause().stop().destroy()
        }
    }

    /**
     * Depth-first: each fragment comes before its own children, recursing through every
     * childFragmentManager; a fragment with no children yields a one-item list.
     */
    private fun allFragments(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(f) + f.childFragmentManager.fragments.flatMap { allFragments(it) }
}
