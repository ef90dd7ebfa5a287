/*
 * Joins four flows with combine and runs a callback on every combined update, inside the
 * fragment's view lifecycle scope, starting once per emitted lifecycle owner. Nothing runs until
 * all four flows have emitted at least once.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombineFourFlowsObserver<T1, T2, T3, T4>(
        private val fragment: Fragment,
        private val flow1: Flow<T1>,
        private val flow2: Flow<T2>,
        private val flow3: Flow<T3>,
        private val flow4: Flow<T4>,
        private val collectBlock: (T1, T2, T3, T4) -> Unit
) : Observer<LifecycleOwner> {
    override fun onChanged(lifecycleOwner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            combine(
                    flow1,
                    flow2,
                    flow3,
                    flow4,
                    { value1, value2, value3, value4 -> collectBlock(value1, value2, value3, value4) }
            ).collect()
        }
    }
}
