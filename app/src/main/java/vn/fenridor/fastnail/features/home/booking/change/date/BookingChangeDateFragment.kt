/*
 * Lets the user pick a new time slot, and possibly a different store, for a booking held by the
 * hosting BookingChangeDataActivity. initViews copies the booking's store, prefecture, services,
 * nail maker and order id into the shared BookingSelectDateViewModel. afterViewCreated then loads
 * a week of seats for the store, and the week buttons page through weeks. Clicking an available
 * slot writes the date and time back into the activity's booking data, then either finishes with a
 * result or opens nail spec selection. Clicking an unavailable slot offers other stores through a
 * popup. Click and access logs build up in the view model and are sent only when a token is
 * present.
 */
package vn.fenridor.fastnail.features.home.booking.change.date

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.extentions.formatDateToString
import vn.fenridor.fastnail.arch.extentions.makeVisibleInvisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.TimeView
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.DateData
import vn.fenridor.fastnail.data.model.LogBookingAccess
import vn.fenridor.fastnail.data.model.LogBookingDate
import vn.fenridor.fastnail.data.model.TimeData
import vn.fenridor.fastnail.databinding.FragmentBookingSelectDateBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateViewModel
import vn.fenridor.fastnail.features.home.booking.date.WeekAdapter

@AndroidEntryPoint
class BookingChangeDateFragment : Hilt_BookingChangeDateFragment(R.layout.fragment_booking_select_date) {
    /**
     * Starts at -1 when no store is known. It is passed to every seat request and click log, and
     * changeStore replaces it when the user picks another store.
     */
    private var storeId: Long = -1
    /**
     * Copied from the booking data and used only as the region argument to getStoreAvailable.
     */
    private var prefectureId: Long = -1
    /**
     * Nullable because it is created in initViews. initListeners attaches the click handler with a
     * safe call, so the handler is set only if initViews has already run.
     */
    private var adapter: WeekAdapter? = null

    override val viewModel: BookingSelectDateViewModel by viewModels()
    private val binding: FragmentBookingSelectDateBinding by viewBinding(FragmentBookingSelectDateBinding::bind)

    override fun initViews() {
        // Later refreshes never hand new data to the adapter. They only call notifyDataSetChanged
        // after the view model converts the seat data.
        adapter = WeekAdapter(viewModel.getDataTimes())
        binding.llWeek.recyclerView.adapter = adapter
        binding.llWeek.recyclerView.setHasFixedSize(false)

        (activity as? BookingChangeDataActivity)?.run {
            // If the host is not a BookingChangeDataActivity, this whole block is skipped and
            // storeId stays -1.
            val bookingData = getBookingData()
            // Inside run, this refers to the activity, so the fragment's view model is captured
            // explicitly.
            val fragmentViewModel = this@BookingChangeDateFragment.viewModel
            binding.vHeader.setTitle(getString(R.string.fragment_booking_select_date_title, bookingData.store?.name))
            binding.tvStoreName.text = bookingData.store?.name ?: ""
            storeId = bookingData.store?.id ?: -1
            prefectureId = bookingData.prefectureId
            fragmentViewModel.setServices(bookingData.services)
            bookingData.store?.let { fragmentViewModel.setCurrentStore(it) }
            fragmentViewModel.setNailListId(bookingData.nailMaker?.id)
            fragmentViewModel.setOrderId(bookingData.orderId)
        }
    }

    override fun afterViewCreated() {
        (activity as? BaseActivity)?.progressDialogStatus(true)

        // Waits DELAY_LOAD_DATE milliseconds before fetching. Seats are loaded whether
        // getCurrentDate succeeds or fails, so a date error never leaves the grid empty. The
        // progress dialog opened above is closed only in handleGetDetailSeatsSuccess.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            viewModel.getCurrentDate().onSuccess {
                callDetailSeats(storeId)
            }.onError {
                callDetailSeats(storeId)
            }.launchIn(lifecycleScope)
        }, DELAY_LOAD_DATE)

        // Runs immediately, not after the delay, using the store that initViews set on the view
        // model.
        addLogBookingAccess()
    }

    override fun initListeners() {
        super.initListeners()

        binding.tvNextTop.onClick { nextWeek() }
        binding.tvNextBottom.onClick { nextWeek() }
        binding.tvPreviousBottom.onClick { previousWeek() }
        binding.tvPreviousTop.onClick { previousWeek() }

        adapter?.onItemClicked = setOnItemClicked@{ view, type, time, date, position ->
            val clickType: Int = when (type) {
                TimeView.TimeType.AVAILABLE -> CLICK_LOG_CIRCLE
                TimeView.TimeType.AVAILABLE_ONLY_1_LEFT -> CLICK_LOG_TRIANGLE
                else -> CLICK_LOG_TIMES
            }
            viewModel.addLogBookingDate(
                LogBookingDate(
                    clickDate = "$date $time",
                    shopId = storeId,
                    click = clickType,
                    isNewOrder = true
                )
            )

            when (type) {
                TimeView.TimeType.AVAILABLE, TimeView.TimeType.AVAILABLE_ONLY_1_LEFT -> {
                    // Records the chosen slot in the access log, then sendLog flushes both logs
                    // before the screen is left.
                    viewModel.updateLogBookingAccess("$date $time")
                    sendLog()

                    val activity = (activity as? BookingChangeDataActivity) ?: return@setOnItemClicked
                    val bookingData = activity.getBookingData()
                    bookingData.time = time
                    bookingData.date = date

                    // The ids differ after the user switched store through changeStore. The
                    // booking then takes the new store and its shop type (-1 when missing), and
                    // the nail maker is cleared.
                    if (bookingData.store?.id != viewModel.getCurrentStore()?.id) {
                        bookingData.store = viewModel.getCurrentStore()
                        bookingData.storeType = viewModel.getCurrentStore()?.shopType ?: -1
                        bookingData.nailMaker = null
                    }

                    // The exits are checked in order. A date-only change returns the booking under
                    // KEY_CHANGE_DATE with the DATE ordinal. Booking with a store returns it under
                    // KEY_CHANGE_STORE with the STORE ordinal. Otherwise the activity stays open
                    // and nail spec selection follows.
                    if (activity.isChangeOnlyDate()) {
                        this.activity?.run {
                            val intent = Intent()
                            intent.putExtra("KEY_CHANGE_DATE", bookingData)
                            intent.putExtra("KEY_CHANGE_TYPE", BookingChangeDataActivity.Type.DATE.ordinal)
                            setResult(Activity.RESULT_OK, intent)
                        }
                        this.activity?.finish()
                        return@setOnItemClicked
                    }

                    if (activity.isBookingWithStore()) {
                        this.activity?.run {
                            val intent = Intent()
                            intent.putExtra("KEY_CHANGE_STORE", bookingData)
                            intent.putExtra("KEY_CHANGE_TYPE", BookingChangeDataActivity.Type.STORE.ordinal)
                            setResult(Activity.RESULT_OK, intent)
                        }
                        this.activity?.finish()
                        return@setOnItemClicked
                    }

                    // Hand bookings pass handId and NailType.HAND; every other booking passes
                    // footId and NailType.FOOT.
                    if (bookingData.isContainHand()) {
                        activity.openChangeNailSpecFromStore(
                            id = bookingData.handId,
                            storeId = storeId,
                            nailType = NailType.HAND.value
                        )
                    } else {
                        activity.openChangeNailSpecFromStore(
                            id = bookingData.footId,
                            storeId = storeId,
                            nailType = NailType.FOOT.value
                        )
                    }
                }
                TimeView.TimeType.NOT_AVAILABLE -> {
                    // Both flags fall back to false when the host is not a
                    // BookingChangeDataActivity, which makes the last argument true. That argument
                    // is false only when changing store without booking with a store.
                    val isChangeStore = (activity as? BookingChangeDataActivity)?.isChangeStore() ?: false
                    val isBookingWithStore = (activity as? BookingChangeDataActivity)?.isBookingWithStore() ?: false
                    // On success, the store popup is anchored at the tapped slot view, with ":00"
                    // appended to the slot string.
                    viewModel.getStoreAvailable(prefectureId, "$date $time", viewModel.getServices(), storeId, !isChangeStore || isBookingWithStore)
                        .onSuccess { changeStore(view, position, "$date $time:00") }
                        .onError(::handleOnApiError)
                        .launchIn(lifecycleScope)
                }
                else -> {}
            }
        }

        binding.vHeader.onBack = { onBack() }
    }

    /**
     * Flushes the logs first. A date-only change then cancels the activity result and finishes;
     * any other flow pops back within the activity.
     */
    override fun onBack() {
        super.onBack()
        sendLog()

        (activity as? BookingChangeDataActivity)?.run {
            if (isChangeOnlyDate()) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                popFragment()
            }
        }
    }

    /**
     * Each emission of the conversion updates the arrows, the month label and the seven day
     * headers, refreshes the grid and hides the progress dialog. If nothing is emitted, the dialog
     * stays open.
     */
    private fun handleGetDetailSeatsSuccess(data: List<DateData>) {
        viewModel.convertDataTime(data).onEach {
            checkStatusChangeWeek()
            binding.llWeek.run {
                tvMonthYear.text = viewModel.getCurrentMonth()
                vMon.setDay(viewModel.getDay(TimeData.DayOfWeek.MON.value))
                vTue.setDay(viewModel.getDay(TimeData.DayOfWeek.TUE.value))
                vWed.setDay(viewModel.getDay(TimeData.DayOfWeek.WED.value))
                vThu.setDay(viewModel.getDay(TimeData.DayOfWeek.THU.value))
                vFri.setDay(viewModel.getDay(TimeData.DayOfWeek.FRI.value))
                vSat.setDay(viewModel.getDay(TimeData.DayOfWeek.SAT.value))
                vSun.setDay(viewModel.getDay(TimeData.DayOfWeek.SUN.value))

                adapter?.notifyDataSetChanged()
            }
            (activity as? BaseActivity)?.progressDialogStatus(false)
        }.launchIn(lifecycleScope)
    }

    private fun addLogBookingAccess() {
        // Today's date is formatted as yyyy-MM-dd from the device calendar. No log is added when
        // the view model has no current store.
        val now = Calendar.getInstance().time
        val formatToday = formatDateToString(now, "yyyy-MM-dd")
        viewModel.getCurrentStore()?.id?.let { viewModel.addLogBookingAccess(LogBookingAccess(it, formatToday, true, null)) }
    }

    private fun nextWeek() {
        (activity as? BaseActivity)?.progressDialogStatus(true)
        // Pages forward from storeId. Errors go to handleOnApiError, and the success path shares
        // its rendering with callDetailSeats.
        viewModel.nextWeek(storeId).onSuccess { seatData ->
            handleGetDetailSeatsSuccess(seatData.data)
        }.onError(::handleOnApiError).launchIn(lifecycleScope)
    }

    private fun previousWeek() {
        (activity as? BaseActivity)?.progressDialogStatus(true)
        viewModel.previousWeek(storeId).onSuccess { seatData ->
            handleGetDetailSeatsSuccess(seatData.data)
        }.onError(::handleOnApiError).launchIn(lifecycleScope)
    }

    private fun checkStatusChangeWeek() {
        // Hides each arrow pair at the limit the view model reports, keeping the top and bottom
        // buttons in step.
        binding.tvNextTop.makeVisibleInvisible(!viewModel.isMaxNextWeek())
        binding.tvNextBottom.makeVisibleInvisible(!viewModel.isMaxNextWeek())
        binding.tvPreviousTop.makeVisibleInvisible(!viewModel.isMaxPreviousWeek())
        binding.tvPreviousBottom.makeVisibleInvisible(!viewModel.isMaxPreviousWeek())
    }

    fun changeStore(view: View, position: Int, dateTime: String) {
        // Rows 0 to 2 use offset 3 and later rows use 5; for example, position 2 gives 3 and
        // position 3 gives 5.
        val triangleOffsetTwoLine = 5
        val circleOffset = 3

        // The first rows of the list use a smaller popup offset
        val offset = if (position in 0..2) circleOffset else triangleOffsetTwoLine

        // Names follow the order of getBookStores, so a popup index maps straight back to a store.
        // An empty list shows an alert and no popup.
        val data = viewModel.getBookStores().map { it.name }
        if (data.isEmpty()) {
            showErrorAlert(message = getString(R.string.booking_select_date_no_available_store))
            return
        }
        context?.run {
            CustomPopupWindow(this).run {
                isVisibleCloseButton(true)
                setTitle(getString(R.string.fragment_booking_select_date_change_store_title))
                setData(data)
                setDefaultPosition(-1)
                // Store list is read again at click time, so the index matches only while the list
                // is unchanged. The pick resets the nail list, logs access for the new store,
                // renames the header and reloads seats.
                onClickItem = {
                    storeId = viewModel.getBookStores()[it].id
                    viewModel.setCurrentStore(viewModel.getBookStores()[it])
                    viewModel.setNailListId(null)
                    addLogBookingAccess()
                    binding.tvStoreName.text = data[it]
                    binding.vHeader.setTitle(getString(R.string.fragment_booking_select_date_title, data[it]))
                    callDetailSeats(storeId)
                    dismiss()
                }
                show(view, offset)
            }
        }
    }

    /**
     * The parameter shadows the storeId field. Errors are passed to handleOnApiError with true as
     * the second argument.
     */
    fun callDetailSeats(storeId: Long) {
        (activity as? BaseActivity)?.progressDialogStatus(true)
        viewModel.getDetailSeats(storeId)
            .onSuccess { seatData ->
                handleGetDetailSeatsSuccess(seatData.data)
            }
            .onError({
                handleOnApiError(it, true)
            }).launchIn(lifecycleScope)
    }

    private fun sendLog() {
        // A missing or empty token counts as guest, and guests never send the logs.
        if (!isGuest()) {
            viewModel.sendLogBookingDate()
            viewModel.sendLogBookingAccess()
        }
    }

    private fun isGuest(): Boolean = (activity as? BaseActivity)?.getToken().isNullOrEmpty()

    companion object {
        // Click codes are stored in LogBookingDate.click.
        private const val CLICK_LOG_CIRCLE = 1
        private const val CLICK_LOG_TIMES = 2
        private const val CLICK_LOG_TRIANGLE = 3
        // Delay in milliseconds before the first date and seat load.
        private const val DELAY_LOAD_DATE = 200L
        fun newInstance() = BookingChangeDateFragment()
    }
}
