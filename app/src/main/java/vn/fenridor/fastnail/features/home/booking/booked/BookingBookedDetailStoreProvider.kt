/*
 * Returns the ViewModelStore of whichever owner the given producer yields, calling the producer
 * again on each invocation.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class BookingBookedDetailStoreProvider(private val ownerProducer : () -> ViewModelStoreOwner) : () -> ViewModelStore {
  override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
