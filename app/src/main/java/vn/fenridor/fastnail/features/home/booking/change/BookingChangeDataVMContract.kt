/*
 * Exposes one mutable booking data value that can be read and replaced.
 */
package vn.fenridor.fastnail.features.home.booking.change

import vn.fenridor.fastnail.data.model.BookingData

interface BookingChangeDataVMContract {
    var bookingData: BookingData
}
