/*
 * An empty Fragment with no view, created through a no-argument factory.
 */
package vn.fenridor.fastnail.Controllers.Main.NaviTab

import androidx.fragment.app.Fragment

class EmptyTabItemFragment : Fragment() {

    companion object {
        fun newInstance(): EmptyTabItemFragment {
            return EmptyTabItemFragment()
        }
    }

}
