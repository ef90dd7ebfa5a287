/*
 * Builds one row of the booking grid: a time label followed by seven day cells, Monday to Sunday.
 * The constructor stores the BookingSize and the label, fixes the column count at 7 and creates
 * the children. Each cell's width comes from the BookingSize field for its weekday, and its height
 * from BookingSize.HEIGHT. getBookingCalendarItemList then returns the day cells so a caller can
 * fill each one through BookingCalendarItem.updateStatus.
 */
package town.fastnail.fastnail.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.image.ImageGroup;

public class BookingCalendar extends ImageGroup {

    public String timeName;
    private BookingSize bookingSize;

    public BookingCalendar(Context context, int WIDTH, int HEIGHT, BookingSize bookingSize, String timeName) {
        super(context, WIDTH, HEIGHT);
        // COL_NUMBER must be set before initLayoutWithParam. Its loop creates one cell per column,
        // and its branches handle only indexes 0 to 6.
        COL_NUMBER = 7;
        this.bookingSize = bookingSize;
        this.timeName = timeName;
        initLayoutWithParam();
    }

    private void initLayoutWithParam(){

        // Every loop pass overwrites widthCol with the per-day width from bookingSize. Cell widths
        // therefore come from BookingSize, not from this division.
        int widthCol = (WIDTH - this.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_width) - (PADDING * COL_NUMBER)) / COL_NUMBER;

        // Leaves PADDING pixels of space under the row.
        this.setPadding(0, 0, 0, this.PADDING);

        TextView txtTime = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.booking_time_item, null);
        txtTime.getPaint().setFakeBoldText(true);

        txtTime.setText(timeName);

        // The label sits in its own vertical container sized calendar_width by bookingSize.HEIGHT.
        // It is added first, so it comes before the day cells, and getBookingCalendarItemList's
        // type check skips it.
        LinearLayout layoutCalendarImageItem = new LinearLayout(getContext());
        layoutCalendarImageItem.setOrientation(LinearLayout.VERTICAL);
        layoutCalendarImageItem.setLayoutParams(new ViewGroup.LayoutParams(this.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_width), bookingSize.HEIGHT));
        this.addView(layoutCalendarImageItem);

        txtTime.setLayoutParams(new ViewGroup.LayoutParams(this.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_width), bookingSize.HEIGHT));
        layoutCalendarImageItem.addView(txtTime);

        for (int i = 0; i < this.COL_NUMBER; i++) {

            String text = "";

            if (i == 0) {
                widthCol = bookingSize.WIDTH_MON;
                text = this.getContext().getString(R.string.title_mon_title);
            } else if (i == 1) {
                widthCol = bookingSize.WIDTH_TUE;
                text = this.getContext().getString(R.string.title_tue_title);
            } else if (i == 2) {
                widthCol = bookingSize.WIDTH_WED;
                text = this.getContext().getString(R.string.title_wed_title);
            } else if (i == 3) {
                widthCol = bookingSize.WIDTH_THU;
                text = this.getContext().getString(R.string.title_thu_title);
            } else if (i == 4) {
                widthCol = bookingSize.WIDTH_FRI;
                text = this.getContext().getString(R.string.title_fri_title);
            } else if (i == 5) {
                widthCol = bookingSize.WIDTH_SAT;
                text = this.getContext().getString(R.string.title_sat_title);
            } else if (i == 6) {
                widthCol = bookingSize.WIDTH_SUN;
                text = this.getContext().getString(R.string.title_sun_title);
            }

            // Each cell receives the same width twice: as its own item width and as its layout
            // width, with a left margin of PADDING. For example, calendar_width 60, every day
            // width 40 and PADDING 4 give a row 60 + 7 × (40 + 4) = 368 pixels wide.
            BookingCalendarItem bookingCalendarItem = new BookingCalendarItem(this.getContext(), widthCol , bookingSize.HEIGHT, this, text);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthCol , LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(this.PADDING, 0, 0, 0);
            bookingCalendarItem.setLayoutParams(layoutParams);
            this.addView(bookingCalendarItem);

        }


    }

    /**
     * Collects the children that are BookingCalendarItem, in child order, skipping the label
     * container. As built here that is seven cells, with index 0 Monday and index 6 Sunday. A new
     * list is built on every call.
     */
    public ArrayList<BookingCalendarItem> getBookingCalendarItemList() {
        ArrayList<BookingCalendarItem> bookingCalendarItemList = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); i++) {
            if (this.getChildAt(i) instanceof BookingCalendarItem) {
                bookingCalendarItemList.add((BookingCalendarItem) this.getChildAt(i));
            }
        }
        return bookingCalendarItemList;
    }

}
