/*
 * Hosts the more tab's layout as a fragment and does no setup once its view is created.
 */
package vn.fenridor.fastnail.features.home.more

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment

class MoreContainerFragment : BaseFragment(R.layout.fragment_more_container) {

    override fun afterViewCreated() {
    }

    companion object {

        fun newInstance(): MoreContainerFragment {
            return MoreContainerFragment()
        }
    }
}
