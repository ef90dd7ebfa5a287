/*
 * Response wrapper in which Gson reads the JSON body array into an ArrayList of BookingTime
 * entries alongside APIResponse's fields; a missing body leaves the list null rather than empty.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class BookingTimeResult extends APIResponse implements Serializable {

    @SerializedName("body")
    private ArrayList<BookingTime> bookingTimeList;

    public ArrayList<BookingTime> getBookingTimeList() {
        return bookingTimeList;
    }

    public void setBookingTimeList(ArrayList<BookingTime> bookingTimeList) {
        this.bookingTimeList = bookingTimeList;
    }
}
