/*
 * Builds one page per type string and keeps the instances for the adapter's lifetime, so getItem
 * always returns the same objects. titles must be at least as long as the type list, or
 * getPageTitle throws.
 */
package vn.fenridor.fastnail.features.home.catalog.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.features.home.catalog.favorite.FavoriteFragment

class NailListPagerAdapter(
    private val nailListType: List<String>,
    private val titles: List<String>,
    fragmentManager: FragmentManager
) :
    FragmentStatePagerAdapter(fragmentManager) {
    /**
     * With four types, indices 0 to 2 become NailListFragment pages for their type and index 3
     * becomes FavoriteFragment.
     */
    internal val fragments: List<BaseFragment> = nailListType.mapIndexed { index, type ->
        if (index < nailListType.size - 1)
            NailListFragment.newInstance(type)
        else
            FavoriteFragment.newInstance()
    }

    override fun getCount(): Int {
        return nailListType.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
