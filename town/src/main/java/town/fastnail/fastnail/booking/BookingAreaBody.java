/*
 * Gson model for the object that holds the list of booking areas under the JSON key "areas".
 * BookingAreaResult reaches it through its "body" field.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class BookingAreaBody extends APIResponse implements Serializable{

    /**
     * Gson leaves this null when the "areas" key is absent.
     */
    @SerializedName("areas")
    private ArrayList<BookingArea> bookingAreaList;


    public ArrayList<BookingArea> getBookingAreaList() {
        return bookingAreaList;
    }

    public void setBookingAreaList(ArrayList<BookingArea> bookingAreaList) {
        this.bookingAreaList = bookingAreaList;
    }
}
