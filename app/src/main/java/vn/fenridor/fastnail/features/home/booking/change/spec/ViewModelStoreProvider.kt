/*
 * Returns the store of whatever owner ownerProducer gives, asking for the owner again on each
 * call.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStore by ({
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
    })
