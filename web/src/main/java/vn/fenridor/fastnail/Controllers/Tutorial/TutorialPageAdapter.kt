/*
 * Supplies the tutorial's fragments to a ViewPager. One fragment per PAGE entry is created when
 * the adapter is built, in the enum's declaration order, and the pager reads them by index.
 */
package vn.fenridor.fastnail.Controllers.Tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.fenridor.fastnail.R

class TutorialPageAdapter (fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Each entry's index in this list equals its declaration order, which matches its position
     * value.
     */
    internal val fragment: List<Fragment> = PAGE.values().map { it.newFragment() }

    /**
     * Each entry builds a new fragment for each adapter, so a second tutorial screen gets its own
     * pages.
     */
    enum class PAGE(
        val position: Int,
        val newFragment: () -> Fragment
    ) {
        TUTORIAL1(
            0,
            { TutorialPageFragment.newInstance(
                R.drawable.ic_tutorial_1,
                R.string.tutorial_title_page_1
            ) }
        ),
        TUTORIAL2(
            1,
            { TutorialPageFragment.newInstance(
                R.drawable.ic_tutorial_2,
                R.string.tutorial_title_page_2
            ) }
        ),
        TUTORIAL3(
            2,
            { TutorialPageFragment.newInstance(
                R.drawable.ic_tutorial_3,
                R.string.tutorial_title_page_3
            ) }
        )
    }

    override fun getCount(): Int {
        return fragment.size
    }

    override fun getItem(position: Int): Fragment {
       // Positions outside 0 until getCount throw IndexOutOfBoundsException; the pager only asks
       // for indices below getCount.
       return fragment[position]
    }
}
