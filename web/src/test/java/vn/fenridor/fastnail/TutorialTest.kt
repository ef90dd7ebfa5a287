/*
 * Checks the three-page tutorial. Next moves one page at a time and hides itself on the last page.
 * The other button then leaves for the login screen. A quick double tap still advances only one
 * page.
 */
package vn.fenridor.fastnail

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Tutorial.TutorialActivity

class TutorialTest : AppTest() {
    @Test
    fun threePagesNextMovesOnAndSkipOpensTheLogin() {
        val tutorial = startApp(TutorialActivity::class.java)
        val pager = tutorial.findViewById<ViewPager>(R.id.viewPager)
        val next = tutorial.findViewById<View>(R.id.btnNext)
        assertEquals(3, tutorial.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val titles = (0..2).map {
            // Each page's fragment is created straight from the adapter, so its title can be read
            // without swiping to it.
            pager.adapter!!.instantiateItem(pager, it).let { page -> (page as androidx.fragment.app.Fragment) }
                .requireView().findViewById<TextView>(R.id.tvTitle).text.toString()
        }
        // The titles must follow the three tutorial strings in order.
        assertEquals(listOf(R.string.tutorial_title_page_1, R.string.tutorial_title_page_2, R.string.tutorial_title_page_3)
            .map { app.getString(it) }, titles)

        tap(next)
        assertEquals(1, pager.currentItem)
        tap(next)
        assertEquals(2, pager.currentItem)
        // On the last page (index 2) Next is gone.
        assertEquals(View.GONE, next.visibility)

        // Tapping btnPrevious opens the login and finishes the tutorial.
        tap(tutorial.findViewById(R.id.btnPrevious))
        next(LoginActivity::class.java)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun aDoubleTapMovesOnePage() {
        val tutorial = startApp(TutorialActivity::class.java)
        afterDebounce()
        // Two clicks land with no idle between them, yet only one page move is expected, so the
        // second is dropped.
        tutorial.findViewById<View>(R.id.btnNext).run { performClick(); performClick() }
        idle()
        assertEquals(1, tutorial.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }
}
