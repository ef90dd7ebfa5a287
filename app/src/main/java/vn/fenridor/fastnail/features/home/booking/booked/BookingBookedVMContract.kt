/*
 * Declares what the booked-booking screen needs from its view model. Setters hand in the order id,
 * the store type and the hand and foot nail options. Synchronous getters return derived values
 * such as the nail shapes, the price lines and the total price. Remote data and actions such as
 * timestamp, booking detail, user, cancel and update come back as Flow<FlowResult<…>>. The
 * getBookingDetail and cancelBooking functions take no order id, so an implementation must get it
 * from an earlier setOrderId call.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.BookingDetail
import vn.fenridor.fastnail.data.model.BookingDetailItem
import vn.fenridor.fastnail.data.model.BookingNailDetail
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.NailData
import vn.fenridor.fastnail.data.model.OrderItem
import vn.fenridor.fastnail.data.model.TimeStamp
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest

interface BookingBookedVMContract {
    fun getNailBookingData(data: BookingNailDetail): NailBookingData
    fun getNailLength(id: Long): NailData?
    fun getTotalPrices(): Long
    fun getNailsShape(): List<BookingDetailItem>
    fun getPriceAmounts(): List<OrderItem>
    fun isFinishConsultingTime(): Boolean
    fun getCurrentTimeStamp(): Flow<FlowResult<TimeStamp>>
    fun getCancelType(): Int
    fun getBookingDetail(): Flow<FlowResult<BookingDetail>>
    fun getUser(): Flow<FlowResult<UserData>>
    fun setOrderId(orderId: Long)
    fun setStoreType(storeType: Int)
    fun setNailOptions(
        hand: NailBookingData, foot: NailBookingData, isShowHandTitle: Boolean,
        isShowFootTitle: Boolean, designName: String
    )

    fun cancelBooking(): Flow<FlowResult<EmptyModel>>
    fun updateBooking(confirmBookingRequest: ConfirmBookingRequest): Flow<FlowResult<EmptyModel>>

}
