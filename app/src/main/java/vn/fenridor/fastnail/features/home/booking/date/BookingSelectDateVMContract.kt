/*
 * Declares what the date-selection step of booking needs from its view model. It covers recording
 * and sending access and date logs, moving week by week through seat data with limit checks,
 * turning saved dates into time slots, and querying available shops. It also holds the order, nail
 * list, services, and the current and booked shops. Remote results arrive as
 * Flow<FlowResult<...>>, while the stored values are read and written synchronously.
 */
package vn.fenridor.fastnail.features.home.booking.date

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.DateData
import vn.fenridor.fastnail.data.model.LogBookingAccess
import vn.fenridor.fastnail.data.model.LogBookingDate
import vn.fenridor.fastnail.data.model.SeatData
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.TimeData
import vn.fenridor.fastnail.data.model.TimeStamp

interface BookingSelectDateVMContract {

    fun sendLogBookingAccess()

    fun sendLogBookingDate()

    fun updateLogBookingAccess(reservation: String)

    fun addLogBookingDate(logBookingDate: LogBookingDate)

    fun addLogBookingAccess(logBookingAccess: LogBookingAccess)

    fun getCurrentMonth(): String
    fun getDay(position: Int): String

    fun getCurrentDate(): Flow<FlowResult<TimeStamp>>
    fun getDetailSeats(id: Long): Flow<FlowResult<SeatData>>

    /**
     * previousWeek and nextWeek take the same id as getDetailSeats and return the same seat data
     * type.
     */
    fun previousWeek(id: Long): Flow<FlowResult<SeatData>>

    fun nextWeek(id: Long): Flow<FlowResult<SeatData>>

    /**
     * Emits a single Boolean result instead of a FlowResult, so no error wrapper reaches the
     * caller.
     */
    fun convertDataTime(saveTime: List<DateData>): Flow<Boolean>

    fun isMaxPreviousWeek(): Boolean
    fun isMaxNextWeek(): Boolean
    fun getDataTimes(): List<TimeData>
    fun getStoreAvailable(
        prefectureId: Long,
        dateTime: String,
        services: List<Int>,
        storeId: Long,
        isFilterShopType: Boolean
    ): Flow<FlowResult<List<Shop>>>

    /**
     * Accepts null, unlike setOrderId.
     */
    fun setNailListId(nailListId : Long?)

    fun setOrderId(orderId: Long)

    fun getServices(): List<Int>

    /**
     * Takes a nullable list, but getServices always returns a non-null List.
     */
    fun setServices(services: List<Int>?)
    fun getCurrentStore(): Shop?
    fun setCurrentStore(currentStore: Shop)
    fun getBookStores(): List<Shop>

    fun setBookStores(bookStores: List<Shop>)
}
