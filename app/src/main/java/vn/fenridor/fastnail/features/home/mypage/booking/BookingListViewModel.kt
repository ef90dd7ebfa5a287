/*
 * Builds the sectioned booking list, with a future section and a past section, each under a title
 * row and holding either booking rows or a single no-data row. The screen passes future bookings
 * and the first past page to handleData, which rebuilds bookedList, and loadMore then appends
 * later past pages to it. currentPage and lastPage drive paging, and currentTimeStamp from
 * getCurrentTimeStamp picks the cancel type.
 */
package vn.fenridor.fastnail.features.home.mypage.booking

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.utils.TimeUtils
import vn.fenridor.fastnail.data.model.BookingListItem
import vn.fenridor.fastnail.data.model.CancelType
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailBookedListItem
import vn.fenridor.fastnail.data.model.PastBookedList
import vn.fenridor.fastnail.data.network.request.CancelBookingRequest
import vn.fenridor.fastnail.data.repository.BookingRepository
import vn.fenridor.fastnail.data.repository.MyPageRepository
import javax.inject.Inject

class BookingListViewModel @Inject constructor(
    private val myPageRepository: MyPageRepository,
    private val bookingRepository: BookingRepository
) :
    BaseViewModel(), BookingListVMContract {
    /**
     * Stays 0 until getCurrentTimeStamp succeeds, and a null server value also stores 0.
     */
    private var currentTimeStamp: Long = 0

    companion object {
        private const val TEXT_NO_DATA_SIZE = 14.0f
        private const val TITLE_MARGIN_TOP = 20
    }

    /**
     * hasNextPage holds only while currentPage is below lastPage, so with both at 1 nothing more
     * is requested until a response raises lastPage.
     */
    private var currentPage: Int = 1
    private var lastPage: Int = 1

    private val bookedList = mutableListOf<BookingListItem>()
    /**
     * Rows used when both sections are empty, and handleData copies these same objects into
     * bookedList.
     */
    private val bookingListOriginal = mutableListOf(
        BookingListItem(title = R.string.item_booking_list_tv_booked_future),
        BookingListItem(R.string.text_no_data, 0, TEXT_NO_DATA_SIZE),
        BookingListItem(title = R.string.item_booking_list_tv_booked_past, titleMarginTop = TITLE_MARGIN_TOP),
        BookingListItem(R.string.text_no_data, 0, TEXT_NO_DATA_SIZE)
    )

    override fun getFutureBooking(): Flow<FlowResult<List<NailBookedListItem>>> =
        myPageRepository.getFutureBooking().bindCommonError(this).bindLoading(this)

    override fun getPastBooking(): Flow<FlowResult<PastBookedList>> =
        myPageRepository.getPastBooking(currentPage).bindCommonError(this).bindLoading(this).onSuccess {
            currentPage = it.currentPage
            lastPage = it.lastPage
            // Pages after the first are appended to the end of the list
            if (it.data.isNotEmpty() && currentPage > 1) {
                val positionInsertStart = bookedList.size
                bookedList.addAll(positionInsertStart, it.data.map { item -> BookingListItem(bookedListItem = item) })
            }
        }

    /**
     * Returns the live list, so later handleData or loadMore calls change what the caller already
     * holds.
     */
    override fun getBookingList() = bookedList
    override fun loadMore(): Flow<FlowResult<PastBookedList>>? =
        if (hasNextPage()) {
            currentPage += 1
            getPastBooking().onError { currentPage -= 1 }
        } else {
            null
        }

    override fun hasNextPage(): Boolean =
        currentPage < lastPage

    /**
     * Call before reloading from page 1, or getPastBooking fetches the page left by the last
     * loadMore.
     */
    override fun resetPage() {
        currentPage = 1
        lastPage = 1
    }

    /**
     * Example: two future bookings and no past ones give five rows: future title, two bookings
     * marked isFuture, past title, no-data row.
     */
    override fun handleData(dataFuture: List<NailBookedListItem>, dataPast: PastBookedList) {
        bookedList.clear()
        if (dataFuture.isEmpty() && dataPast.data.isEmpty()) {
            bookedList.addAll(bookingListOriginal)
        } else {
            bookedList.add(BookingListItem(title = R.string.item_booking_list_tv_booked_future))
            if (dataFuture.isNotEmpty()) {
                bookedList.addAll(dataFuture.map { item ->
                    item.isFuture = true
                    BookingListItem(bookedListItem = item)
                })
            } else {
                bookedList.add(BookingListItem(R.string.text_no_data, 0, TEXT_NO_DATA_SIZE))
            }

            bookedList.add(
                BookingListItem(
                    title = R.string.item_booking_list_tv_booked_past,
                    titleMarginTop = TITLE_MARGIN_TOP
                )
            )
            if (dataPast.data.isNotEmpty()) {
                bookedList.addAll(dataPast.data.map { BookingListItem(bookedListItem = it) })
            } else {
                bookedList.add(BookingListItem(R.string.text_no_data, 0, TEXT_NO_DATA_SIZE))
            }
        }

    }

    override fun getCurrentTimeStamp() =
        bookingRepository.getCurrentTimeStamp().onSuccess { currentTimeStamp = it.currentTimestamp ?: 0L }
            .bindCommonError(this)
            .bindLoading(this)

    /**
     * A yyyy-MM-dd HH:mm:ss date on the same day as the stored server timestamp gives CANCEL_C and
     * any other gives CANCEL_A, so getCurrentTimeStamp should be collected first.
     */
    override fun getCancelType(date: String): Int {
        return if (TimeUtils.isToday(
                date,
                "yyyy-MM-dd HH:mm:ss",
                currentTimeStamp
            )
        ) {
            CancelType.CANCEL_C.value
        } else {
            CancelType.CANCEL_A.value
        }
    }

    override fun cancelBooking(orderId: Long, cancelBookingRequest: CancelBookingRequest): Flow<FlowResult<EmptyModel>> {
        return bookingRepository.cancelBooking(orderId, cancelBookingRequest).bindLoading(this).bindCommonError(this)
    }


}
