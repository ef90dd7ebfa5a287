/*
 * Supplies the three login pages to the pager: the top page, then the login and entry web pages.
 * getCount returns the size of the companion list built from PAGE, which is 3. getItem turns a
 * position into a PAGE by declaration order and builds a new fragment for it. PAGE.position is
 * never read, so positions line up with LoginEnum ids only because the entries are declared in the
 * same order.
 */
package vn.fenridor.fastnail.Controllers.Login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Com.web.WebPageFragment

class LoginPageAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    companion object {
        /**
         * Built once per process and shared; getItem creates fresh fragment objects instead.
         */
        internal val fragment: List<Fragment>
        init {
            fragment = PAGE.values().map { it.fragment }
        }
    }

    /**
     * Each entry's fragment is created once, when the enum is first initialized through the
     * companion init.
     */
    enum class PAGE( val position: Int,   val fragment: Fragment) {
        TUTORIAL1( LoginEnum.ROOT.id,
            LoginTopPageFragment.newInstance()
        ),
        TUTORIAL2(  LoginEnum.LOGIN.id,
            WebPageFragment.newInstance(ConstPages.LOGIN.id, ConstPages.LOGIN.url)
        ),
        TUTORIAL3(  LoginEnum.ENTRY.id,
            WebPageFragment.newInstance(ConstPages.ENTRY.id, ConstPages.ENTRY.url)
        )

    }

    override fun getCount(): Int {
        return fragment.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0..2 throws ArrayIndexOutOfBoundsException. For example, position 1
        // gives TUTORIAL2, the LOGIN web page.
        return when (PAGE.values()[position]) {
            PAGE.TUTORIAL1 -> LoginTopPageFragment.newInstance()
            PAGE.TUTORIAL2 -> WebPageFragment.newInstance(ConstPages.LOGIN.id, ConstPages.LOGIN.url)
            PAGE.TUTORIAL3 -> WebPageFragment.newInstance(ConstPages.ENTRY.id, ConstPages.ENTRY.url)
        }
    }


}
