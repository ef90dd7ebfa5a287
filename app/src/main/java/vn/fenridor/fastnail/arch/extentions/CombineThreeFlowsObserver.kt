/*
 * For each emitted owner, starts a coroutine in the fragment's view scope that combines three
 * flows and calls the callback with their latest values.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombineThreeFlowsObserver<T1, T2, T3>(
        private val fragment: Fragment,
        private val flow1: Flow<T1>,
        private val flow2: Flow<T2>,
        private val flow3: Flow<T3>,
        private val collectBlock: (T1, T2, T3) -> Unit
) : Observer<LifecycleOwner> {
    override fun onChanged(lifecycleOwner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Example: flow1 emits a, flow2 emits 1 and flow3 emits x, which gives (a,1,x); a
            // later flow2 value 2 then gives (a,2,x).
            combine(
                    flow1,
                    flow2,
                    flow3,
                    { value1, value2, value3 -> collectBlock(value1, value2, value3) }
            ).collect()
        }
    }
}
