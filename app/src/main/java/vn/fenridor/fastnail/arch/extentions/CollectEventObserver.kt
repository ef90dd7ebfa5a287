/*
 * On each emitted lifecycle owner, starts collecting a flow in the fragment's view scope, passing
 * every value to a callback.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectEventObserver<T>(
        private val fragment: Fragment,
        private val flow: Flow<T>,
        private val collectBlock: (value: T) -> Unit
) : Observer<LifecycleOwner> {

    override fun onChanged(t: LifecycleOwner) {
        // Ignores the emitted owner; each call adds another collector, which is cancelled when the
        // view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            flow.collect(FlowCollector { collectBlock.invoke(it) })
        }
    }
}
