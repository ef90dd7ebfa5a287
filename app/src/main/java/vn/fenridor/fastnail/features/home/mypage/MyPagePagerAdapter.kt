/*
 * Feeds a ViewPager two fixed pages, the booking list and the profile, titled from the given list
 * in the same order.
 */
package vn.fenridor.fastnail.features.home.mypage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListFragment
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileFragment

class MyPagePagerAdapter(
    fragmentManager: FragmentManager,
    private val titles: List<String>
) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Both fragments are made once per adapter and returned by getItem, letting the container call
     * their load methods directly.
     */
    internal val fragments = listOf<BaseFragment>(
        BookingListFragment.newInstance(),
        ProfileFragment.newInstance()
    )

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Throws if titles has fewer entries than fragments.
        return titles[position]
    }
}
