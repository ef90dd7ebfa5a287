package vn.fenridor.fastnail.booking

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailFragment
import vn.fenridor.fastnail.features.home.booking.done.BookingDoneFragment
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.data.model.TimeData
import vn.fenridor.fastnail.features.home.booking.change.naillist.ChangeNailListFragment
import vn.fenridor.fastnail.features.home.booking.change.option.ChangeOptionFragment
import vn.fenridor.fastnail.features.home.booking.change.store.ChangeStoreFragment

/**
 * The booking flow hosted by BookingActivity, against the stand-in server: how each booking type
 * starts, services, areas, shops, stylists and the nearest shops, the seats the stand-in computes,
 * the nail spec and options, confirming and the refusals the app recovers from, and a booked
 * booking's detail, change and cancel.
 */
@RunWith(RobolectricTestRunner::class)
class BookingFlowTest {

    /**
     * This runs before every test, since Robolectric builds a new application for each one.
     */
    @Before
    fun startFirebase() = StandInApp.startFirebase()

    private fun booking(init: Intent.() -> Unit): BookingActivity {
        // Read only for the side effect of the property's first access, before the activity is
        // built.
        StandInApp.server
        val intent = Intent(StandInApp.context, BookingActivity::class.java).apply(init)
        return Robolectric.buildActivity(BookingActivity::class.java, intent).setup().get()
    }

    /** The 600 ms a screen's button waits before it takes another tap, passed on the main looper. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    /** No loading dialog on the screen: nothing is under it, and what it loaded the screen has taken on the main thread. */
    private fun idle(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("ProgressDialog")?.isAdded != true

    /** Until the screen's loading dialog is gone (nothing can be tapped under it). */
    private fun loaded(activity: FragmentActivity) = assertTrue(StandInApp.idleUntil { idle(activity) })

    private fun shown(activity: BookingActivity): Fragment? = StandInApp.shown(activity, R.id.frContainer)

    /** A dialog the fragment shows, found by the tag it is shown under, and one of its buttons tapped. */
    private fun tap(host: Fragment, tag: String, buttonId: Int) {
        // A dialog fragment is added by a transaction, so it may not be in the manager right after
        // the tap. The cast fails if the tag holds a fragment that is not a DialogFragment.
        assertTrue(StandInApp.idleUntil { host.childFragmentManager.findFragmentByTag(tag) != null })
        val dialog = host.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireDialog().findViewById<View>(buttonId).performClick()
    }

    /** A booking of hanako's at the shop, [days] ahead on an open day at [hour], made at the stand-in. */
    private fun bookedAhead(shopId: Long, days: Long, hour: Int, init: Booking.() -> Unit = {}): Booking {
        val store = StandInApp.server.store()
        val bookings = Bookings(store)
        val shop = bookings.shop(shopId)
        // The day comes from the store's clock, so a test that fixes that clock moves it as well.
        // Closed days push it later, never earlier, than [days].
        var day = LocalDate.now(store.clock()).plusDays(days)
        while (Bookings.isClosed(shop, day)) day = day.plusDays(1)
        return bookings.book(Booking().apply {
            // The user id that the checks on a made booking's userId expect for the signed-in
            // account.
            userId = 1
            this.shopId = shopId
            start = day.atTime(LocalTime.of(hour, 0))
            services.add(3)
            parts.add(Booking.Part().apply { hfSection = 1 })
            // init runs last, so it can overwrite these defaults. For example, one test replaces
            // services[0] and fills parts[0].
            init()
        })
    }

    /**
     * The master data the splash stores (nail lengths, regions...), loaded as the app does at its start;
     * the splash is then ended, so that it starts no Home later among the screens the test takes.
     */
    private fun loadMasters() {
        // Skipped when nail lengths are already stored, so no second launcher is started.
        if (StandInApp.localRepository().getNailLengths().isNotEmpty()) return
        StandInApp.server
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java, StandInApp.launcherIntent).setup()
        assertTrue(StandInApp.idleUntil { StandInApp.localRepository().getNailLengths().isNotEmpty() })
        splash.pause().stop().destroy()
    }

    /** Every seat of the shop taken at that time by other customers. */
    private fun fillShop(shopId: Long, at: java.time.LocalDateTime) {
        val bookings = Bookings(StandInApp.server.store())
        val shop = bookings.shop(shopId)
        // One booking per seat at the same start fills the shop at that time. The user ids 901 and
        // up keep them apart from the signed-in user's bookings.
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
        // Throws NoSuchElementException if all four days from today + 2 to today + 5 are closed.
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
        // The design type seeds service 1 on its own and keeps the hand id given in the intent.
        assertEquals(listOf(1), design.bookingData.services)
        assertEquals(3L, design.bookingData.handId)
        // a shop link: that shop's detail, as a store booking
        val shop = booking { putExtra(BookingActivity.KEY_SHOP_ID, 4L) }
        assertTrue(shown(shop) is StoreDetailFragment)
        assertTrue(shop.isBookingWithStore())
    }

    /** The seat of that day and time tapped on the week grid of the date screen shown. */
    private fun tapSeat(screen: Fragment, grid: List<TimeData>, day: String, time: String) {
        // Rows are times and each row's dates are the week's days. A time or day not in the grid
        // gives −1, and the lookup throws.
        val row = grid.indexOfFirst { it.time == time }
        val column = grid[row].dates.indexOf(day)
        // The id list must keep the order of the row's dates: column 0 taps vMon and column 6 taps
        // vSun.
        tapRow(screen.requireView().findViewById(R.id.recyclerView), row, listOf(R.id.vMon, R.id.vTue, R.id.vWed, R.id.vThur, R.id.vFri, R.id.vSat, R.id.vSun)[column])
    }

    /** On the spec shown, its nail-off screen opened, the item [itemId] ticked there and taken back (alone), then the spec's Next. */
    private fun nailOffThenNext(activity: BookingActivity, itemId: Long) {
        val spec = shown(activity) as BookingDetailFragment
        loaded(activity)
        spec.requireView().findViewById<View>(R.id.vNailOff).findViewById<View>(R.id.viewNailSpecChosenClick).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingOptionFragment })
        val offs = shown(activity) as BookingOptionFragment
        // The options arrive asynchronously. The row position is computed only once the item is
        // listed.
        assertTrue(StandInApp.idleUntil { offs.viewModel.getNailOptions().any { it.itemId == itemId } })
        tapRow(offs.requireView().findViewById(R.id.recyclerView), offs.viewModel.getNailOptions().indexOfFirst { it.itemId == itemId }, R.id.vSelect)
        offs.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        // An identity check: the spec must return as the same instance, not as a new screen.
        assertTrue(StandInApp.idleUntil { shown(activity) === spec })
        // the spec shows the chosen nail-off alone: the "none" it gave way to is not taken back
        assertEquals(listOf(itemId), spec.viewModel.nailOffs.map { it.itemId })
        // The Next button ignores a tap within 600 ms of the previous one, and the nail-off submit
        // was just tapped.
        pause()
        spec.requireView().findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun handAndFootBookedForTodayThroughTheScreensThenItsCancelCallsTheShop() {
        loadMasters()
        val store = StandInApp.server.store()
        val day = openDayThisWeek(1)
        // Filling 10:00 is what makes that seat show as not available in the grid below.
        fillShop(1, day.atTime(10, 0))
        // The booking made later is expected at this index, which assumes bookings are appended
        // and nothing else books in between.
        val before = store.bookings.size
        try {
            // the morning of the booking's day
            store.setClock(Clock.fixed(day.atTime(8, 0).atZone(Store.ZONE).toInstant(), Store.ZONE))
            StandInApp.signIn("hanako@example.com", "password1")
            val activity = booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.DATE.type) }
            val menu = shown(activity) as BookingMenuFragment
            val hands = menu.requireView().findViewById<RecyclerView>(R.id.rvHandServices)
            // The three hand services must be listed before row 0 can be tapped.
            assertTrue(StandInApp.idleUntil { hands.adapter?.itemCount == 3 })
            tapRow(hands, 0, R.id.btnHandGelNail)
            // The foot list's rows use the same button id as the hand list's.
            tapRow(menu.requireView().findViewById(R.id.rvFootServices), 0, R.id.btnHandGelNail)
            menu.requireView().findViewById<View>(R.id.btnBookingMenuNext).performClick()
            // gel without a design yet: how to pick the design, here without one
            assertTrue(StandInApp.idleUntil { shown(activity) is SelectDesignFragment })
            shown(activity)!!.requireView().findViewById<View>(R.id.btnSelectWithoutDesign).performClick()
            assertTrue(StandInApp.idleUntil { shown(activity) is BookStoreAreaFragment })
            assertEquals(listOf(1, 4), activity.bookingData.services)
            // Kanto -> its areas and shops offering the services -> Shibuya's detail -> its seats
            tapRow(shown(activity)!!.requireView().findViewById(R.id.recyclerView), 0)
            assertTrue(StandInApp.idleUntil { shown(activity) is BookStoreFragment })
            val shops = shown(activity) as BookStoreFragment
            assertTrue(StandInApp.idleUntil { shops.viewModel.stores.any { it.store?.id == 1L } })
            tapRow(shops.requireView().findViewById(R.id.recyclerView), shops.viewModel.stores.indexOfFirst { it.store?.id == 1L })
            assertTrue(StandInApp.idleUntil { (shown(activity) as? StoreDetailFragment)?.viewModel?.storeDetail?.storeId == 1L })
            // Passes the 600 ms tap guard before the shop's submit.
            pause()
            assertEquals(View.VISIBLE, shown(activity)!!.requireView().findViewById<View>(R.id.llMapView).visibility)
            shown(activity)!!.requireView().findViewById<View>(R.id.btnSubmit).performClick()
            assertTrue(StandInApp.idleUntil { shown(activity) is BookingSelectDateFragment })
            val date = shown(activity) as BookingSelectDateFragment
            val grid = date.viewModel.getDataTimes()
            // Waiting for the 20:30 row and the last row's Sunday cell lets the whole week grid
            // load before cells are read.
            assertTrue(StandInApp.idleUntil { idle(activity) && grid.any { it.time == "20:30" } && grid.last().sun == TimeView.TimeType.NOT_BUSINESS.value })
            // three hours of gel: not at the full 10:00 nor at 18:30 (past the 21:00 closing), but at 13:00
            assertEquals(listOf(TimeView.TimeType.NOT_AVAILABLE, TimeView.TimeType.NOT_AVAILABLE, TimeView.TimeType.AVAILABLE).map { it.value },
                listOf("10:00", "18:30", "13:00").map { t -> grid.first { it.time == t }.run { listOf(mon, tue, wed, thu, fri, sat, sun)[dates.indexOf(day.toString())] } })
            tapSeat(date, grid, day.toString(), "13:00")

            // the hand spec: the nail-off screen's "none" gives way to a real one, then Next leads on to the foot spec
            assertTrue(StandInApp.idleUntil { shown(activity) is BookingDetailFragment })
            val hand = shown(activity)
            // Hand gets nail-off 2 and foot gets 1. The stored parts are checked below in that
            // order, as [[2], [1]].
            nailOffThenNext(activity, 2)
            assertTrue(StandInApp.idleUntil { shown(activity).let { it is BookingDetailFragment && it !== hand } })
            nailOffThenNext(activity, 1)
            assertTrue(StandInApp.idleUntil { shown(activity) is DesignBookingConfirmFragment })
            val confirm = shown(activity) as DesignBookingConfirmFragment
            assertTrue(StandInApp.idleUntil { confirm.viewModel.getUserData() != null })
            loaded(activity)

            // the shop change opens on the shops of the booking's area
            val (_, shopChange) = changeScreen(activity) { confirm.requireView().findViewById<View>(R.id.btnChangeStore).performClick() }
            // This change screen is never finished, and its result is not handed back, so the
            // booking is still made at shop 1.
            assertTrue(StandInApp.idleUntil { (StandInApp.shown(shopChange, R.id.frContainer) as? ChangeStoreFragment)?.viewModel?.stores?.any { it.store?.id == 1L } == true })

            confirm.requireView().findViewById<View>(R.id.btnSubmit).performClick()
            assertTrue(StandInApp.idleUntil { shown(activity) is BookingDoneFragment })
            val made = store.bookings[before]
            assertEquals(1L, made.userId)
            assertEquals(day.atTime(13, 0), made.start)
            assertEquals(listOf(listOf(2L), listOf(1L)), made.parts.map { part -> part.items.map { it.itemId } })

            // done -> its booked detail -> cancel: on the day only by calling the shop, whose detail opens
            shown(activity)!!.requireView().findViewById<View>(R.id.btnBookingDoneConfirm).performClick()
            assertTrue(StandInApp.idleUntil { shown(activity) is BookingBookedDetailFragment })
            val booked = shown(activity) as BookingBookedDetailFragment
            assertTrue(StandInApp.idleUntil { booked.requireView().findViewById<TextView>(R.id.tvStoreName).text.isNotEmpty() })
            loaded(activity)
            assertTrue(booked.requireView().findViewById<RecyclerView>(R.id.vOrderList).childCount > 0)
            booked.requireView().findViewById<View>(R.id.btnCancel).performClick()
            // On the booking's own day, the cancel only offers a one-button dialog that opens the
            // shop's detail. The booking stays uncancelled.
            tap(booked, "OneButtonDialog", R.id.btnOne)
            assertTrue(StandInApp.idleUntil { shown(activity) is StoreDetailFragment })
            assertTrue(!made.isCancel)
        } finally {
            // Restored in finally, so a failed assertion does not leave the clock fixed for later
            // code in this process.
            store.setClock(Clock.system(Store.ZONE))
        }
    }

    @Test
    fun bookedDetailCancelsTheBookingAtTheStandIn() {
        StandInApp.signIn("hanako@example.com", "password1")
        val booked = bookedAhead(1, 3, 14)
        val (activity, detail) = bookedDetail(booked)
        detail.requireView().findViewById<View>(R.id.btnCancel).performClick()
        // On the two-button dialog, btnOne confirms the cancel.
        tap(detail, "TwoButtonDialog", R.id.btnOne)
        assertTrue(StandInApp.idleUntil { booked.isCancel })
        assertEquals(1, booked.cancelType)
        assertTrue(StandInApp.idleUntil { activity.isFinishing })
    }

    /** A store booking of a hand gel-off (or of design [handId]) at the shop: its seat at [at] tapped, a nail-off given, its confirm submitted after [beforeSubmit]. */
    private fun confirmAt(shopId: Long, shopType: Int, at: LocalDateTime, nailist: NailMaker? = null, handId: Long = -1, beforeSubmit: () -> Unit = {}): BookingActivity {
        val activity = booking {
            putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.STORE.type)
            putExtra(BookingActivity.KEY_HAND_ID, handId)
            // A handId of −1 means no design and books service 2. Any other handId books service 1
            // with that design. The shop name given here is not checked.
            putExtra(BookingActivity.KEY_SERVICE_STORE, StoreServiceData(services = mutableListOf(if (handId == -1L) 2 else 1), store = Shop(shopId, "Shop", 1, shopType), storeType = shopType, nailMaker = nailist))
        }
        val date = shown(activity) as BookingSelectDateFragment
        // Waits until the loading dialog is gone and the row for the wanted time exists, before a
        // seat is tapped.
        assertTrue(StandInApp.idleUntil { idle(activity) && date.viewModel.getDataTimes().any { it.time == at.toLocalTime().toString() } })
        tapSeat(date, date.viewModel.getDataTimes(), at.toLocalDate().toString(), at.toLocalTime().toString())
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingDetailFragment })
        nailOffThenNext(activity, 1)
        // the signed-in customer shown, as the confirm screen loads her
        assertTrue(StandInApp.idleUntil { (shown(activity) as? DesignBookingConfirmFragment)?.viewModel?.getUserData() != null })
        loaded(activity)
        // Runs after the confirm screen has loaded and before submit. Server state changed here
        // differs from what the screen showed, and that provokes each refusal.
        beforeSubmit()
        shown(activity)!!.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        return activity
    }

    /** The alert the confirm screen shows for a refused booking; its recovery button tapped. */
    private fun recover(activity: BookingActivity): Intent {
        // The newest AlertDialog still showing. Dialogs from earlier refusals in the same test are
        // still in ShadowDialog's list.
        fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        assertTrue(StandInApp.idleUntil { alert() != null })
        // The negative button is the one that leads to the recovery screen.
        alert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StandInApp.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun refusedBookingsLeadToTheirRecoveryScreens() {
        loadMasters()
        StandInApp.signIn("hanako@example.com", "password1")
        val store = StandInApp.server.store()
        val count = store.bookings.size
        val day = openDayThisWeek(4)

        // 409 the seats were taken meanwhile: the shop's detail, to book there again
        val taken = recover(confirmAt(4, 3, day.atTime(16, 0)) { fillShop(4, day.atTime(16, 0)) })
        assertEquals(BookingActivity::class.java.name, taken.component!!.className)
        assertEquals(4L, taken.getLongExtra(BookingActivity.KEY_SHOP_ID, -1))

        // 412 the time has passed meanwhile: the date change (signed in at that hour, so the session holds)
        fun at(hour: Int, minute: Int) = store.setClock(Clock.fixed(day.atTime(hour, minute).atZone(Store.ZONE).toInstant(), Store.ZONE))
        val past = try {
            // At 12:40, 13:00 is still offered. Moving to 13:05 before submit makes it past.
            at(12, 40)
            StandInApp.signIn("hanako@example.com", "password1")
            recover(confirmAt(4, 3, day.atTime(13, 0)) { at(13, 5) })
        } finally {
            // The clock is restored even when the recovery check fails.
            store.setClock(Clock.system(Store.ZONE))
        }
        assertEquals(BookingChangeDataActivity.Type.DATE.ordinal, past.getIntExtra(BookingChangeDataActivity.KEY_CHANGE_TYPE, -1))

        // 429 the chosen nailist is busy then (another customer has her): the nailist change
        val busy = recover(confirmAt(4, 3, day.atTime(11, 0), NailMaker(41, "Yamamoto", null)) {
            Bookings(store).book(Booking().apply {
                userId = 950
                shopId = 4
                nailistId = 41
                start = day.atTime(11, 0)
                services.add(3)
            })
        })
        assertEquals(BookingChangeDataActivity.Type.NAIL_LIST.ordinal, busy.getIntExtra(BookingChangeDataActivity.KEY_CHANGE_TYPE, -1))

        // a junior shop refuses designs dearer than its cap (design 5: 9,878 yen) before anything is sent
        val junior = confirmAt(2, StoreType.TYPE_JUNIOR.value, openDayThisWeek(2).atTime(13, 0), handId = 5)
        // The alert comes while the confirm screen is still shown; the test then checks that no
        // booking of the signed-in user was stored.
        assertTrue(StandInApp.idleUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } })
        assertTrue(shown(junior) is DesignBookingConfirmFragment)
        // none of hanako's got stored
        assertTrue(store.bookings.drop(count).none { it.userId == 1L })
    }

    /** The change screen that [tapChange] starts, run from the intent it starts (as the system would). */
    private fun changeScreen(activity: BookingActivity, tapChange: () -> Unit): Pair<Intent, BookingChangeDataActivity> {
        tapChange()
        // The change screen is started for a result. receiveResult later needs this same intent to
        // find its request code.
        assertTrue(StandInApp.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // Robolectric does not launch started activities, so the change screen is built here from
        // the captured intent.
        return started to Robolectric.buildActivity(BookingChangeDataActivity::class.java, started).setup().get()
    }

    /** The change screen's result handed back to the screen that started it, once it finishes. */
    private fun handBack(activity: BookingActivity, started: Intent, change: BookingChangeDataActivity) {
        assertTrue(StandInApp.idleUntil { change.isFinishing })
        // The started intent must be the one captured when the screen was started for a result;
        // receiveResult matches on it.
        shadowOf(activity).receiveResult(started, shadowOf(change).resultCode, shadowOf(change).resultIntent)
    }

    /** The booked detail of [booked], opened as My Page's booking list and the booked-detail push open it. */
    private fun bookedDetail(booked: Booking): Pair<BookingActivity, BookingBookedDetailFragment> {
        val activity = booking { putExtra(BookingActivity.KEY_ORDER_ID, booked.id) }
        // The booked detail is usable only once the booking's shop is loaded into bookingData.
        assertTrue(StandInApp.idleUntil { activity.bookingData.store?.id == booked.shopId })
        loaded(activity)
        return activity to shown(activity) as BookingBookedDetailFragment
    }

    /** The booked detail's date change: a seat tapped on the change screen, its result handed back. */
    private fun changeTime(activity: BookingActivity, detail: BookingBookedDetailFragment, time: String, beforeResult: () -> Unit = {}) {
        val (started, change) = changeScreen(activity) { detail.requireView().findViewById<View>(R.id.btnChangeDate).performClick() }
        assertTrue(StandInApp.idleUntil { StandInApp.shown(change, R.id.frContainer) is BookingChangeDateFragment })
        val dateScreen = StandInApp.shown(change, R.id.frContainer) as BookingChangeDateFragment
        assertTrue(StandInApp.idleUntil { idle(change) && dateScreen.viewModel.getDataTimes().any { it.time == time } })
        // The seat is tapped on the day that change.getBookingData().date holds.
        tapSeat(dateScreen, dateScreen.viewModel.getDataTimes(), change.getBookingData().date, time)
        // Runs after the seat tap and before the result goes back, so the change request meets the
        // clock set here.
        beforeResult()
        handBack(activity, started, change)
    }

    @Test
    fun bookedBookingChangesItsTimeButNotWithinTheHour() {
        StandInApp.signIn("hanako@example.com", "password1")
        val store = StandInApp.server.store()
        // 18:00 five days ahead, then moved to 11:00 the same day.
        val booked = bookedAhead(1, 5, 18)
        val (activity, detail) = bookedDetail(booked)

        changeTime(activity, detail, "11:00")
        assertTrue(StandInApp.idleUntil { booked.start.hour == 11 })

        try {
            // the next change reaches the stand-in half an hour before the start: refused, and the change buttons go
            changeTime(activity, detail, "12:00") {
                // 30 minutes before the 11:00 start, which puts the change within the hour.
                store.setClock(Clock.fixed(booked.start.minusMinutes(30).atZone(Store.ZONE).toInstant(), Store.ZONE))
            }
            val changeDate = detail.requireView().findViewById<View>(R.id.btnChangeDate)
            assertTrue(StandInApp.idleUntil { changeDate.visibility != View.VISIBLE })
            assertEquals(11, booked.start.hour)
        } finally {
            store.setClock(Clock.system(Store.ZONE))
        }
    }

    @Test
    fun bookedChangesOpenOnTheBookingsStylistsOptionsAndDesign() {
        loadMasters()
        StandInApp.signIn("hanako@example.com", "password1")
        // a hand gel of design 3 (photo 100021) with the gel change option, by Nakamura at the plus shop
        val booked = bookedAhead(4, 6, 14) {
            // Nailist 42 is booked first, so that choosing 41 below shows as a change.
            nailistId = 42
            services[0] = 1
            parts[0].nailId = 3
            parts[0].items.addAll(listOf(1L, 13L).map { id -> Booking.Item().apply { itemId = id } })
        }
        val (activity, detail) = bookedDetail(booked)
        val view = detail.requireView()

        // the stylist change lists the shop's stylists; Yamamoto chosen is booked
        val (toStylists, stylists) = changeScreen(activity) { view.findViewById<View>(R.id.btnChangeNailList).performClick() }
        val list = stylists.findViewById<RecyclerView>(R.id.rvNailList)
        // At least two stylists are needed, so that picking one is a real choice.
        assertTrue(StandInApp.idleUntil { list.adapter?.itemCount ?: 0 >= 2 })
        tapRow(list, (StandInApp.shown(stylists, R.id.frContainer) as ChangeNailListFragment).viewModel.getNailList().indexOfFirst { it?.id == 41L })
        handBack(activity, toStylists, stylists)
        assertTrue(StandInApp.idleUntil { booked.nailistId == 41L })
        loaded(activity)

        // the option change shows the shop's options with the booked one ticked; the nomination fee added is booked beside it
        val (toOptions, optionChange) = changeScreen(activity) { view.findViewById<View>(R.id.vHand).findViewById<View>(R.id.btnChangeOption).performClick() }
        val options = StandInApp.shown(optionChange, R.id.frContainer) as ChangeOptionFragment
        // Waits until option 14 is offered and only 13 is preselected; item 1 is not listed among
        // the selected options.
        assertTrue(StandInApp.idleUntil { options.viewModel.getNailOptions().any { it.itemId == 14L } && options.viewModel.getNailOptionsSelected().map { it.itemId } == listOf(13L) })
        tapRow(options.requireView().findViewById(R.id.recyclerView), options.viewModel.getNailOptions().indexOfFirst { it.itemId == 14L }, R.id.vSelect)
        options.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        handBack(activity, toOptions, optionChange)
        // Sorted, since the order in which the items come back is not fixed.
        assertTrue(StandInApp.idleUntil { booked.parts.single().items.map { it.itemId }.sorted() == listOf(1L, 13L, 14L) })
        loaded(activity)

        // the spec change shows the booked design with its price
        val (_, specChange) = changeScreen(activity) { view.findViewById<View>(R.id.vHand).findViewById<View>(R.id.btnChangeNailSpec).performClick() }
        // tvPicNumber shows the design's photo number, so it ends up "100021" once design 3 is
        // loaded.
        assertTrue(StandInApp.idleUntil { specChange.findViewById<TextView>(R.id.tvPicNumber)?.text?.toString() == "100021" })
        assertTrue(specChange.findViewById<TextView>(R.id.tvPrice).text.isNotEmpty())
    }

    /** A row of a list on screen, tapped on the view that takes the tap. */
    private fun tapRow(list: RecyclerView, position: Int, viewId: Int? = null) {
        // A RecyclerView binds only rows near the visible range. Scrolling first makes the holder
        // exist after the next layout.
        list.scrollToPosition(position)
        assertTrue(StandInApp.idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        // With no viewId, or with an id the row lacks, the row itself takes the click.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (viewId?.let { row.findViewById<View>(it) } ?: row).performClick()
    }

    @Test
    fun plusShopFromItsLinkAsksForAStylistThenItsServices() {
        StandInApp.signIn("hanako@example.com", "password1")
        val activity = booking { putExtra(BookingActivity.KEY_SHOP_ID, 4L) }
        val detail = shown(activity) as StoreDetailFragment
        assertTrue(StandInApp.idleUntil { detail.viewModel.storeDetail?.storeId == 4L })
        // Passes the 600 ms tap guard before submit.
        pause()
        detail.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        // the plus shop's notice, then its nailists
        assertTrue(StandInApp.idleUntil { activity.supportFragmentManager.findFragmentByTag("OneButtonDialog") != null })
        (activity.supportFragmentManager.findFragmentByTag("OneButtonDialog") as DialogFragment).requireDialog()
            .findViewById<View>(R.id.btnOne).performClick()
        // Tapping btnOne dismisses the plus shop's notice, and then the nailist list opens.
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingNailListFragment })
        val stylists = shown(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvNailList)
        assertTrue(StandInApp.idleUntil { stylists.adapter?.itemCount ?: 0 >= 2 })
        val names = (shown(activity) as BookingNailListFragment).viewModel.getNailList()
        // −1 if nailist 41 is not listed. tapRow then waits for a row that never exists, and its
        // assertion fails.
        val yamamoto = names.indexOfFirst { it?.id == 41L }
        tapRow(stylists, yamamoto)
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingMenuFragment })
        assertEquals(41L, activity.bookingData.nailMaker?.id)
        assertEquals(StoreType.TYPE_PLUS.value, activity.bookingData.storeType)
    }

    /** A map marker as the map hands it to its click listener, carrying the tag the app gave it. */
    private fun marker(tag: Any): Marker {
        // Marker's single constructor takes its delegate interface. The proxy answers every call
        // returning an IObjectWrapper with the wrapped tag; everything else answers null, which
        // suits only methods with an object result.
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
        // The static method of CameraUpdateFactory that takes the delegate. Without it,
        // CameraUpdateFactory throws because it is not initialised.
        CameraUpdateFactory::class.java.methods.single { it.parameterTypes.singleOrNull() == factories }
            .invoke(null, Proxy.newProxyInstance(factories.classLoader, arrayOf(factories)) { _, method, _ ->
                if (method.returnType == IObjectWrapper::class.java) ObjectWrapper.wrap(Any()) else null
            })
        // initMapAsync is private, so it is called through reflection, with a null map.
        NearMeFragment::class.java.getDeclaredMethod("initMapAsync", GoogleMap::class.java)
            .apply { isAccessible = true }.invoke(near, null)
        // Every shop in the store must be listed before the location fix arrives.
        assertTrue(StandInApp.idleUntil { near.viewModel.getNearMe().size == StandInApp.server.store().shops.size })
        // The fix goes straight to the fragment's private location callback, as the location
        // service would deliver it.
        val fix = Location("fused").apply { latitude = 35.69; longitude = 139.70 }
        (NearMeFragment::class.java.getDeclaredField("locationCallBack").apply { isAccessible = true }.get(near) as LocationCallback)
            .onLocationResult(LocationResult.create(listOf(fix)))

        // the Shinjuku Loco marker: its hours, then its detail for booking there
        near.onMarkerClick(marker(3L))
        // The marker's tag is shop id 3. Its dialog's btnOne leads on to that shop's detail.
        tap(near, "OneButtonDialog", R.id.btnOne)
        assertTrue(StandInApp.idleUntil { (shown(activity) as? StoreDetailFragment)?.viewModel?.storeDetail?.storeId == 3L })
        assertTrue(activity.isBookingWithStore())
    }

    @Test
    fun designChosenInsideTheBookingOpensItsDetailWithTheBooking() {
        StandInApp.signIn("hanako@example.com", "password1")
        val activity = booking { putExtra(BookingActivity.KEY_BOOKING_TYPE, BookingType.DATE.type) }
        // the menu's hand gel chosen, then its Next
        val menu = shown(activity)!!.requireView()
        tapRow(menu.findViewById(R.id.rvHandServices), 0, R.id.btnHandGelNail)
        menu.findViewById<View>(R.id.btnBookingMenuNext).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is SelectDesignFragment })
        shown(activity)!!.requireView().findViewById<View>(R.id.btnSelectByDesign).performClick()
        assertTrue(StandInApp.idleUntil { shown(activity) is BookingDesignContainerFragment })
        val container = shown(activity)!!
        assertTrue(StandInApp.idleUntil {
            container.childFragmentManager.fragments.filterIsInstance<BookingDesignFragment>().any { it.viewModel.nailList.isNotEmpty() }
        })
        val designs = container.childFragmentManager.fragments.filterIsInstance<BookingDesignFragment>().first { it.viewModel.nailList.isNotEmpty() }
        val nail = designs.viewModel.nailList[0]
        // clParent is the view in the design row that takes the tap.
        tapRow(designs.requireView().findViewById(R.id.recyclerView), 0, R.id.clParent)
        assertTrue(StandInApp.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CatalogDetailActivity::class.java.name, opened.component!!.className)
        // The design is passed under the "key_id" extra, beside the booking's type and services.
        assertEquals(nail.id, opened.getLongExtra("key_id", -1))
        assertEquals(BookingType.DATE.type, opened.getIntExtra(BookingActivity.KEY_BOOKING_TYPE, -1))
        assertEquals(listOf(1), opened.getParcelableExtra<StoreServiceData>(BookingActivity.KEY_SERVICE_STORE)!!.services)
    }
}
