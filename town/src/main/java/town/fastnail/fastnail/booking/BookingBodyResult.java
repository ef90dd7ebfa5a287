/*
 * Gson and Serializable container for a booking response body. It groups four nested objects under
 * the JSON keys nail, shop, nailist and last_order. Unlike the area models it does not extend
 * APIResponse, so these four fields are all it carries.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingBodyResult implements Serializable{


    /**
     * A key missing from the JSON leaves its field null, so callers must check each getter before
     * using it.
     */
    @SerializedName("nail")
    private BookingNail bookingNail;

    public BookingNail getBookingNail() {
        return bookingNail;
    }

    public void setBookingNail(BookingNail bookingNail) {
        this.bookingNail = bookingNail;
    }


    @SerializedName("shop")
    private BookingShop bookingShop;

    public BookingShop getBookingShop() {
        return bookingShop;
    }

    public void setBookingShop(BookingShop bookingShop) {
        this.bookingShop = bookingShop;
    }



    @SerializedName("nailist")
    private BookingNailList bookingNailList;

    public BookingNailList getBookingNailList() {
        return bookingNailList;
    }

    public void setBookingNailList(BookingNailList bookingNailList) {
        this.bookingNailList = bookingNailList;
    }

    @SerializedName("last_order")
    private BookingLastOrder bookingLastOrder;

    public BookingLastOrder getBookingLastOrder() {
        return bookingLastOrder;
    }

    public void setBookingLastOrder(BookingLastOrder bookingLastOrder) {
        this.bookingLastOrder = bookingLastOrder;
    }
}
