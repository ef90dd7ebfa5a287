/*
 * Holds one order row as Gson builds it from JSON: each @SerializedName maps a snake_case key such
 * as order_id or nailist_image_url onto a camelCase field, and the getters and setters expose the
 * fields with no checks or conversion. Serializable lets an instance travel through Java
 * serialization as is.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingOrderNailList implements Serializable {
    /**
     * The three date values stay the raw JSON strings; nothing here parses them or checks that
     * start comes before end.
     */
    @SerializedName("order_start_date")
    private String orderStartDate;

    @SerializedName("code")
    private String code;

    @SerializedName("nailist_image_url")
    private String nailistImageUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("order_end_date")
    private String orderEndDate;

    @SerializedName("order_id")
    private int orderId;

    /**
     * Kept as an int, not a boolean; if the key is missing, Gson leaves 0, which reads the same as
     * an explicit 0.
     */
    @SerializedName("disable")
    private int disable;

    @SerializedName("reservation_date")
    private String reservationDate;

    /**
     * Ids are ints, so a JSON number too large for int makes Gson reject the whole read instead of
     * storing a clipped value.
     */
    @SerializedName("nailist_id")
    private int nailistId;


    public int getNailistId() {
        return nailistId;
    }

    public void setNailistId(int nailistId) {
        this.nailistId = nailistId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public String getOrderStartDate() {
        return orderStartDate;
    }

    public void setOrderStartDate(String orderStartDate) {
        this.orderStartDate = orderStartDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNailistImageUrl() {
        return nailistImageUrl;
    }

    public void setNailistImageUrl(String nailistImageUrl) {
        this.nailistImageUrl = nailistImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
