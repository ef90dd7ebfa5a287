/*
 * Gson reads an API response into this type, taking the order detail from the "body" key. The
 * explicit null initializer matches the default, so a missing body still yields null.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class BookingOrderDetailResult extends APIResponse implements Serializable {

    @SerializedName("body")
    private BookingOrderDetail bookingOrderDetail = null;

    public BookingOrderDetail getBookingOrderDetail() {
        return bookingOrderDetail;
    }

    public void setBookingOrderDetail(BookingOrderDetail bookingOrderDetail) {
        this.bookingOrderDetail = bookingOrderDetail;
    }
}
