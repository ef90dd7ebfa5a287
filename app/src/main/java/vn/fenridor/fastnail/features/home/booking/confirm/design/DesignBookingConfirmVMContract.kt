/*
 * Declares what the booking confirmation screen needs from its view model. Confirming a booking
 * and loading the user are returned as flows of FlowResult. Booking, user, nail and pricing state
 * is read and written through plain synchronous methods.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.BookingConfirm
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.OrderItem
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest

interface DesignBookingConfirmVMContract {

    fun confirmBooking(request: ConfirmBookingRequest): Flow<FlowResult<BookingConfirm>>
    fun getUser(): Flow<FlowResult<UserData>>
    fun getUserWithoutLoading(): Flow<FlowResult<UserData>>
    fun getToken(): String

    fun setStoreType(storeType: Int)
    fun setNailOptions(
        hand: NailBookingData,
        foot: NailBookingData,
        isShowHandTitle: Boolean,
        isShowFootTitle: Boolean,
        designName: String
    )

    fun makeOriginBookingData(bookingData: BookingData)
    fun getOriginBookingData(): BookingData

    /**
     * This is nullable, unlike getOriginBookingData, so callers must handle a missing user.
     */
    fun getUserData(): UserData?

    fun setUserData(userData: UserData)
    /**
     * Returns a Boolean instead of Unit, so callers can check the outcome.
     */
    fun logout(): Boolean

    fun getPriceAmounts(): List<OrderItem>?
    fun getTotalPrices(): Long
}
