/*
 * Whenever an owner is emitted, collects the target flow in the fragment's view lifecycle scope
 * and forwards each value to the callback while the view is at least CREATED.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowObserver<T>(
        private val fragment: Fragment,
        private val targetFlow: Flow<T>,
        private val collectBlock: (value: T) -> Unit
) : Observer<LifecycleOwner> {

    override fun onChanged(t: LifecycleOwner) {
        // Throws if the fragment has no view yet.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            targetFlow.collect(FlowCollector { collectBlock.invoke(it) })
        }
    }
}
