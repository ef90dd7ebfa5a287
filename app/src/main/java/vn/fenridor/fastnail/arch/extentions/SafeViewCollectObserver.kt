/*
 * A LiveData observer that passes each emitted value to viewOwner; values that are not
 * LifecycleOwner throw ClassCastException.
 */
package vn.fenridor.fastnail.arch.extentions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class SafeViewCollectObserver<T>(private val viewOwner: (LifecycleOwner) -> Unit) :
    Observer<T> {

    override fun onChanged(bindingOwner: T) {
        viewOwner((bindingOwner as LifecycleOwner))
    }
}
