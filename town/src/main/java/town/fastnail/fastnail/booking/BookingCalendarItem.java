/*
 * One day cell of a booking row. It inflates R.layout.booking_calendar_item, sizes its image area,
 * and stays blank until updateStatus supplies a BookingTimeItem whose status picks the drawable. A
 * tap first sends a log request to the server and a Repro event. If the slot's time then passes
 * compareTime, the tap acts on the status: it starts the booking check, opens a dialog of shops
 * with vacancies, or shows a centred full-booking toast. updateStatus must run before the first
 * tap, because the handler reads the stored time item.
 */
package town.fastnail.fastnail.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.repro.android.Repro;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.BookingActivity;
import town.fastnail.fastnail.activity.FastNailActivity;
import town.fastnail.fastnail.adapter.ListShopAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.image.ImageItem;
import town.fastnail.fastnail.model.APIResponse;

public class BookingCalendarItem extends ImageItem {

    /**
     * The day title set by BookingCalendar. updateStatus copies it onto every BookingTimeItem it
     * receives.
     */
    private String dayOfWeek;

    public BookingTimeItem getBookingTimeItem() {
        return bookingTimeItem;
    }

    public void setBookingTimeItem(BookingTimeItem bookingTimeItem) {
        this.bookingTimeItem = bookingTimeItem;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Cell height in pixels. The width is kept in ImageItem and read through getWidthItem.
     */
    private int HEIGHT;

    private Activity mActivity = null;
    private LayoutInflater layoutInflater = null;
    private View view = null;

    private BookingTimeItem bookingTimeItem = null;

    public BookingCalendarItem(Context context, int WIDTH, int HEIGHT, BookingCalendar bookingCalendar, String dayOfWeek) {
        super(context, WIDTH);
        this.HEIGHT = HEIGHT;
        // Because of this cast, a context that is not an Activity fails when the cell is built,
        // not when it is tapped.
        this.mActivity = (Activity) context;
        // In the shown code, BookingCalendar replaces these MATCH_PARENT params with its own
        // LinearLayout.LayoutParams after construction.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.setDayOfWeek(dayOfWeek);
        this.initLayout();
    }

    private void initLayout() {

        if (this.getLayoutInflater() != null) {
            view = this.getLayoutInflater().inflate(R.layout.booking_calendar_item, null);

            LinearLayout layoutImage = (LinearLayout) view.findViewById(R.id.layoutImage);
            view.findViewById(R.id.layoutImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //store log times select date to book nails

                    callAPIaddLogOrderDateSelected();

                    // The log call above and this Repro event fire on every tap, before the time
                    // and status checks. Taps on slots that go no further are therefore recorded
                    // too.
                    Repro.track(getContext().getString(R.string.repro_title_booking) + " " + getContext().getString(R.string.repro_action_choose_time_click));

                    // When compareTime returns false for the slot time, the tap ends here after
                    // logging. The same test decides the background tint in updateStatus.
                    if (!getBookingTimeItem().getBookingTime().compareTime(getBookingTimeItem().getTime())) {
                        return;
                    }

                    // Statuses 0 and 6 go to checkBooking. Status 1 opens the vacancy dialog or
                    // the toast. Any other status does nothing beyond the logging above.
                    if (getBookingTimeItem().getStatus() == 0 || getBookingTimeItem().getStatus() == 6){

                        // The host check compares the simple class name, so a subclass of
                        // BookingActivity would not match and the tap would do nothing.
                        if (getContext().getClass().getSimpleName().equals("BookingActivity")){
                            BookingActivity activityMain = (BookingActivity) getContext();
                            activityMain.checkBooking(getBookingTimeItem());
                        }

                    }else if (getBookingTimeItem().getStatus() == 1){

                        if (getBookingTimeItem().getShopVacancy().size()>0) {

                            if (getContext().getClass().getSimpleName().equals("BookingActivity")) {

                                BookingActivity bookingActivity = (BookingActivity) getContext();

                                // getParent returns the embedding activity when BookingActivity
                                // runs as a child activity. The dialog and its inflater use that
                                // activity, and fall back to BookingActivity itself when there is
                                // none.
                                Activity parentActivity = bookingActivity.getParent();
                                if (parentActivity == null) {
                                    parentActivity = bookingActivity;
                                }
                                final Dialog dialog = new Dialog(parentActivity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                View view = LayoutInflater.from(parentActivity).inflate(R.layout.layout_popup_shop_list, null);
                                dialog.setContentView(view);

                                ListShopAdapter vacancyAdapter = new ListShopAdapter(getBookingTimeItem().getShopVacancy(), bookingActivity, dialog);
                                RecyclerView rcvShopList = (RecyclerView) view.findViewById(R.id.rcv_shop_list);
                                rcvShopList.setLayoutManager(new LinearLayoutManager(parentActivity));
                                rcvShopList.setAdapter(vacancyAdapter);
                                DisplayMetrics dm = new DisplayMetrics();
                                parentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                int height = dm.heightPixels;
                                // The dialog is as wide as the screen and half as tall: a screen
                                // height of 1920 pixels gives 960. A reported height of 0 falls
                                // back to MATCH_PARENT.
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height / 2);
                                dialog.show();
                            }
                        }
                        else {
                            if (getContext().getClass().getSimpleName().equals("BookingActivity")){
                                Activity parentActivity = ((BookingActivity) getContext()).getParent();
                                BookingActivity activityMain = (BookingActivity) getContext();
                                // Reached when the status is 1 but no shop has a vacancy. Like the
                                // dialog branch, the toast uses the parent activity when there is
                                // one.
                                Toast toast = Toast.makeText(parentActivity!=null?parentActivity:activityMain, BookingCalendarItem.this.getResources().getString(R.string.message_full_booking), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                                toast.show();
                            }
                        }
                    }

                }
            });

            // Changes the inflated layoutImage params in place before addView, so the first layout
            // pass already uses getWidthItem by HEIGHT.
            ViewGroup.LayoutParams layoutParams = layoutImage.getLayoutParams();
            layoutParams.width = this.getWidthItem();
            layoutParams.height = this.HEIGHT;

            this.addView(view);
        }

    }

    //call API store log times select date to book nails
    private void callAPIaddLogOrderDateSelected(){
        // Builds the form for addLogOrderDateSelected. shop_id and is_new_order are added only
        // when the host is a BookingActivity; click and click_date are always added. The request
        // is sent through a cast to FastNailActivity, so the host must be one.
        HashMap<String, String> params = new HashMap<>();

        if (mActivity instanceof BookingActivity) {
            // BookingActivity.bookingAreaShop must be set, or this throws before the request is
            // sent.
            params.put("shop_id", String.valueOf(((BookingActivity) mActivity).bookingAreaShop.getId()));
            if (((BookingActivity) mActivity).isUserClick()) {
                params.put("is_new_order", "1");
                Log.e("Select date type: ", "new_order");
            } else {
                params.put("is_new_order", "0");
                Log.e("Select date type: ", "edit_order");
            }
        }

        // click is the status plus one: status 0 is sent as "1", and status 6 as "7".
        params.put("click", String.valueOf(getBookingTimeItem().getStatus() + 1));
        // click_date is the slot's date and time joined by one space. Like the click handler, this
        // needs a non-null time item.
        params.put("click_date", getBookingTimeItem().getBookingTime().getDate() + " " + getBookingTimeItem().getTime());

        ((FastNailActivity) mActivity).getFastNailApplication()
                .getFastNailService().addLogOrderDateSelected(params, new FastNailCallback<APIResponse>(mActivity) {
            // Both callbacks only delegate to FastNailCallback. The request is asynchronous, and
            // the tap handling neither waits for the response nor uses it.
            @Override
            public void success(APIResponse apiResponse, Response response) {
                super.success(apiResponse, response);

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Stores the slot and copies this cell's day title onto it. The argument must be non-null,
     * because setDayOfWeek is called on it before the null check below.
     */
    public void updateStatus(BookingTimeItem bookingTimeItem) {

        this.setBookingTimeItem(bookingTimeItem);
        bookingTimeItem.setDayOfWeek(this.getDayOfWeek());

        // Returns before touching any views if inflation produced none.
        if (this.getBookingTimeItem() == null || this.view == null) {
            return;
        }

        ImageView imgImage = (ImageView) this.view.findViewById(R.id.image);
        LinearLayout layoutImage = (LinearLayout) this.view.findViewById(R.id.layoutImage);

        // Statuses 5 and 1 also tint the background when compareTime fails. A status with no
        // branch here leaves the image and background as they were, and nothing in this method
        // clears an earlier tint.
        if (this.getBookingTimeItem().getStatus() == 5) {
            if (!this.getBookingTimeItem().getBookingTime().compareTime(this.getBookingTimeItem().getTime())) {
                layoutImage.setBackgroundColor(getResources().getColor(R.color.color_background_booking_info));
            }
            imgImage.setImageResource(R.drawable.no_business);

        } else if (this.getBookingTimeItem().getStatus() == 0) {
            imgImage.setImageResource(R.drawable.booking_circle);

        } else if (this.getBookingTimeItem().getStatus() == 1) {
            if (!this.getBookingTimeItem().getBookingTime().compareTime(this.getBookingTimeItem().getTime())) {
                layoutImage.setBackgroundColor(getResources().getColor(R.color.color_background_booking_info));
            }
            imgImage.setImageResource(R.drawable.booking_no);

        } else if (this.getBookingTimeItem().getStatus() == 3) {
            imgImage.setImageResource(R.drawable.booking_hand);

        } else if (this.getBookingTimeItem().getStatus() == 4) {
            imgImage.setImageResource(R.drawable.booking_foot);
        } else if (this.getBookingTimeItem().getStatus() == 6) {
            Log.e("aaaCheck", "status 6");
            imgImage.setImageResource(R.drawable.booking_time_empty);
        }

    }

}
