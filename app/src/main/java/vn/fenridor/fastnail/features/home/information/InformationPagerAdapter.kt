/*
 * Supplies the pager with one InformationFragment per type value. It creates all of them up front
 * so the host can call into the same instances through fragments.
 */
package vn.fenridor.fastnail.features.home.information

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class InformationPagerAdapter(
    private val informationType: List<Int>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    internal val fragments: List<InformationFragment> = informationType.map {
        InformationFragment.newInstance(it)
    }
    override fun getItemCount(): Int {
        return informationType.size
    }

    /**
     * Hands back the pre-built instance instead of a new one, so the fragment list and the pager
     * share objects.
     */
    override fun createFragment(position: Int): InformationFragment {
        return fragments[position]
    }
}
