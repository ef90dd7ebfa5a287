/*
 * Supplies the five Home tabs to a ViewPager. Each adapter builds one fragment per PAGE entry when
 * it is created. getItem hands those same instances back by index.
 */
package vn.fenridor.fastnail.features.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.features.home.catalog.CatalogContainerFragment
import vn.fenridor.fastnail.features.home.coupon.CouponContainerFragment
import vn.fenridor.fastnail.features.home.information.BeautyInformationContainerFragment
import vn.fenridor.fastnail.features.home.more.MoreContainerFragment
import vn.fenridor.fastnail.features.home.mypage.MyPageContainerFragment

class HomePageAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * A page's index in the fragment list comes from declaration order, which here matches each
     * entry's position value.
     */
    enum class PAGE(val position: Int, val newFragment: () -> BaseFragment) {
        /**
         * Each adapter instance creates its own fragments, so a new Home (after a logout and a
         * login) gets new pages.
         */
        CATALOG(0, { CatalogContainerFragment.newInstance() }),
        COUPON(1, { CouponContainerFragment.newInstance() }),
        MORE(2, { MoreContainerFragment.newInstance() }),
        NOTICE(3, { BeautyInformationContainerFragment.newInstance() }),
        MY_PAGE(4, { MyPageContainerFragment.newInstance() })
    }

    /**
     * All five fragments are created at once when the adapter is constructed, and getItem returns
     * these instances rather than new ones.
     */
    internal val fragment = PAGE.values().map { it.newFragment() }

    override fun getCount(): Int = fragment.size

    /**
     * A position outside 0 to 4 throws an index exception.
     */
    override fun getItem(position: Int): Fragment = fragment[position]
}
