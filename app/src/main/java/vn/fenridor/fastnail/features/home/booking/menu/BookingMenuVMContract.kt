/*
 * Declares what the booking menu screen needs from its view model: hand and foot service lists, a
 * service-loading flow per shop type, and a design-booking flag.
 */
package vn.fenridor.fastnail.features.home.booking.menu

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.BookingService

interface BookingMenuVMContract {
    fun getHandServices(): List<BookingService>
    fun getFootServices(): List<BookingService>

    fun getBookingServices(shopType: Int?): Flow<FlowResult<List<BookingService>>>

    fun setBookingWithDesign(isBookingWithDesign: Boolean)

}
