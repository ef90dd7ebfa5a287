package vn.fenridor.fastnail.Controllers.Main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Com.web.WebPageFragment
import vn.fenridor.fastnail.Controllers.Main.NaviTab.EmptyTabItemFragment

/**
 * The five pages behind the bottom bar, in the order of its menu. The book tab opens the add menu
 * instead, so its page is empty. Each adapter creates its own pages, so a second main screen in
 * the process gets new ones.
 */
class MainPageAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * getItem indexes the list built in declaration order, so position must equal each entry's
     * place in this enum.
     */
    enum class PAGE(val position: Int, val newFragment: () -> Fragment) {
        CATALOG(0, { WebPageFragment.newInstance(ConstPages.CATALOG.id, ConstPages.CATALOG.url) }),
        COUPON(1, { WebPageFragment.newInstance(ConstPages.COUPON.id, ConstPages.COUPON.url) }),
        BOOK(2, { EmptyTabItemFragment.newInstance() }),
        NOTICE(3, { WebPageFragment.newInstance(ConstPages.NEWS.id, ConstPages.NEWS.url) }),
        MY_PAGE(4, { WebPageFragment.newInstance(ConstPages.PROFILE.id, ConstPages.PROFILE.url) })
    }

    /**
     * Built once; every getItem call returns the same instance, and the count stays five.
     */
    internal val fragment: List<Fragment> = PAGE.values().map { it.newFragment() }

    override fun getCount(): Int = fragment.size

    override fun getItem(position: Int): Fragment = fragment[position]
}
