/*
 * Gson model of one recommended design. Only the favorite flag has a setter, so callers can update
 * it locally while the other fields stay as parsed.
 */
package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One recommended nail design of the home screen. */
public class HomeRecommendItem implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("rank")
    private int rank;

    /**
     * The favorite state is an int flag, in the same form as in GalleryItem.
     */
    @SerializedName("is_favorite")
    private int isFavorite;

    @SerializedName("price")
    private int price;

    @SerializedName("tax_price")
    private int taxPrice;

    /**
     * hp_coupon arrives as an int and is 0 when the key is missing.
     */
    @SerializedName("hp_coupon")
    private int hpCoupon;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRank() {
        return rank;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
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

}
