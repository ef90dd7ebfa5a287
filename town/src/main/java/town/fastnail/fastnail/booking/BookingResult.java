/*
 * Response wrapper in which Gson maps the JSON body key into a BookingBodyResult next to the
 * fields inherited from APIResponse; a missing body leaves the getter returning null.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class BookingResult extends APIResponse implements Serializable {

    @SerializedName("body")
    private BookingBodyResult bookingBodyResult;

    public BookingBodyResult getBookingBodyResult() {
        return bookingBodyResult;
    }

    public void setBookingBodyResult(BookingBodyResult bookingBodyResult) {
        this.bookingBodyResult = bookingBodyResult;
    }
}
