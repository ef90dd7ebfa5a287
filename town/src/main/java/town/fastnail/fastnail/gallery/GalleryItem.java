/*
 * Gson model of one gallery design. Most fields are read-only. id, photoCd and the favorite flag
 * have setters, so callers can change them after parsing, for example to update the favorite state
 * locally.
 */
package town.fastnail.fastnail.gallery;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One nail design of the gallery search. */
public class GalleryItem implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("photo_cd")
    private int photoCd;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * price and taxPrice are two separate integers from the server; this class does not derive one
     * from the other.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("tax_price")
    private int taxPrice;

    @SerializedName("rank")
    private int rank;

    /**
     * Favorite state is held as an int flag rather than a boolean, and it is 0 when the key is
     * missing.
     */
    @SerializedName("is_favorite")
    private int isFavorite;

    @SerializedName("coupon_type")
    private int couponType;

    /**
     * The section code is an int here, while BookingSubOrderResult keeps hf_section as a string.
     */
    @SerializedName("hf_section")
    private int hfSection;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPhotoCd() {
        return photoCd;
    }

    public void setPhotoCd(int photoCd) {
        this.photoCd = photoCd;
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

    public int getRank() {
        return rank;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getHfSection() {
        return hfSection;
    }

}
