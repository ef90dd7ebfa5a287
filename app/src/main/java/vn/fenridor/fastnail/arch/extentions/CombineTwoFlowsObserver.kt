/*
 * Each time an owner is emitted, combines two flows in the fragment's view lifecycle scope and
 * calls the callback with the newest pair once both flows have emitted.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CombineTwoFlowsObserver<T1, T2>(
        private val fragment: Fragment,
        private val flow1: Flow<T1>,
        private val flow2: Flow<T2>,
        private val collectBlock: (T1, T2) -> Unit
) : Observer<LifecycleOwner> {
    override fun onChanged(lifecycleOwner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            combine(
                    flow1,
                    flow2,
                    CombineFlowsLambda(collectBlock)
            ).collect()
        }
    }
}
