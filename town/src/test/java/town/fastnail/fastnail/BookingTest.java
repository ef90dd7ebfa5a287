/*
 * Robolectric tests that drive the booking screens against a fake server whose data lives in the
 * shared `store`. Tests mutate that store only while holding store.lock(). chooseSalonAndOptions
 * goes from a design's detail through the order dialog to the booking screen, then picks a salon
 * and option 1 of three spinners. bookUpToConfirm continues from there: freeTime finds an open
 * calendar cell, and tapping it leads to the confirm screen. Each test first logs in the test
 * user; the booking tests then call pastFirstRun. Order lists are read by reflection from the
 * history screen's adapter.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.store.Booking;
import town.fastnail.fastnail.activity.BookingActivity;
import town.fastnail.fastnail.activity.BookingConfirmActivity;
import town.fastnail.fastnail.activity.NailDetailActivity;
import town.fastnail.fastnail.activity.OrderHistoryActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.activity.UserTabActivity;
import town.fastnail.fastnail.booking.BookingCalendar;
import town.fastnail.fastnail.booking.BookingCalendarItem;
import town.fastnail.fastnail.mypage.OrderItem;

/** Booking a design: salon, options and a free time on the calendar, then the confirm screen saves it. */
public class BookingTest extends TownTest {

    /** From a design's detail to its confirm screen: salon, options and the first free time. */
    static BookingConfirmActivity bookUpToConfirm(long nailId) throws InterruptedException {
        BookingActivity booking = chooseSalonAndOptions(nailId);
        // The booking screen sits two levels below the tab activity group, and shown(tabs) later
        // returns whatever screen replaced it.
        PageTabActivity tabs = (PageTabActivity) booking.getParent().getParent();
        // A one-element array lets the lambda below store the found cell, since lambdas capture
        // only effectively final locals.
        BookingCalendarItem[] free = new BookingCalendarItem[1];
        // The calendar fills asynchronously, so this polls the search; the assignment inside the
        // condition keeps the cell that ended the wait.
        waitFor(() -> (free[0] = freeTime(booking.findViewById(R.id.layoutCalendar))) != null);
        tap(free[0].findViewById(R.id.layoutImage));
        BookingConfirmActivity confirm = (BookingConfirmActivity) shown(tabs);
        // the price comes with the booking config, after the screen is shown
        waitFor(() -> (int) ReflectionHelpers.getField(confirm, "mCurrentPriceTax") > 0);
        return confirm;
    }

    /** From a design's detail to its booking screen with a salon and the options chosen. */
    static BookingActivity chooseSalonAndOptions(long nailId) throws InterruptedException {
        // openDetail is used here only as the way to reach the design's detail screen.
        NailDetailActivity detail = openDetail(nailId);
        PageTabActivity tabs = (PageTabActivity) detail.getParent().getParent();
        // Calls the click handler directly; the dialog it opens must contain the continue button
        // tapped next.
        detail.orderClick(null);
        tap(BrowseTest.dialogWith(R.id.btnContinueOrder).findViewById(R.id.btnContinueOrder));
        BookingActivity booking = (BookingActivity) shown(tabs);

        Spinner off = booking.findViewById(R.id.spinnerChooseNailOffOption);
        // More than one entry must be loaded, because index 1 is selected below.
        waitFor(() -> off.getAdapter() != null && off.getAdapter().getCount() > 1);
        booking.areaClick(null);
        Dialog salons = ShadowDialog.getLatestDialog();
        // Child 1 is tapped next, so the wait needs at least two children.
        waitFor(() -> ((ViewGroup) salons.findViewById(R.id.layoutBookingArea)).getChildCount() > 1);
        tap(((ViewGroup) salons.findViewById(R.id.layoutBookingArea)).getChildAt(1).findViewById(R.id.layoutName));

        for (int id : new int[]{R.id.spinnerChooseNailOffOption, R.id.spinnerChooseNailType, R.id.spinnerChooseNailLenght}) {
            ((Spinner) booking.findViewById(id)).setSelection(1);
            // Lets each selection's callbacks run on the main looper before the next spinner
            // changes.
            idle();
        }
        return booking;
    }

    /**
     * Depth-first search of the view tree: returns the first calendar cell whose time item has
     * status 0 and passes compareTime against its own time, or null if no cell qualifies.
     */
    private static BookingCalendarItem freeTime(View view) {
        if (view instanceof BookingCalendarItem) {
            BookingCalendarItem item = (BookingCalendarItem) view;
            // A cell without a time item counts as not free.
            boolean free = item.getBookingTimeItem() != null && item.getBookingTimeItem().getStatus() == 0
                    && item.getBookingTimeItem().getBookingTime().compareTime(item.getBookingTimeItem().getTime());
            return free ? item : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BookingCalendarItem found = freeTime(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean hasOrder(OrderHistoryActivity history, long id) {
        // Compares both ids as strings, so the long argument matches whatever numeric type
        // getOrderId returns.
        return orders(history).stream().anyMatch(o -> String.valueOf(id).equals(String.valueOf(o.getOrderId())));
    }

    @Test
    public void aDesignBookedFromTheCalendarIsSavedAndShownInTheOrderHistory() throws Exception {
        logInHanako();
        pastFirstRun();
        // The count is taken first, so the wait after saving can notice the one new booking.
        int before = store.bookings.size();
        BookingConfirmActivity confirm = bookUpToConfirm(41);
        confirm.saveClick(null);
        waitFor(() -> store.bookings.size() > before);
        // New bookings are appended, so the last one is the booking this save made.
        Booking made = store.bookings.get(store.bookings.size() - 1);
        assertEquals(1, made.userId);
        assertEquals(41, (long) made.parts.get(0).nailId);
        // the price the confirm screen showed is the one the salon charges
        assertEquals(made.totalTaxed, (int) ReflectionHelpers.getField(confirm, "mCurrentPriceTax"));
        // The success dialog has to be closed before the flow moves on to the order history.
        tap(BrowseTest.dialogWith(R.id.btnOk, R.id.txtCampaignName).findViewById(R.id.btnOk));
        follow(PageTabActivity.class);
        OrderHistoryActivity history = (OrderHistoryActivity) shown(follow(UserTabActivity.class));
        waitFor(() -> hasOrder(history, made.id));
        assertTrue(hasOrder(history, made.id));
    }

    @Test
    public void aSalonOpeningAtAQuarterPastShowsItsTimesOnTheCalendar() throws Exception {
        logInHanako();
        pastFirstRun();
        synchronized (store.lock()) {
            // With opening at 10:15, slots step by half an hour from the quarter: 10:15, 10:45,
            // 11:15, 11:45.
            store.shops.forEach(s -> s.openTime = "10:15");
        }
        ViewGroup calendar = chooseSalonAndOptions(41).findViewById(R.id.layoutCalendar);
        waitFor(() -> freeTime(calendar) != null);
        List<String> times = new java.util.ArrayList<>();
        for (int i = 0; i < calendar.getChildCount(); i++) {
            // Other children of the calendar layout carry no time name and are skipped.
            if (calendar.getChildAt(i) instanceof BookingCalendar) times.add(((BookingCalendar) calendar.getChildAt(i)).timeName);
        }
        assertEquals(java.util.Arrays.asList("10:15", "10:45", "11:15", "11:45"), times.subList(0, 4));
    }

    @Test
    public void aTimeTakenMeanwhileIsRefusedWithItsMessage() throws Exception {
        logInHanako();
        pastFirstRun();
        int before = store.bookings.size();
        BookingConfirmActivity confirm = bookUpToConfirm(41);
        // the chosen time has passed by the time the user saves: 1021
        store.setClock(java.time.Clock.offset(store.clock(), java.time.Duration.ofDays(60)));
        // The server refuses the save, so the confirm screen shows the dialog with the
        // call-to-shop button instead of saving.
        confirm.saveClick(null);
        Dialog refused = BrowseTest.dialogWith(R.id.btnCallToShop);
        assertEquals(confirm.getString(R.string.message_booking_time_unavailable),
                ((TextView) refused.findViewById(R.id.txtCampaignName)).getText().toString());
        // The refusal must leave the store's booking list unchanged.
        assertEquals(before, store.bookings.size());
    }

    @Test
    public void anUpcomingOrderOpensItsDetailAndIsCancelled() throws Exception {
        logInHanako();
        UserTabActivity user = Robolectric.buildActivity(UserTabActivity.class,
                new Intent(app(), UserTabActivity.class).putExtra("index", 1).putExtra("isOrderHistory", true)).setup().get();
        OrderHistoryActivity history = (OrderHistoryActivity) shown(user);
        waitFor(() -> hasOrder(history, 2));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        List<OrderItem> items = orders(history);
        int at = 0;
        while (items.get(at).getOrderId() != 2) at++;
        list.scrollToPosition(at);
        // Idling lets the RecyclerView bind a holder for position at; without it
        // findViewHolderForAdapterPosition can return null.
        idle();
        View row = list.findViewHolderForAdapterPosition(at).itemView;

        tap(row);
        BookingConfirmActivity detail = (BookingConfirmActivity) shown(user);
        // Opening an order reuses the confirm screen, passing the order as the "OrderItem" extra.
        assertEquals(2, ((OrderItem) detail.getIntent().getSerializableExtra("OrderItem")).getOrderId());
        detail.onBackPressed();
        idle();
        // Going back must return the tab to the same history instance.
        assertEquals(history, shown(user));

        tap(row.findViewById(R.id.btnCancel));
        tap(BrowseTest.dialogWith(R.id.btnOk, R.id.btnCallToShop).findViewById(R.id.btnOk));
        // The cancellation reaches the store asynchronously, through the fake server.
        waitFor(() -> store.booking(2).isCancel);
        assertTrue(store.booking(2).isCancel);
    }

    private static List<OrderItem> orders(OrderHistoryActivity history) {
        // Reads the adapter's list by reflection, because the activity exposes no accessor for it.
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(history, "myPageAdapter"), "getOrderItems");
    }

    private OrderHistoryActivity orderHistory() {
        UserTabActivity user = Robolectric.buildActivity(UserTabActivity.class,
                new Intent(app(), UserTabActivity.class).putExtra("index", 1).putExtra("isOrderHistory", true)).setup().get();
        return (OrderHistoryActivity) shown(user);
    }

    @Test
    public void anOrderWithoutANailListOpensInItsNoNailState() throws Exception {
        logInHanako();
        OrderHistoryActivity history = orderHistory();
        waitFor(() -> hasOrder(history, 2));
        int at = 0;
        while (orders(history).get(at).getOrderId() != 2) at++;
        // an answer that leaves out the order's "nails"
        orders(history).get(at).setNailItemList(null);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        list.scrollToPosition(at);
        idle();
        tap(list.findViewHolderForAdapterPosition(at).itemView);
        // The history's grandparent is the activity group that hosts the opened detail.
        BookingConfirmActivity detail = (BookingConfirmActivity) shown((android.app.ActivityGroup) history.getParent().getParent());
        assertTrue(detail.getIntent().getBooleanExtra("state_no_nail", false));
        // the screen's loads end before this test's server does
        waitFor(() -> ReflectionHelpers.getStaticField(Loading.class, "dialog") == null);
    }

    @Test
    public void aSecondPageAskedForBeforeATabChangeStaysOutOfTheNewTab() throws Exception {
        logInHanako();
        synchronized (store.lock()) {
            // Adds ten past bookings for user 1, one to ten days back, at order 2's shop, each
            // with the next free id.
            for (int i = 1; i <= 10; i++) {
                Booking past = new Booking();
                past.id = store.nextId(store.bookings);
                past.userId = 1;
                past.shopId = store.booking(2).shopId;
                past.start = store.now().minusDays(i);
                store.bookings.add(past);
            }
        }
        OrderHistoryActivity history = orderHistory();
        // twelve orders on the all tab: the first page holds ten, and the scroll asks for the second
        waitFor(() -> orders(history).size() == 10);
        ((RecyclerView) history.findViewById(R.id.recyclerView)).scrollToPosition(9);
        idle();
        // the second page's answer waits on the main looper
        for (int i = 0; i < 2400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(25);
        }
        synchronized (store.lock()) {
            // the past tab's first page can't be answered yet
            tap(history.findViewById(R.id.order_history_tab_past));
            assertEquals(0, orders(history).size());
        }
        // Once the lock is released, the past tab gets its first page: exactly the ten added past
        // bookings.
        waitFor(() -> orders(history).size() == 10);
        // hanako's upcoming order 2 is not a past one
        assertFalse(hasOrder(history, 2));
    }

    @Test
    public void pointsAreCheckedOnTheConfirmScreenAndAgainWhenSaving() throws Exception {
        logInHanako();
        pastFirstRun();
        BookingConfirmActivity confirm = bookUpToConfirm(41);
        int priceTax = ReflectionHelpers.getField(confirm, "mCurrentPriceTax");
        // Rounds the balance up to the next hundred strictly above it: for example 250 gives (2 +
        // 1) × 100 = 300, and 300 gives 400.
        int overBalance = (app().getUserPrefs().getUser().getPoint() / 100 + 1) * 100;
        confirm.usePointClick((View) null);
        Dialog use = BrowseTest.dialogWith(R.id.txtEditPoint);
        EditText points = use.findViewById(R.id.txtEditPoint);
        // Each input is paired with the toast it must raise: 150 breaks the points rule that 100
        // passes, the second exceeds the balance, and the third exceeds the price.
        String[][] refused = {{"150", confirm.getString(R.string.title_incorrect_point_rule)},
                {String.valueOf(overBalance), confirm.getString(R.string.title_input_point_incorrect)},
                {String.valueOf(priceTax + 100), confirm.getString(R.string.title_input_point_bigger_than_price)}};
        for (String[] input : refused) {
            points.setText(input[0]);
            tap(use.findViewById(R.id.btnOk));
            // A refused input shows a toast and leaves the dialog open for the next try.
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        points.setText("100");
        tap(use.findViewById(R.id.btnOk));
        // Accepting 100 points lowers the shown taxed price by exactly 100.
        assertEquals(confirm.getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - 100),
                ((TextView) confirm.findViewById(R.id.txtPriceTax)).getText().toString());

        // the points are gone by the time the booking is saved: 1022
        synchronized (store.lock()) {
            // Deleting user 1's point logs empties the balance that the save checks again.
            store.pointLogs.removeIf(l -> l.userId == 1);
        }
        int before = store.bookings.size();
        confirm.saveClick(null);
        Dialog error = BrowseTest.dialogWith(R.id.btnCallToShop);
        assertEquals(confirm.getString(R.string.message_point_unavailable),
                ((TextView) error.findViewById(R.id.txtCampaignName)).getText().toString());
        // The refused save must not add a booking.
        assertEquals(before, store.bookings.size());
    }
}
