/*
 * Contract for a view model holding booking data restorable from a saved copy.
 */
package vn.fenridor.fastnail.features.home.booking

import vn.fenridor.fastnail.data.model.BookingData

interface BookingVMContract {
    val bookingData: BookingData
    fun revertOriginData(originBookingData: BookingData)
}
