/*
 * Builds the pages of a tabbed pager with one page per code in nailListType. Every code gets a
 * design page except the last, which gets a favourites page instead. For example, codes [a, b, c]
 * give design pages for a and b and a favourites page third. All fragments are created when the
 * adapter is constructed and reused by getItem. Titles are read by the same position, so titles
 * must have at least as many entries as nailListType.
 */
package vn.fenridor.fastnail.features.home.booking.change.design

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ChangeNailDesignPagerAdapter(
    private val nailListType: List<String>,
    private val titles: List<String>,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
    internal val fragment: List<Fragment> = nailListType.mapIndexed { index, nailListCode ->
        return@mapIndexed if (index < nailListType.size - 1)
            ChangeNailDesignFragment.newInstance(nailListCode)
        else
            ChangeDesignFavoriteFragment.newInstance()
    }

    override fun getCount(): Int {
        return nailListType.size
    }

    override fun getItem(position: Int): Fragment {
        return fragment[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
