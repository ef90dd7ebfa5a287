/*
 * Carries one related nail design as Gson reads it: its id, image address, price and tax price,
 * and the hp_coupon and hf_section values, all held as integers except the image address. The
 * fields are only read through getters, and a JSON key that is absent leaves its int field at 0
 * and its string at null.
 */
package town.fastnail.fastnail.nail_detail;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A nail design related to the one shown. */
public class NailDetailRelation implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("price")
    private int price;

    @SerializedName("tax_price")
    private int taxPrice;

    @SerializedName("hp_coupon")
    private int hpCoupon;

    @SerializedName("hf_section")
    private int hfSection;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getTaxPrice() {
        return taxPrice;
    }

    public int getHpCoupon() {
        return hpCoupon;
    }

    public int getHfSection() {
        return hfSection;
    }

}
