/*
 * Read-only Gson model: Gson fills the fields from JSON by key, and callers reach them only
 * through getters.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** One area of /mobile/orders/element with its bookable shops. */
public class BookingArea implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key "shops" maps here; the list stays null when the key is absent from the answer.
     */
    @SerializedName("shops")
    private ArrayList<BookingAreaShop> bookingAreaShopList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<BookingAreaShop> getBookingAreaShopList() {
        return bookingAreaShopList;
    }

}
