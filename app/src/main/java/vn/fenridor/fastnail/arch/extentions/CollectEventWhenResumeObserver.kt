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
     * Collection runs only while the view is at least RESUMED. Each
     * emitted owner launches another collector.
     */
    override fun onChanged(t: LifecycleOwner) {
        // The scope ends with the fragment's view, so collectors never outlive it.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            flow.collect(FlowCollector { collectBlock.invoke(it) })
        }
    }
}
