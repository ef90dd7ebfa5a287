/*
 * A LiveData observer that, on each change, zips flow1 with flow2 into collectBlock inside the
 * fragment's view lifecycle scope.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

class ZipFlowsViewCollectObserver<T>(
    private val fragment: Fragment,
    private val flow1: Flow<*>,
    private val flow2: Flow<*>,
    private val collectBlock: (Any?, Any?) -> Unit
) :
    Observer<T> {

    override fun onChanged(bindingOwner: T) {
        // viewLifecycleOwner throws when the fragment has no view. Every change starts another
        // collection, and each one is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            zipAndCollect(flow1, flow2, collectBlock)
        }
    }
}
