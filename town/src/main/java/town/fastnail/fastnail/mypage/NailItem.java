/*
 * Holds one nail entry that Gson fills from a JSON object using the @SerializedName keys, and that
 * Java serialization can pass between components. Every field is a plain read/write slot except
 * design and color, whose accessors turn null into an empty string at different moments: getDesign
 * fixes the field when it is read, setColor when it is written.
 */
package town.fastnail.fastnail.mypage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NailItem implements Serializable {

    /**
     * Gson writes these fields by reflection, not through the setters, so a JSON null or a missing
     * key leaves a String field null and an int field 0.
     */
    @SerializedName("order_id")
    private int order_id;

    @SerializedName("nail_id")
    private int nail_id;

    @SerializedName("photo_cd")
    private int photo_cd;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("color")
    private String color;

    @SerializedName("design")
    private String design;

    @SerializedName("price")
    private int price;

    @SerializedName("totalPrice")
    private int totalPrice;

    @SerializedName("hf_section")
    private int hfSection;

    @SerializedName("coupon_type")
    private int couponType;

    public void setOrderId(int order_id) {
        this.order_id = order_id;
    }

    public int getOrderId() {
        return this.order_id;
    }

    public void setNailId(int nail_id) {
        this.nail_id = nail_id;
    }

    public int getNailId() {
        return this.nail_id;
    }

    public void setPhotoCd(int photo_cd) {
        this.photo_cd = photo_cd;
    }

    public int getPhotoCd() {
        return this.photo_cd;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return this.price;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    /**
     * Normalizes lazily: the first call on a null design stores "" in the field, so reading
     * changes the object, and later calls return the same empty string.
     */
    public String getDesign() {

        if(design == null) {
            this.design = "";
        }
        return this.design;
    }

    /**
     * This setter is the only guard on color; an object built by Gson keeps whatever the JSON
     * held, so getColor can still return null when the key was absent or null.
     */
    public void setColor(String color) {

        if(color == null) {
            this.color = "";
        } else {
            this.color = color;
        }
    }

    public String getColor() {
        return this.color;
    }

    public int getHfSection() {
        return hfSection;
    }

    public void setHfSection(int hfSection) {
        this.hfSection = hfSection;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public void setCouponType(int couponType) {
      this.couponType = couponType;
    }
}
