/*
 * Supplies the three reserve pages to the pager from one list built for each adapter. The list is
 * filled by mapping each PAGE constant, in declaration order, through newPage. getCount and
 * getItem read only from that list, so repeated getItem calls hand back the same fragment. Each
 * PAGE position must equal its index in the list: SEARCH_NAIL is declared third, so position 2
 * selects it.
 */
package vn.fenridor.fastnail.Controllers.Reserve

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Com.web.WebPageFragment

class ReservePageAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    enum class PAGE(val position: Int, val fragment: Fragment) {
        SEARCH_AREA(
            0,
            WebPageFragment.newInstance(
                ConstPages.SEARCH_AREA.id , ConstPages.SEARCH_AREA.url
            )
        ),
        SEARCH_HERE(
            1,
            WebPageFragment.newInstance(
                ConstPages.SEARCH_HERE.id,
                ConstPages.SEARCH_HERE.url
            )
        ),
        /**
         * The fragments are made once when the enum is first used; each adapter instance makes its
         * own pages.
         */
        SEARCH_NAIL(
            2,
            WebPageFragment.newInstance(
                ConstPages.SEARCH_NAIL.id,
                ConstPages.SEARCH_NAIL.url
            )
        )
    }

    /**
     * Holds this adapter's own fragments in PAGE order, so calling setExtStartUrl through getItem
     * changes the live page.
     */
    internal val fragment: List<Fragment> = PAGE.values().map { newPage(it) }

    /**
     * Creates a fresh WebPageFragment from the page's id and URL instead of reusing the fragment
     * held by the enum constant.
     */
    private fun newPage(page: PAGE): Fragment = when (page) {
        PAGE.SEARCH_AREA -> WebPageFragment.newInstance(ConstPages.SEARCH_AREA.id, ConstPages.SEARCH_AREA.url)
        PAGE.SEARCH_HERE -> WebPageFragment.newInstance(ConstPages.SEARCH_HERE.id, ConstPages.SEARCH_HERE.url)
        PAGE.SEARCH_NAIL -> WebPageFragment.newInstance(ConstPages.SEARCH_NAIL.id, ConstPages.SEARCH_NAIL.url)
    }

    override fun getCount(): Int {
        return fragment.size
    }

    /**
     * Any position other than 0 to 2 throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragment[position]
    }

    companion object {
    }
}
