/*
 * Gson model of one calendar time slot. time, status and shopVacancy come only from JSON.
 * bookingTime and dayOfWeek also have setters, so callers can fill in or replace them after
 * parsing.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import town.fastnail.fastnail.shop.ShopSimple;
import java.util.ArrayList;

/** One time slot of a calendar day (/mobile/orders/calendar "block"): its time, its state and the shops with a free seat. */
public class BookingTimeItem implements Serializable {

    @SerializedName("time")
    private String time;

    /**
     * Slot state as the server's integer code; a missing key leaves it at 0.
     */
    @SerializedName("status")
    private int status;

    /**
     * Shops with a free seat at this time; null when the JSON omits shop_vacancy.
     */
    @SerializedName("shop_vacancy")
    private ArrayList<ShopSimple> shopVacancy;

    @SerializedName("booking_time")
    private BookingTime bookingTime;

    @SerializedName("day_of_week")
    private String dayOfWeek;

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<ShopSimple> getShopVacancy() {
        return shopVacancy;
    }

    public BookingTime getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(BookingTime bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

}
