/*
 * Shows a weekly grid of booking time slots for one store and lets the user pick a slot, page
 * between weeks or switch to another store. initViews copies the store and services from
 * BookingActivity's booking data into fields and the view model, and afterViewCreated then loads
 * the week's seats for that store. Every seat load ends in handleGetDetailSeatsSuccess, which
 * converts the data, refreshes the header, day labels, arrows and adapter, and hides the progress
 * dialog. Tapping an available slot writes date and time into the shared booking data and opens
 * booking detail. Tapping a full slot offers other stores in a popup, which updates storeId and
 * reloads the seats.
 */
package vn.fenridor.fastnail.features.home.booking.date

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
import vn.fenridor.fastnail.arch.extentions.isRoot
import vn.fenridor.fastnail.arch.extentions.makeVisibleInvisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.TimeView.TimeType
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.data.model.DateData
import vn.fenridor.fastnail.data.model.LogBookingAccess
import vn.fenridor.fastnail.data.model.LogBookingDate
import vn.fenridor.fastnail.data.model.TimeData.DayOfWeek
import vn.fenridor.fastnail.databinding.FragmentBookingSelectDateBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailType

@AndroidEntryPoint
class BookingSelectDateFragment :
    Hilt_BookingSelectDateFragment(R.layout.fragment_booking_select_date) {

    companion object {
        fun newInstance(): BookingSelectDateFragment {
            val fragment = BookingSelectDateFragment()
            return fragment
        }

        /**
         * Delay in milliseconds before the current date is fetched and the first seat load starts.
         */
        private const val DELAY_LOAD_DATE = 200L
        /**
         * Click-log codes sent with LogBookingDate; CLICK_LOG_TIMES covers every slot status other
         * than the two available ones.
         */
        private const val CLICK_LOG_CIRCLE = 1
        private const val CLICK_LOG_TIMES = 2
        private const val CLICK_LOG_TRIANGLE = 3
    }

    override val viewModel: BookingSelectDateViewModel by viewModels()

    private val binding by viewBinding(FragmentBookingSelectDateBinding::bind)
    private var adapter: WeekAdapter? = null
    /**
     * -1 when the booking data has no store; the store popup overwrites it, and seat loads, week
     * paging and booking detail all read it.
     */
    internal var storeId: Long = -1
    private var prefectureId: Long = -1

    override fun initViews() {
        // The adapter is built once over the view model's time list and later refreshed in place
        // by notifyDataSetChanged, never rebuilt.
        adapter = WeekAdapter(viewModel.getDataTimes())
        binding.llWeek.recyclerView.adapter = adapter
        binding.llWeek.recyclerView.setHasFixedSize(false)
        (activity as? BookingActivity)?.let {
            val bookingData = it.getBookingData()
            binding.vHeader.setTitle(
                it.getString(
                    R.string.fragment_booking_select_date_title,
                    bookingData.store?.name
                ))
            binding.tvStoreName.text = bookingData.store?.name ?: ""
            storeId = bookingData.store?.id ?: -1
            prefectureId = bookingData.store?.prefectureId ?: -1
            viewModel.setServices(bookingData.services)
            bookingData.store?.let { viewModel.setCurrentStore(it) }
            viewModel.setNailListId(bookingData.nailMaker?.id)
        }
    }

    override fun afterViewCreated() {
        (activity as? BaseActivity)?.progressDialogStatus(true)
        // The posted block runs on the main thread after DELAY_LOAD_DATE.
        Handler(Looper.getMainLooper()).postDelayed({
            // Both branches call callDetailSeats, so the week still loads when fetching the
            // current date fails.
            viewModel.getCurrentDate().onSuccess {
                callDetailSeats(storeId)
            }.onError {
                callDetailSeats(storeId)
            }.launchIn(lifecycleScope)
        }, DELAY_LOAD_DATE)
        // Runs at once, before the delayed load, and logs nothing unless initViews already set a
        // current store.
        addLogBookingAccess()
    }

    override fun initListeners() {
        super.initListeners()
        binding.tvNextTop.onClick {
            nextWeek()
        }
        binding.tvNextBottom.onClick {
            nextWeek()
        }
        binding.tvPreviousBottom.onClick {
            previousWeek()
        }
        binding.tvPreviousTop.onClick {
            previousWeek()
        }
        // If adapter is still null here, no click handler is attached and slot taps do nothing.
        adapter?.onItemClicked = { v, status, time, date, pos ->
            val clickLog = when (status) {
                TimeType.AVAILABLE -> CLICK_LOG_CIRCLE
                TimeType.AVAILABLE_ONLY_1_LEFT -> CLICK_LOG_TRIANGLE
                else -> CLICK_LOG_TIMES
            }
            viewModel.addLogBookingDate(LogBookingDate("$date $time", storeId, clickLog, true))
            when (status) {
                TimeType.AVAILABLE, TimeType.AVAILABLE_ONLY_1_LEFT -> {
                    viewModel.updateLogBookingAccess("$date $time")
                    sendLog()
                    (activity as? BookingActivity)?.let {
                        val data = it.getBookingData()
                        data.time = time
                        data.date = date
                        // The stores differ after a switch in the popup, so the booking takes the
                        // new store and type, and the nail maker is cleared.
                        if (data.store?.id != viewModel.getCurrentStore()?.id) {
                            data.store = viewModel.getCurrentStore()
                            data.storeType = viewModel.getCurrentStore()?.shopType ?: -1
                            data.nailMaker = null
                        }
                        // Hand takes precedence over foot; if the booking has neither, no screen
                        // opens.
                        if (data.isContainHand()) {
                            it.openBookingDetail(data.handId, storeId, NailType.HAND.value)
                        } else if (data.isContainFoot()) {
                            it.openBookingDetail(data.footId, storeId, NailType.FOOT.value)
                        }
                    }
                }
                TimeType.NOT_AVAILABLE -> {
                    val isBookingWithStore = (activity as? BookingActivity)?.isBookingWithStore() ?: false
                    // On success the time gets ":00" appended before the store popup is shown at
                    // the tapped view.
                    viewModel.getStoreAvailable(prefectureId, "$date $time", viewModel.getServices(), storeId, isBookingWithStore).onSuccess {
                        val dateTime = "$date $time:00"
                        changeStore(v, pos, dateTime)
                    }.onError(::handleOnApiError).launchIn(lifecycleScope)
                }
                else -> {}
            }
        }
        binding.vHeader.onBack = {
            onBack()
        }
    }

    override fun onBack() {
        super.onBack()
        // Pending logs are sent before the screen closes.
        sendLog()
        (activity as? BookingActivity)?.let {
            // If this is the activity's root screen, the activity is finished; otherwise the
            // fragment is popped.
            if (it.isRoot()) {
                it.finish()
            } else {
                it.popFragment()
            }
        }
    }

    private fun handleGetDetailSeatsSuccess(data: List<DateData>) {
        // Each emission of the converted flow redraws the whole week, so week paging and store
        // changes reuse this path.
        viewModel.convertDataTime(data).onEach {
            checkStatusChangeWeek()
            with(binding.llWeek) {
                tvMonthYear.text = viewModel.getCurrentMonth()
                vMon.setDay(viewModel.getDay(DayOfWeek.MON.value))
                vTue.setDay(viewModel.getDay(DayOfWeek.TUE.value))
                vWed.setDay(viewModel.getDay(DayOfWeek.WED.value))
                vThu.setDay(viewModel.getDay(DayOfWeek.THU.value))
                vFri.setDay(viewModel.getDay(DayOfWeek.FRI.value))
                vSat.setDay(viewModel.getDay(DayOfWeek.SAT.value))
                vSun.setDay(viewModel.getDay(DayOfWeek.SUN.value))
            }
            // Full refresh of the grid, after which the progress dialog shown by the caller is
            // hidden.
            adapter?.notifyDataSetChanged()
            (activity as? BaseActivity)?.progressDialogStatus(false)
        }.launchIn(lifecycleScope)
    }

    private fun nextWeek() {
        (activity as? BaseActivity)?.progressDialogStatus(true)
        // Pages relative to the current storeId, so after a store switch the new store's weeks are
        // fetched.
        viewModel.nextWeek(storeId).onSuccess {
            handleGetDetailSeatsSuccess(it.data)
        }.onError(::handleOnApiError).launchIn(lifecycleScope)
    }

    private fun previousWeek() {
        (activity as? BaseActivity)?.progressDialogStatus(true)
        viewModel.previousWeek(storeId).onSuccess {
            handleGetDetailSeatsSuccess(it.data)
        }.onError(::handleOnApiError).launchIn(lifecycleScope)
    }

    private fun checkStatusChangeWeek() {
        // Each arrow pair hides when the view model reports the matching bound has been reached.
        binding.tvNextTop.makeVisibleInvisible(!viewModel.isMaxNextWeek())
        binding.tvNextBottom.makeVisibleInvisible(!viewModel.isMaxNextWeek())
        binding.tvPreviousTop.makeVisibleInvisible(!viewModel.isMaxPreviousWeek())
        binding.tvPreviousBottom.makeVisibleInvisible(!viewModel.isMaxPreviousWeek())
    }

    internal fun changeStore(v: View, pos: Int, dateTime: String) {
        // Tapped positions 0 to 2 use alignment 3 and every later position uses 5, e.g. pos 1
        // gives 3 and pos 4 gives 5.
        val alignment = if (pos in 0..2) 3 else 5

        // The names keep the order of getBookStores(), so a selected popup index addresses both
        // lists.
        val stores = viewModel.getBookStores().map { it.name }

        // No store offers the slot: an error alert is shown and no popup opens.
        if (stores.isEmpty()) {
            val errorText = getString(R.string.booking_select_date_no_available_store)
            showErrorAlert(message = errorText)
            return
        }

        context?.let {
            val window = CustomPopupWindow(it).apply {
                isVisibleCloseButton(true)
                this.setTitle(getString(R.string.fragment_booking_select_date_change_store_title))
                this.setData(stores)
                this.setDefaultPosition(-1)
                // Choosing a store moves the whole screen to it: field, view model store, cleared
                // nail list, access log, labels and a fresh seat load, then the popup closes.
                onClickItem = { selectedPos ->
                    storeId = viewModel.getBookStores()[selectedPos].id
                    viewModel.setCurrentStore(viewModel.getBookStores()[selectedPos])
                    viewModel.setNailListId(null)
                    addLogBookingAccess()
                    binding.tvStoreName.text = stores[selectedPos]
                    binding.vHeader.setTitle(getString(R.string.fragment_booking_select_date_title, stores[selectedPos]))
                    callDetailSeats(storeId)
                    dismiss()
                }
            }
            window.show(v, alignment)
        }
    }

    private fun sendLog() {
        // Logs are sent only when the activity holds a non-empty token.
        if (!isGuest()) {
            viewModel.sendLogBookingDate()
            viewModel.sendLogBookingAccess()
        }
    }

    private fun addLogBookingAccess() {
        val currentDate = Calendar.getInstance().time
        // The access log uses today's device date in yyyy-MM-dd form.
        val visitDate = formatDateToString(currentDate, "yyyy-MM-dd")
        // Nothing is logged when the view model has no current store.
        viewModel.getCurrentStore()?.let { store ->
            val access = LogBookingAccess(
                store.id,
                visitDate,
                true,
                null
            )
            viewModel.addLogBookingAccess(access)
        }
    }

    internal fun callDetailSeats(storeId: Long) {
        (activity as? BaseActivity)?.progressDialogStatus(true)
        // Errors here pass true as the second argument to handleOnApiError, unlike the week paging
        // calls.
        viewModel.getDetailSeats(storeId).onSuccess {
            handleGetDetailSeatsSuccess(it.data)
        }.onError({ data ->
            handleOnApiError(data, true)
        }).launchIn(lifecycleScope)
    }

    /**
     * Counts as guest when the activity is not a BaseActivity or its token is null or empty.
     */
    private fun isGuest() = (activity as? BaseActivity)?.getToken().isNullOrEmpty()
}
