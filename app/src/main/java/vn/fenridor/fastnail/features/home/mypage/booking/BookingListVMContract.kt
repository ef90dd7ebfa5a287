/*
 * Declares the view-model operations for the booking screen: flows that fetch future bookings and
 * paged past bookings, handleData to merge both into the flat list that getBookingList returns,
 * paging through resetPage, loadMore and hasNextPage, and cancellation together with a server
 * timestamp request.
 */
package vn.fenridor.fastnail.features.home.mypage.booking

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.BookingListItem
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailBookedListItem
import vn.fenridor.fastnail.data.model.PastBookedList
import vn.fenridor.fastnail.data.model.TimeStamp
import vn.fenridor.fastnail.data.network.request.CancelBookingRequest

interface BookingListVMContract {
    fun getPastBooking(): Flow<FlowResult<PastBookedList>>
    fun getFutureBooking(): Flow<FlowResult<List<NailBookedListItem>>>
    fun getBookingList(): List<BookingListItem>
    fun resetPage()
    /**
     * The returned flow is nullable, so callers must handle null before collecting it.
     */
    fun loadMore(): Flow<FlowResult<PastBookedList>>?
    fun handleData(dataFuture: List<NailBookedListItem>, dataPast: PastBookedList)
    fun hasNextPage(): Boolean
    fun getCancelType(date: String): Int
    fun cancelBooking(
        orderId: Long,
        cancelBookingRequest: CancelBookingRequest
    ): Flow<FlowResult<EmptyModel>>
    fun getCurrentTimeStamp(): Flow<FlowResult<TimeStamp>>
}
