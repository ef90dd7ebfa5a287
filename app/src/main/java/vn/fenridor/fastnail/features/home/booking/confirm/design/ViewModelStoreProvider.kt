/*
 * Resolves a ViewModelStore lazily by calling the owner producer and casting its result to
 * ViewModelStoreOwner; a result that is not an owner throws ClassCastException.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
