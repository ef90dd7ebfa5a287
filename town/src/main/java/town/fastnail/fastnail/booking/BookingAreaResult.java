/*
 * Top-level Gson model for the area response. The JSON "body" object maps to a BookingAreaBody,
 * whose "areas" list holds BookingArea entries, next to whatever APIResponse maps.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class BookingAreaResult extends APIResponse implements Serializable{

    @SerializedName("body")
    private BookingAreaBody bookingAreaBody;

    public BookingAreaBody getBookingAreaBody() {
        return bookingAreaBody;
    }

    public void setBookingAreaBody(BookingAreaBody bookingAreaBody) {
        this.bookingAreaBody = bookingAreaBody;
    }
}
