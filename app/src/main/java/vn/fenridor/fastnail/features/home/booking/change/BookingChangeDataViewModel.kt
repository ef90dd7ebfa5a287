/*
 * View model that holds one default-constructed BookingData, which callers read, mutate or replace
 * while a booking is being changed.
 */
package vn.fenridor.fastnail.features.home.booking.change

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import vn.fenridor.fastnail.data.model.BookingData

class BookingChangeDataViewModel @Inject constructor() : ViewModel(), BookingChangeDataVMContract {
    override var bookingData = BookingData()
}
