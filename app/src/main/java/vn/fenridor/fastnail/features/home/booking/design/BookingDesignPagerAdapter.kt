/*
 * Supplies the booking design pager with one fragment per list type. Every type except the last
 * gets a design list page, and the last type gets the favorites page.
 */
package vn.fenridor.fastnail.features.home.booking.design

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.fenridor.fastnail.arch.base.BaseFragment

class BookingDesignPagerAdapter(
    private val nailListType: List<String>, private val titles: List<String>,
    private val twoChoose: Boolean = false, fragmentManager: FragmentManager
) :
    FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Built once in the constructor, so getItem returns the same instances that the container
     * reloads on page change.
     */
    internal val fragment: List<BaseFragment> = nailListType.mapIndexed { index, s ->
        if (index < nailListType.size - 1) {
            BookingDesignFragment.newInstance(s, twoChoose)
        } else {
            BookingDesignFavoriteFragment.newInstance(twoChoose)
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragment[position]
    }

    override fun getCount(): Int {
        return nailListType.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // titles needs at least as many entries as nailListType, or this throws.
        return titles[position]
    }
}
