/*
 * Gson reads an API response into this type, taking the booking configuration from the "body" key
 * and leaving it null when that key is absent.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class BookingConfigResult extends APIResponse implements Serializable {

    @SerializedName("body")
    private BookingConfig bookingConfig;

    public BookingConfig getBookingConfig() {
        return bookingConfig;
    }

    public void setBookingConfig(BookingConfig bookingConfig) {
        this.bookingConfig = bookingConfig;
    }

}
