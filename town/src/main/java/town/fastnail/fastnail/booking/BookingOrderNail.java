/*
 * Holds one nail line inside an order as Gson reads it from JSON, linked to its order and nail
 * through order_id and nail_id. Accessors only read or write fields, so all numbers are stored as
 * sent, with 0 for any absent key.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingOrderNail implements Serializable {


    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @SerializedName("order_id")
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * A nail_id of 0 after parsing means either the key was missing or the server sent 0, and the
     * class cannot tell these apart.
     */
    @SerializedName("nail_id")
    private int nailId;

    public int getNailId() {
        return nailId;
    }

    public void setNailId(int nailId) {
        this.nailId = nailId;
    }

    /**
     * price and tax_price sit beside nail_price and nail_tax_price as four separately parsed
     * values. No field here is computed from another, so which pair a screen shows is decided
     * entirely by its caller.
     */
    @SerializedName("price")
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @SerializedName("tax_price")
    private int taxPrice;

    public int getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(int taxPrice) {
        this.taxPrice = taxPrice;
    }

    @SerializedName("nail_photo_cd")
    private int nailPhotoCd;

    public int getNailPhotoCd() {
        return nailPhotoCd;
    }

    public void setNailPhotoCd(int nailPhotoCd) {
        this.nailPhotoCd = nailPhotoCd;
    }

    @SerializedName("nail_price")
    private int nailPrice;

    public int getNailPrice() {
        return nailPrice;
    }

    public void setNailPrice(int nailPrice) {
        this.nailPrice = nailPrice;
    }

    @SerializedName("hf_section")
    private int hfSection;

    public int getHfSection() {
        return hfSection;
    }

    public void setHfSection(int hfSection) {
        this.hfSection = hfSection;
    }

    @SerializedName("nail_tax_price")
    private int nailTaxPrice;

    public int getNailTaxPrice() {
        return nailTaxPrice;
    }

    public void setNailTaxPrice(int nailTaxPrice) {
        this.nailTaxPrice = nailTaxPrice;
    }

    /**
     * nailImageUrl stays null when "nail_image_url" is missing.
     */
    @SerializedName("nail_image_url")
    private String nailImageUrl;

    public String getNailImageUrl() {
        return nailImageUrl;
    }

    public void setNailImageUrl(String nailImageUrl) {
        this.nailImageUrl = nailImageUrl;
    }

    @SerializedName("coupon_type")
    private int couponType;

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }
}
