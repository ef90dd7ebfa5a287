/*
 * Gson reads an API response into this type, placing the "body" array into a list of
 * BookingNailList entries. The list is null when "body" is absent, and the getter returns it
 * without copying.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class BookingNailListResult extends APIResponse implements Serializable {

    @SerializedName("body")
    private ArrayList<BookingNailList> bookingNailLists;

    public ArrayList<BookingNailList> getBookingNailLists() {
        return bookingNailLists;
    }

    public void setBookingNailLists(ArrayList<BookingNailList> bookingNailLists) {
        this.bookingNailLists = bookingNailLists;
    }

}
