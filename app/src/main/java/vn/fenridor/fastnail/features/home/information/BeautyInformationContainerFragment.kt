/*
 * Hosts an InformationContainerFragment as its child in frContainer once the view exists, and
 * passes selection events on to it.
 */
package vn.fenridor.fastnail.features.home.information

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.getCurrentFragment
import vn.fenridor.fastnail.arch.extentions.replaceChildFragment

class BeautyInformationContainerFragment : BaseFragment(R.layout.fragment_beauty_information_container) {
    companion object {
        fun newInstance(): BeautyInformationContainerFragment = BeautyInformationContainerFragment()
    }

    override fun afterViewCreated() {
        replaceChildFragment(R.id.frContainer, InformationContainerFragment.newInstance())
    }

    /**
     * When the container holds no fragment, or holds one of another type, nothing is forwarded.
     */
    internal fun onFragmentSelected() {
        val fragment = getCurrentFragment(R.id.frContainer)
        (fragment as? InformationContainerFragment)?.onFragmentSelected()
    }
}
