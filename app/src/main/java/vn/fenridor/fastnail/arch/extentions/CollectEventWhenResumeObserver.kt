package vn.fenridor.fastnail.arch.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectEventWhenResumeObserver<T>(
        private val fragment: Fragment,
        private val flow: Flow<T>,
        private val collectBlock: (value: T) -> Unit
) : Observer<LifecycleOwner> {
    /**
     * Despite the class name, collection starts once the view reaches CREATED, not RESUMED. Each
     * emitted owner launches another collector.
     */
    override fun onChanged(t: LifecycleOwner) {
        // The scope ends with the fragment's view, so collectors never outlive it.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            flow.collect(FlowCollector { collectBlock.invoke(it) })
        }
    }
}
