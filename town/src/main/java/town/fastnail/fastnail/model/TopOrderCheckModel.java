/*
 * Maps one order summary from JSON onto a Serializable Gson model: an id, a reservation date, a
 * shop name and a has-nail flag, each with a getter and setter. Every field keeps its Java
 * default, 0 or null, when its key is absent.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopOrderCheckModel implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Held as an int, so the JSON value must fit in 32 bits and carry no fraction.
     */
    @SerializedName("reservation_date")
    @Expose
    private int reservationDate;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    /**
     * Kept as the raw int with no boolean accessor, so callers decide which values count as true.
     */
    @SerializedName("has_nail")
    @Expose
    private int hasNail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(int reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getHasNail() {
        return hasNail;
    }

    public void setHasNail(int hasNail) {
        this.hasNail = hasNail;
    }
}
