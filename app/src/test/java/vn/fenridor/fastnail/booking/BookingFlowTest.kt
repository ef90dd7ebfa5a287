package vn.fenridor.fastnail.booking

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.store.Booking
import standin.store.Bookings
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.BookingType
import vn.fenridor.fastnail.features.home.booking.booked.BookingBookedDetailFragment
import vn.fenridor.fastnail.features.home.booking.menu.BookingMenuFragment
import vn.fenridor.fastnail.features.home.booking.near.NearMeFragment
import vn.fenridor.fastnail.features.home.booking.store.area.BookStoreAreaFragment
import vn.fenridor.fastnail.features.home.booking.store.detail.StoreDetailFragment
import vn.fenridor.fastnail.features.home.booking.design.BookingDesignContainerFragment
import vn.fenridor.fastnail.features.home.booking.design.BookingDesignFragment
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.booking.options.BookingOptionFragment
import vn.fenridor.fastnail.features.home.booking.naillist.BookingNailListFragment
import vn.fenridor.fastnail.features.home.booking.select.SelectDesignFragment
import vn.fenridor.fastnail.features.home.booking.store.store.BookStoreFragment
import android.widget.TextView
import android.os.Looper
import java.time.Duration
import android.location.Location
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.Marker
import java.lang.reflect.Proxy
import android.app.AlertDialog
import android.content.DialogInterface
import java.time.Clock
import java.time.LocalDateTime
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.store.Store
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.NailMaker
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.change.date.BookingChangeDateFragment
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.arch.widgets.TimeView
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreServiceData
import vn.fenridor.fastnail.features.home.booking.confirm.design.DesignBookingConfirmFragment
import vn.fenridor.fastnail.features.home.booking.date.BookingSelectDateFragment
import vn.fenridor.fastnail.features.home.booking.date.WeekAdapter
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailFragment
import vn.fenridor.fastnail.features.home.booking.done.BookingDoneFragment
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

/**
 * The booking flow hosted by BookingActivity, against the stand-in server: how each booking type
 * starts, services, areas, shops, stylists and the nearest shops, the seats the stand-in computes,
 * the nail spec and options, confirming and the refusals the app recovers from, and a booked
 * booking's detail, change and cancel.
 */
@RunWith(RobolectricTestRunner::class)
class BookingFlowTest {

    @Before
    fun startFirebase() = StandInApp.startFirebase()

    private fun booking(init: Intent.() -> Unit): BookingActivity {
        StandInApp.server
        val intent = Intent(StandInApp.context, BookingActivity::class.java).apply(init)
        return Robolectric.buildActivity(BookingActivity::class.java, intent).setup().get()
    }

    /** The 600 ms a screen's button waits before it takes another tap, passed on the main looper. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    /** Until the screen's loading dialog is gone (nothing can be tapped under it). */
    private fun loaded(activity: BookingActivity) =
        assertTrue(StandInApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("ProgressDialog")?.isAdded != true })

    private fun shown(activity: BookingActivity): Fragment? = StandInApp.shown(activity, R.id.frContainer)

    /** A dialog the fragment shows, found by the tag it is shown under, and one of its buttons tapped. */
    private fun tap(host: Fragment, tag: String, buttonId: Int) {
        assertTrue(StandInApp.idleUntil { host.childFragmentManager.findFragmentByTag(tag) != null })
        val dialog = host.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireDialog().findViewById<View>(buttonId).performClick()
    }

    /** A booking of hanako's at the shop, [days] ahead on an open day at [hour], made at the stand-in. */
    private fun bookedAhead(shopId: Long, days: Long, hour: Int): Booking {
        val store = StandInApp.server.store()
        val bookings = Bookings(store)
        val shop = bookings.shop(shopId)
        var day = LocalDate.now(store.clock()).plusDays(days)
        while (Bookings.isClosed(shop, day)) day = day.plusDays(1)
        return bookings.book(Booking().apply {
            userId = 1
            this.shopId = shopId
            start = day.atTime(LocalTime.of(hour, 0))
            services.add(3)
            parts.add(Booking.Part().apply { hfSection = 1 })
        })
    }

    /** The master data the splash stores (nail lengths, regions...), loaded as the app does at its start. */
    private fun loadMasters() {
        if (StandInApp.localRepository().getNailLengths().isNotEmpty()) return
        StandInApp.server
        Robolectric.buildActivity(WelcomeActivity::class.java, StandInApp.launcherIntent).setup()
        assertTrue(StandInApp.idleUntil { StandInApp.localRepository().getNailLengths().isNotEmpty() })
    }

    /** Every seat of the shop taken at that time by other customers. */
    private fun fillShop(shopId: Long, at: java.time.LocalDateTime) {
        val bookings = Bookings(StandInApp.server.store())
        val shop = bookings.shop(shopId)
        for (i in 1..shop.maxSeat) bookings.book(Booking().apply {
            userId = 900L + i
            this.shopId = shopId
            start = at
            services.add(3)
        })
    }

    /** The first open day from the day after tomorrow on, within the week the date screen shows. */
    private fun openDayThisWeek(shopId: Long): LocalDate {
        val store = StandInApp.server.store()
        val shop = Bookings(store).shop(shopId)
        return (2L..5L).map { store.today().plusDays(it) }.first { !Bookings.isClosed(shop, it) }
    }

    @Test
    fun eachBookingTypeStartsAtItsFirstScreen() {
        // calendar: services first
        assertTrue(shown(booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.DATE.type) }) is BookingMenuFragment)
        // location: no store yet, so the area list
        assertTrue(shown(booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.STORE.type) }) is BookStoreAreaFragment)
        // near me: the map
        assertTrue(shown(booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type) }) is NearMeFragment)
        // a design from the catalog detail: the menu, with the hand gel service already taken
        val design = booking {
            putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.DESIGN.type)
            putExtra(BookingActivity.KEY_HAND_ID, 3L)
        }
        assertTrue(shown(design) is BookingMenuFragment)
        assertEquals(listOf(1), design.bookingData.services)
        assertEquals(3L, design.bookingData.handId)
        // a shop link: that shop's detail, as a store booking
        val shop = booking { putExtra(BookingActivity.KEY_SHOP_ID, 4L) }
        assertTrue(shown(shop) is StoreDetailFragment)
        assertTrue(shop.isBookingWithStore())
    }

    @Test
    fun seatsLessBookingsThenLastSpecCopiedConfirmedAndBooked() {
        loadMasters()
        StandInApp.signIn("hanako@example.com", "password1")
        val day = openDayThisWeek(1)
        fillShop(1, day.atTime(15, 0))
        // a store booking of the hand gel service at Shibuya: straight to the seats
        val activity = booking {
            putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.STORE.type)
            putExtra(BookingActivity.KEY_SERVICE_STORE, StoreServiceData(services = mutableListOf(1), store = Shop(1, "Shibuya", 1, 0), storeType = 0))
        }
        val date = shown(activity) as BookingSelectDateFragment
        val grid = date.viewModel.getDataTimes()
        // the whole day's grid, up to the last slot before closing, with the day's seats
        assertTrue(StandInApp.idleUntil { grid.any { it.time == "20:30" } && grid.last().sun == TimeView.TimeType.NOT_BUSINESS.value })
        fun cell(time: String): Int {
            val row = grid.first { it.time == time }
            val column = row.dates.indexOf(day.toString())
            return listOf(row.mon, row.tue, row.wed, row.thu, row.fri, row.sat, row.sun)[column]
        }
        // 90 minutes of gel: 13:00 ends before the full 15:00, 14:00 runs into it
        assertEquals(TimeView.TimeType.AVAILABLE.value, cell("13:00"))
        assertEquals(TimeView.TimeType.NOT_AVAILABLE.value, cell("14:00"))
        assertEquals(TimeView.TimeType.NOT_AVAILABLE.value, cell("15:00"))
        // and 20:00 would run past the 21:00 closing
        assertEquals(TimeView.TimeType.NOT_AVAILABLE.value, cell("20:00"))

        loaded(activity)
        val list = date.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (list.adapter as WeekAdapter).onItemClicked(list, TimeView.TimeType.AVAILABLE, "13:00", day.toString(), 0)
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingDetailFragment })
        val detail = shown(activity) as BookingDetailFragment
        // the spec of hanako's last hand booking at this shop (booking 1: gel off at another shop, shape 1, length 2)
        assertTrue(StandInApp.idleUntil { detail.viewModel.data.bookingLastData != null })
        val view = detail.requireView()
        view.findViewById<View>(R.id.btnSubmit).performClick()
        // no nail-off chosen yet: the submit stops at that
        assertTrue(shown(activity) is BookingDetailFragment)
        view.findViewById<View>(R.id.imgTickSelected).performClick()
        // an option from the shop's items: the gel change
        view.findViewById<View>(R.id.vOption).findViewById<View>(R.id.viewNailSpecChosenClick).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingOptionFragment })
        val options = shown(activity) as BookingOptionFragment
        assertTrue(StandInApp.idleUntil { options.viewModel.getNailOptions().any { it.itemId == 13L } })
        tapRow(options.requireView().findViewById(R.id.recyclerView), options.viewModel.getNailOptions().indexOfFirst { it.itemId == 13L }, R.id.vSelect)
        options.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        // back on the spec, the option screen taken off
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingDetailFragment })
        pause()
        view.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is DesignBookingConfirmFragment })

        val before = StandInApp.server.store().bookings.size
        assertTrue(StandInApp.idleUntil { (shown(activity) as DesignBookingConfirmFragment).viewModel.getUserData() != null })
        loaded(activity)
        shown(activity)!!.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingDoneFragment })
        val made = StandInApp.server.store().bookings[before]
        assertEquals(1L, made.userId)
        assertEquals(1L, made.shopId)
        assertEquals(day.atTime(13, 0), made.start)
        val hand = made.parts.single()
        assertEquals(listOf(2L, 13L), hand.items.map { it.itemId })
        assertEquals(1L, hand.nailShape)
        assertEquals(2L, hand.nailLength)
        assertEquals(made.id, activity.bookingData.orderId)

        // done -> the booked detail of it
        shown(activity)!!.requireView().findViewById<View>(R.id.btnBookingDoneConfirm).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingBookedDetailFragment })
        val booked = shown(activity)!!.requireView()
        assertTrue(StandInApp.idleUntil { booked.findViewById<TextView>(R.id.tvStoreName).text.isNotEmpty() })
    }

    @Test
    fun bookedDetailCancelsTheBookingAtTheStandIn() {
        StandInApp.signIn("hanako@example.com", "password1")
        val booked = bookedAhead(1, 3, 14)
        val activity = booking { putExtra(BookingActivity.KEY_ORDER_ID, booked.id) }
        val detail = shown(activity) as BookingBookedDetailFragment
        // the detail of that booking, loaded from the stand-in
        assertTrue(StandInApp.idleUntil { activity.bookingData.store?.id == 1L })

        detail.requireView().findViewById<View>(R.id.btnCancel).performClick()
        tap(detail, "TwoButtonDialog", R.id.btnOne)
        assertTrue(StandInApp.idleUntil { booked.isCancel })
        assertEquals(1, booked.cancelType)
        assertTrue(StandInApp.idleUntil { activity.isFinishing })
    }

    /** The confirm screen of a hand gel-off booking at the shop and time, reached with the booking data the earlier steps fill. */
    private fun confirmAt(shopId: Long, shopType: Int, at: LocalDateTime, nailist: NailMaker? = null, init: BookingData.() -> Unit = {}): BookingActivity {
        val activity = booking {
            putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.STORE.type)
            putExtra(BookingActivity.KEY_SERVICE_STORE, StoreServiceData(services = mutableListOf(2), store = Shop(shopId, "Shop", 1, shopType), storeType = shopType, nailMaker = nailist))
        }
        activity.bookingData.date = at.toLocalDate().toString()
        activity.bookingData.time = at.toLocalTime().toString()
        activity.bookingData.init()
        loaded(activity)
        activity.openDesignBookingConfirm()
        assertTrue(StandInApp.idleUntil { shown(activity) is DesignBookingConfirmFragment })
        // the signed-in customer shown, as the screen loads her
        assertTrue(StandInApp.idleUntil { (shown(activity) as DesignBookingConfirmFragment).viewModel.getUserData() != null })
        loaded(activity)
        shown(activity)!!.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        return activity
    }

    /** The alert the confirm screen shows for a refused booking; its recovery button tapped. */
    private fun recover(activity: BookingActivity): Intent {
        fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        assertTrue(StandInApp.idleUntil { alert() != null })
        alert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StandInApp.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun refusedBookingsLeadToTheirRecoveryScreens() {
        StandInApp.signIn("hanako@example.com", "password1")
        val store = StandInApp.server.store()
        val count = store.bookings.size
        val day = openDayThisWeek(4)

        // 409 the seats were taken meanwhile: the shop's detail, to book there again
        fillShop(4, day.atTime(16, 0))
        val taken = recover(confirmAt(4, 3, day.atTime(16, 0)))
        assertEquals(BookingActivity::class.java.name, taken.component!!.className)
        assertEquals(4L, taken.getLongExtra(BookingActivity.KEY_SHOP_ID, -1))

        // 412 the time has passed: the date change
        val past = recover(confirmAt(4, 3, store.now().minusDays(1).withHour(13).withMinute(0).withSecond(0).withNano(0)))
        assertEquals(BookingChangeDataActivity.Type.DATE.ordinal, past.getIntExtra(BookingChangeDataActivity.KEY_CHANGE_TYPE, -1))

        // 429 the chosen nailist is busy then (another customer has her): the nailist change
        Bookings(store).book(Booking().apply {
            userId = 950
            shopId = 4
            nailistId = 41
            start = day.atTime(11, 0)
            services.add(3)
        })
        val busy = recover(confirmAt(4, 3, day.atTime(11, 0), NailMaker(41, "Yamamoto", null)))
        assertEquals(BookingChangeDataActivity.Type.NAIL_LIST.ordinal, busy.getIntExtra(BookingChangeDataActivity.KEY_CHANGE_TYPE, -1))

        // a junior shop refuses designs dearer than its cap before anything is sent
        val junior = confirmAt(2, StoreType.TYPE_JUNIOR.value, openDayThisWeek(2).atTime(13, 0)) {
            handData.nailData = BookingNailDetailData(price = 7000f)
        }
        assertTrue(StandInApp.idleUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } })
        assertTrue(shown(junior) is DesignBookingConfirmFragment)
        // none of hanako's got stored
        assertTrue(store.bookings.drop(count).none { it.userId == 1L })
    }

    @Test
    fun sameDayCancelSendsToTheShopInsteadOfCancelling() {
        StandInApp.signIn("hanako@example.com", "password1")
        val store = StandInApp.server.store()
        val booked = bookedAhead(1, 4, 16)
        try {
            // the morning of the booking's day
            store.setClock(Clock.fixed(booked.start.withHour(8).atZone(Store.ZONE).toInstant(), Store.ZONE))
            val activity = booking { putExtra(BookingActivity.KEY_ORDER_ID, booked.id) }
            val detail = shown(activity) as BookingBookedDetailFragment
            assertTrue(StandInApp.idleUntil { activity.bookingData.store?.id == 1L })
            detail.requireView().findViewById<View>(R.id.btnCancel).performClick()
            tap(detail, "OneButtonDialog", R.id.btnOne)
            assertTrue(StandInApp.idleUntil { shown(activity) is StoreDetailFragment })
            assertTrue(!booked.isCancel)
        } finally {
            store.setClock(Clock.system(Store.ZONE))
        }
    }

    /** The booked detail's date change: the change screen run with the intent the detail starts, a slot tapped there, its result handed back. */
    private fun changeTime(activity: BookingActivity, detail: BookingBookedDetailFragment, time: String, beforeResult: () -> Unit = {}) {
        detail.requireView().findViewById<View>(R.id.btnChangeDate).performClick()
        assertTrue(StandInApp.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BookingChangeDataActivity.Type.DATE.ordinal, started.intent.getIntExtra(BookingChangeDataActivity.KEY_CHANGE_TYPE, -1))
        val change = Robolectric.buildActivity(BookingChangeDataActivity::class.java, started.intent).setup().get()
        assertTrue(StandInApp.idleUntil { StandInApp.shown(change, R.id.frContainer) is BookingChangeDateFragment })
        val dateScreen = StandInApp.shown(change, R.id.frContainer) as BookingChangeDateFragment
        assertTrue(StandInApp.idleUntil { dateScreen.viewModel.getDataTimes().isNotEmpty() })
        val list = dateScreen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val day = change.getBookingData().date
        (list.adapter as WeekAdapter).onItemClicked(list, TimeView.TimeType.AVAILABLE, time, day, 0)
        assertTrue(StandInApp.idleUntil { change.isFinishing })
        beforeResult()
        shadowOf(activity).receiveResult(started.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
    }

    @Test
    fun bookedBookingChangesItsTimeButNotWithinTheHour() {
        StandInApp.signIn("hanako@example.com", "password1")
        val store = StandInApp.server.store()
        val booked = bookedAhead(1, 5, 18)
        val activity = booking { putExtra(BookingActivity.KEY_ORDER_ID, booked.id) }
        val detail = shown(activity) as BookingBookedDetailFragment
        assertTrue(StandInApp.idleUntil { activity.bookingData.store?.id == 1L })

        changeTime(activity, detail, "11:00")
        assertTrue(StandInApp.idleUntil { booked.start.hour == 11 })

        try {
            // the next change reaches the stand-in half an hour before the start: refused, and the change buttons go
            changeTime(activity, detail, "12:00") {
                store.setClock(Clock.fixed(booked.start.minusMinutes(30).atZone(Store.ZONE).toInstant(), Store.ZONE))
            }
            val changeDate = detail.requireView().findViewById<View>(R.id.btnChangeDate)
            assertTrue(StandInApp.idleUntil { changeDate.visibility != View.VISIBLE })
            assertEquals(11, booked.start.hour)
        } finally {
            store.setClock(Clock.system(Store.ZONE))
        }
    }

    /** A row of a list on screen, tapped on the view that takes the tap. */
    private fun tapRow(list: RecyclerView, position: Int, viewId: Int? = null) {
        assertTrue(StandInApp.idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (viewId?.let { row.findViewById<View>(it) } ?: row).performClick()
    }

    @Test
    fun calendarBookingGoesFromServicesThroughAreaAndShopToItsSeats() {
        loadMasters()
        StandInApp.signIn("hanako@example.com", "password1")
        val activity = booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.DATE.type) }
        val menu = shown(activity) as BookingMenuFragment
        // the stand-in's hand services
        val hands = menu.requireView().findViewById<RecyclerView>(R.id.rvHandServices)
        assertTrue(StandInApp.idleUntil { hands.adapter?.itemCount == 3 })
        // care is not booked from the menu
        assertEquals(listOf(1, 2, 9), menu.viewModel.getHandServices().map { it.serviceId })
        tapRow(hands, 0, R.id.btnHandGelNail)
        menu.requireView().findViewById<View>(R.id.btnBookingMenuNext).performClick()
        // gel without a design yet: how to pick the design, here without one
        assertTrue(StandInApp.idleUntil { shown(activity) is SelectDesignFragment })
        shown(activity)!!.requireView().findViewById<View>(R.id.btnSelectWithoutDesign).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookStoreAreaFragment })
        assertEquals(listOf(1), activity.bookingData.services)

        // Kanto -> its areas and shops offering the service
        tapRow(shown(activity)!!.requireView().findViewById(R.id.recyclerView), 0)
        assertTrue(StandInApp.idleUntil { shown(activity) is BookStoreFragment })
        val shops = shown(activity) as BookStoreFragment
        assertTrue(StandInApp.idleUntil { shops.viewModel.stores.any { it.store?.id == 1L } })
        val row = shops.viewModel.stores.indexOfFirst { it.store?.id == 1L }
        tapRow(shops.requireView().findViewById(R.id.recyclerView), row)
        assertTrue(StandInApp.idleUntil { shown(activity) is StoreDetailFragment })
        val detail = shown(activity) as StoreDetailFragment
        assertTrue(StandInApp.idleUntil { detail.viewModel.storeDetail?.storeId == 1L })
        pause()
        detail.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        // a standard shop: straight to its seats
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingSelectDateFragment })
        assertEquals(1L, activity.bookingData.store?.id)
        val seats = (shown(activity) as BookingSelectDateFragment).viewModel.getDataTimes()
        assertTrue(StandInApp.idleUntil { seats.isNotEmpty() })
    }

    @Test
    fun plusShopFromItsLinkAsksForAStylistThenItsServices() {
        StandInApp.signIn("hanako@example.com", "password1")
        val activity = booking { putExtra(BookingActivity.KEY_SHOP_ID, 4L) }
        val detail = shown(activity) as StoreDetailFragment
        assertTrue(StandInApp.idleUntil { detail.viewModel.storeDetail?.storeId == 4L })
        pause()
        detail.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        // the plus shop's notice, then its nailists
        assertTrue(StandInApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("OneButtonDialog") != null })
        (activity.supportFragmentManager.findFragmentByTag("OneButtonDialog") as DialogFragment).requireDialog()
            .findViewById<View>(R.id.btnOne).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingNailListFragment })
        val stylists = shown(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvNailList)
        assertTrue(StandInApp.idleUntil { stylists.adapter?.itemCount ?: 0 >= 2 })
        val names = (shown(activity) as BookingNailListFragment).viewModel.getNailList()
        val yamamoto = names.indexOfFirst { it?.id == 41L }
        tapRow(stylists, yamamoto)
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingMenuFragment })
        assertEquals(41L, activity.bookingData.nailMaker?.id)
        assertEquals(StoreType.TYPE_PLUS.value, activity.bookingData.storeType)
    }

    /** A map marker as the map hands it to its click listener, carrying the tag the app gave it. */
    private fun marker(tag: Any): Marker {
        val delegate = Marker::class.java.constructors.single().parameterTypes[0]
        val proxy = Proxy.newProxyInstance(delegate.classLoader, arrayOf(delegate)) { _, method, _ ->
            if (method.returnType == IObjectWrapper::class.java) ObjectWrapper.wrap(tag) else null
        }
        return Marker::class.java.constructors.single().newInstance(proxy) as Marker
    }

    @Test
    fun nearMeShowsTheShopsThenTheTappedOnesDetail() {
        val activity = booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type) }
        val near = shown(activity) as NearMeFragment
        // the maps library initialised (as the map's start does on a device), the map ready, then a location fix
        val factories = ICameraUpdateFactoryDelegate::class.java
        CameraUpdateFactory::class.java.methods.single { it.parameterTypes.singleOrNull() == factories }
            .invoke(null, Proxy.newProxyInstance(factories.classLoader, arrayOf(factories)) { _, method, _ ->
                if (method.returnType == IObjectWrapper::class.java) ObjectWrapper.wrap(Any()) else null
            })
        NearMeFragment::class.java.getDeclaredMethod("initMapAsync", GoogleMap::class.java)
            .apply { isAccessible = true }.invoke(near, null)
        assertTrue(StandInApp.idleUntil { near.viewModel.getNearMe().size == StandInApp.server.store().shops.size })
        val fix = Location("fused").apply { latitude = 35.69; longitude = 139.70 }
        (NearMeFragment::class.java.getDeclaredField("locationCallBack").apply { isAccessible = true }.get(near) as LocationCallback)
            .onLocationResult(LocationResult.create(listOf(fix)))

        // the Shinjuku Loco marker: its hours, then its detail for booking there
        near.onMarkerClick(marker(3L))
        tap(near, "OneButtonDialog", R.id.btnOne)
        assertTrue(StandInApp.idleUntil { (shown(activity) as? StoreDetailFragment)?.viewModel?.storeDetail?.storeId == 3L })
        assertTrue(activity.isBookingWithStore())
    }

    @Test
    fun designChosenInsideTheBookingOpensItsDetailWithTheBooking() {
        StandInApp.signIn("hanako@example.com", "password1")
        val activity = booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.DATE.type) }
        // the menu's hand gel chosen, as its Next leaves it
        activity.bookingData.services.add(1)
        activity.openSelectDesign()
        assertTrue(StandInApp.idleUntil { shown(activity) is SelectDesignFragment })
        shown(activity)!!.requireView().findViewById<View>(R.id.btnSelectByDesign).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingDesignContainerFragment })
        val container = shown(activity)!!
        assertTrue(StandInApp.idleUntil {
            container.childFragmentManager.fragments.filterIsInstance<BookingDesignFragment>().any { it.viewModel.nailList.isNotEmpty() }
        })
        val designs = container.childFragmentManager.fragments.filterIsInstance<BookingDesignFragment>().first { it.viewModel.nailList.isNotEmpty() }
        val nail = designs.viewModel.nailList[0]
        tapRow(designs.requireView().findViewById(R.id.recyclerView), 0, R.id.clParent)
        assertTrue(StandInApp.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CatalogDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(nail.id, opened.getLongExtra("key_id", -1))
        assertEquals(BookingType.DATE.type, opened.getIntExtra(BookingActivity.KEY_BOOKING_TYPE, -1))
        assertEquals(listOf(1), opened.getParcelableExtra<StoreServiceData>(BookingActivity.KEY_SERVICE_STORE)!!.services)
    }
}
