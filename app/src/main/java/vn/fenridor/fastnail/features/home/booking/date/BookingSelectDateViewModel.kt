/*
 * Drives a weekly time-slot grid for picking a booking date. getCurrentDate anchors a calendar on
 * the server time, or on the device clock if that call fails, and sets the bounds eight weeks
 * either side. getDetailSeats loads seat data for the week starting at currentDate and clears
 * timeDataList. convertDataTime then rebuilds that list as one row per time slot, with one value
 * per date column. The same instance also filters available stores and buffers booking log entries
 * until they are sent through the repository.
 */
package vn.fenridor.fastnail.features.home.booking.date

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.convertTime
import vn.fenridor.fastnail.arch.extentions.convertTimeToLong
import vn.fenridor.fastnail.arch.extentions.formatDateToString
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.parseStringToDate
import vn.fenridor.fastnail.arch.extentions.timeToTime
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.widgets.TimeView
import vn.fenridor.fastnail.data.model.DateData
import vn.fenridor.fastnail.data.model.LogBookingAccess
import vn.fenridor.fastnail.data.model.LogBookingDate
import vn.fenridor.fastnail.data.model.SeatData
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.data.model.Time
import vn.fenridor.fastnail.data.model.TimeData
import vn.fenridor.fastnail.data.model.TimeStamp
import vn.fenridor.fastnail.data.repository.BookingRepository

class BookingSelectDateViewModel @Inject constructor(
    private val bookingRepository: BookingRepository
) : BaseViewModel(), BookingSelectDateVMContract {

    private var currentShop: Shop? = null
    /**
     * Server time in milliseconds, compared against by isPastTime; while it is 0, no slot whose
     * time parses counts as past.
     */
    private var currentTimestamp: Long = 0L
    private var nailListId: Long? = null

    /**
     * Slot step in minutes, taken from the last seat response and used by convertDataTime.
     */
    internal var timeInterval = 0
    private val timeDataList = mutableListOf<TimeData>()
    private val dateDataList = mutableListOf<DateData>()
    private val services = mutableListOf<Int>()
    private val timeCalendar = Calendar.getInstance()
    private val calendar = Calendar.getInstance()
    private val bookStores = mutableListOf<Shop>()
    private var previousTime = ""
    private var nextTime = ""
    private var logsBookingDate = mutableListOf<LogBookingDate>()
    private var logsBookingAccess = mutableListOf<LogBookingAccess>()
    /**
     * -1 means no order; every repository call turns it into null.
     */
    private var orderId = -1L

    companion object {
        private const val WEEK_DAY = 7
        /**
         * Multiplier that turns server seconds into milliseconds.
         */
        private const val TIME = 1000
        /**
         * Eight weeks in days, the navigation bound on each side of the start date.
         */
        private const val EIGHT_WEEK = 56
        private const val FORMAT_TIME = "H:mm"
        private const val JAPAN_TIME_ZONE = "GMT+09:00"
    }

    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
    /**
     * The z pattern lets isPastTime parse strings that end with the Japan offset, so slot times
     * are read in that zone whatever the device zone is.
     */
    private val timeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm z")
    private val sdfMonth =
        SimpleDateFormat("yyyy年M月", Locale.JAPAN)

    /**
     * Start date of the shown week as yyyy-MM-dd, sent with every seat request; empty until
     * initDate runs.
     */
    private var currentDate = ""

    override fun getDetailSeats(id: Long): Flow<FlowResult<SeatData>> {
        return bookingRepository.getDetailSeats(
            id,
            currentDate,
            services,
            nailListId?.let { listOf(it) },
            if (orderId != -1L) orderId else null
        ).onSuccess {
            // currentTime arrives in seconds; stored in milliseconds for isPastTime.
            currentTimestamp = it.currentTime * TIME

            timeInterval = it.timeInterval

            dateDataList.clear()
            dateDataList.addAll(it.data)

            // Emptied so that the dataDate pass started by convertDataTime appends fresh rows,
            // whose positions must match the slot indexes.
            timeDataList.clear()
        }.bindCommonError(this)
    }

    override fun getDataTimes(): List<TimeData> {
        return timeDataList
    }

    override fun getDay(position: Int): String {
        return dateDataList[position].date
    }

    override fun setServices(services: List<Int>?) {
        services?.let {
            this.services.clear()
            this.services.addAll(it)
        }
    }

    override fun getServices() = services

    /**
     * Builds an evenly spaced slot list from the earliest to the latest distinct time. With times
     * 10:00 and 11:00 and a 30-minute interval, the loop adds 10:30 and 11:00, then 10:00 is put
     * first. A latest time off the grid is dropped: with 11:15 as the latest, 11:30 fails the
     * check and 11:15 never becomes a row.
     */
    override fun convertDataTime(list: List<DateData>) = flow {
        val allTimes = mutableListOf<Time>()
        list.forEach {
            val times = it.times
            times.forEach { time ->
                if (allTimes.none { ti -> ti.time == time.time }) {
                    allTimes.add(time)
                }
            }
        }
        val maxTime = allTimes.maxOf { it.time.convertTimeToLong() }
        val minTime = allTimes.minOf { it.time.convertTimeToLong() }

        val newestListTime = mutableListOf<Time>()
        var timeLong = minTime
        val timeIntervalMills = TimeUnit.MINUTES.toMillis(timeInterval.toLong())
        while (timeLong < maxTime) {
            timeLong += timeIntervalMills
            if (timeLong <= maxTime)
                newestListTime.add(Time(timeLong.convertTime(FORMAT_TIME), -1))
        }

        // minTime is inserted at the front because the loop only adds times after it.
        newestListTime.add(0, Time(minTime.convertTime(FORMAT_TIME), -1))

        dataDate(list, newestListTime)
        emit(true)
    }.flowOn(Dispatchers.Default)

    /**
     * Moves the shared calendar back seven days and reloads, so currentDate and calendar stay in
     * step.
     */
    override fun previousWeek(id: Long): Flow<FlowResult<SeatData>> {
        currentDate = getPreviousWeek()
        return getDetailSeats(id)
    }

    /**
     * After eight calls from the start date, currentDate equals nextTime and isMaxNextWeek turns
     * true.
     */
    override fun nextWeek(id: Long): Flow<FlowResult<SeatData>> {
        currentDate = getNextWeek()
        return getDetailSeats(id)
    }

    override fun getCurrentMonth(): String {
        return sdfMonth.format(calendar.time)
    }

    /**
     * Exact string match, so this works only while every step is seven days from the date set in
     * initDate.
     */
    override fun isMaxNextWeek(): Boolean {
        return currentDate == nextTime
    }

    override fun isMaxPreviousWeek(): Boolean {
        return currentDate == previousTime
    }

    override fun setBookStores(bookStores: List<Shop>) {
        this.bookStores.clear()
        this.bookStores.addAll(bookStores)
    }

    override fun getBookStores(): List<Shop> {
        return bookStores
    }

    override fun getCurrentStore(): Shop? {
        return currentShop
    }

    override fun setCurrentStore(store: Shop) {
        currentShop = store
    }

    /**
     * With isFilterShopType, only shops matching the current shop's type are kept; with no current
     * shop, that means shops whose type equals null.
     */
    override fun getStoreAvailable(
        prefectureId: Long,
        dateTime: String,
        services: List<Int>,
        storeId: Long,
        isFilterShopType: Boolean
    ): Flow<FlowResult<List<Shop>>> {
        return bookingRepository.getStoreAvailable(
            prefectureId,
            dateTime,
            services,
            storeId,
            if (orderId != -1L) orderId else null
        ).onSuccess { list ->
            bookStores.clear()
            bookStores.addAll(if (isFilterShopType) {
                list.filter { it.shopType == currentShop?.shopType }
            } else {
                list
            })
        }.bindCommonError(this)
            .bindLoading(this)
    }

    /**
     * Starts the upload in viewModelScope and empties the buffer, so later entries start a new
     * batch.
     */
    override fun sendLogBookingDate() {
        if (logsBookingDate.isNotEmpty()) {
            bookingRepository.logBookingDate(logsBookingDate).launchIn(viewModelScope)
            logsBookingDate.clear()
        }
    }

    override fun sendLogBookingAccess() {
        if (logsBookingAccess.isNotEmpty()) {
            bookingRepository.logBookingAccess(logsBookingAccess).launchIn(viewModelScope)
            logsBookingAccess.clear()
        }
    }

    private fun getNextWeek(): String {
        calendar.add(Calendar.DATE, WEEK_DAY)
        return sdf.format(calendar.time)
    }

    /**
     * A time that cannot be parsed becomes 0 and counts as past whenever currentTimestamp is above
     * 0.
     */
    private fun isPastTime(date: String, time: String): Boolean {
        val timePage = "$date $time $JAPAN_TIME_ZONE"
        val dateInPage = timeFormatter.parse(timePage)?.time ?: 0L
        return dateInPage < currentTimestamp
    }

    private fun getPreviousWeek(): String {
        calendar.add(Calendar.DATE, -WEEK_DAY)
        return sdf.format(calendar.time)
    }

    // Builds one TimeData row per time slot, holding the slot state for every date column.
    internal fun dataDate(dateDataList: List<DateData>, timeList: List<Time>) {
        // The first date creates one TimeData per slot, and later dates write column i into the
        // row at the same slot index. Any exception stops the build, keeping the rows made so far.
        try {
            dateDataList.forEachIndexed { i, data ->
                data.times.removeAt(data.times.lastIndex)
                timeList.forEachIndexed { index, time ->
                    val pastTime = isPastTime(data.date, time.time)
                    // Fallback state: past with no matching entry, past with a matching entry, or
                    // a future slot with no matching entry.
                    val value =
                        if (pastTime && data.times.none { it.time.timeToTime() == time.time }) {
                            TimeView.TimeType.PART_TIME_NO_BUSINESS.value
                        } else if (pastTime) {
                            TimeView.TimeType.PART_TIME.value
                        } else {
                            TimeView.TimeType.NOT_BUSINESS.value
                        }
                    if (i == 0) {
                        val timeData =
                            TimeData(time.time, dateDataList.map { dt -> dt.date })
                        // A future slot with a matching entry takes the value of the last entry
                        // whose time matches.
                        if (data.times.any { it.time.timeToTime() == time.time } && !pastTime) {
                            data.times.lastOrNull { l -> l.time.timeToTime() == time.time }?.let {
                                timeData.setValue(
                                    i,
                                    it.value
                                )
                            }
                        } else {
                            timeData.setValue(i, value)
                        }
                        timeDataList.add(timeData)
                    } else {
                        // Same rule as for the first date, applied to the existing row.
                        if (data.times.any { it.time.timeToTime() == time.time } && !isPastTime(
                                data.date,
                                time.time
                            )
                        ) {
                            data.times.lastOrNull { l -> l.time.timeToTime() == time.time }?.let {
                                timeDataList[index].setValue(
                                    i,
                                    it.value
                                )
                            }
                        } else {
                            timeDataList[index].setValue(i, value)
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * An entry is skipped only when its shopId and its clickDate each already appear somewhere in
     * the buffer, even in different entries. For example, with (shop 1, day A) and (shop 2, day B)
     * buffered, (shop 1, day B) is skipped.
     */
    override fun addLogBookingDate(logBookingDate: LogBookingDate) {
        val isDiffShopId = !logsBookingDate.map { it.shopId }.contains(logBookingDate.shopId)
        val isDiffDate =
            !logsBookingDate.map { it.clickDate }.contains(logBookingDate.clickDate)
        if (logsBookingDate.isEmpty() || isDiffDate || isDiffShopId) {
            logsBookingDate.add(logBookingDate)
        }
    }

    override fun addLogBookingAccess(logBookingAccess: LogBookingAccess) {
        logsBookingAccess.add(logBookingAccess)
    }

    /**
     * Pads the hour to two digits, so 9:05 becomes 09:05, and applies it to the newest access
     * entry only.
     */
    override fun updateLogBookingAccess(reservation: String) {
        val date = formatDateToString(
            parseStringToDate(reservation, "yyyy-MM-dd H:mm"),
            "yyyy-MM-dd HH:mm"
        )

        if (logsBookingAccess.isNotEmpty()) {
            logsBookingAccess.last().reservationDate = date
        }
    }

    /**
     * The id is kept only for a TYPE_PLUS current shop, so setCurrentStore has to be called first.
     */
    override fun setNailListId(nailListId: Long?) {
        this.nailListId = if (currentShop?.shopType == StoreType.TYPE_PLUS.value) {
            nailListId
        } else {
            null
        }
    }

    override fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    /**
     * Either outcome runs initDate, so week navigation always gets a start date and bounds.
     */
    override fun getCurrentDate(): Flow<FlowResult<TimeStamp>> {
        return bookingRepository.getCurrentTimeStamp()
            .onSuccess {
                initDate(it.currentTimestamp)
            }
            .onError {
                initDate(null)
            }
            .bindCommonError(this)
    }

    /**
     * time is in seconds, and null means the device clock is used. calendar and currentDate become
     * the start point, while previousTime and nextTime are set 56 days before and after it.
     */
    private fun initDate(time: Long?) {
        val date = time?.let {
            Date(time * TIME)
        } ?: Calendar.getInstance().time
        calendar.time = date
        currentDate = sdf.format(calendar.time)

        timeCalendar.time = date
        timeCalendar.add(Calendar.DATE, -EIGHT_WEEK)
        previousTime = sdf.format(timeCalendar.time)
        timeCalendar.time = date
        timeCalendar.add(Calendar.DATE, EIGHT_WEEK)
        nextTime = sdf.format(timeCalendar.time)
    }
}
