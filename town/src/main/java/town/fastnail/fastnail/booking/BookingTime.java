/*
 * Holds one day's JSON entry, a date string with its block list, and converts the date to a
 * Calendar so compareTime can tell whether a clock time on that day is still ahead of now.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BookingTime implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("block")
    private ArrayList<BookingTimeItem> bookingTimeItemList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<BookingTimeItem> getBookingTimeItemList() {
        return bookingTimeItemList;
    }

    public void setBookingTimeItemList(ArrayList<BookingTimeItem> bookingTimeItemList) {
        this.bookingTimeItemList = bookingTimeItemList;
    }

    /**
     * Parses in the default time zone to that day's midnight; on a parse failure the trace is
     * printed and the current moment comes back instead.
     */
    public Calendar getDateInCalendarFormat(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public boolean compareTime(String time) {
        Calendar timeToCheck = getDateInCalendarFormat();
        String[] parts = time.split(":");
        // Without a colon, the day's midnight is compared; "14:05" moves it to 14:05, ignoring any
        // seconds part.
        if (parts.length > 1) {
            timeToCheck.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            timeToCheck.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        }
        return System.currentTimeMillis() <= timeToCheck.getTimeInMillis();
    }
}
