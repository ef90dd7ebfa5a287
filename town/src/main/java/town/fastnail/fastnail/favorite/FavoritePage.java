/*
 * Gson model for one entry of a favorites page reply. Each field is bound to a snake_case JSON key
 * through SerializedName, so renaming a Java field is safe but changing an annotation value breaks
 * parsing. The class has no logic and no validation, only getters and setters that store and
 * return values unchanged.
 */
package town.fastnail.fastnail.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoritePage implements Serializable {
    /**
     * Text fields stay null when their key is missing from the reply.
     */
    @SerializedName("user_kana")
    private String userKana;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("nail_designs")
    private String nailDesigns;
    @SerializedName("nail_colors")
    private String nailColors;
    @SerializedName("user_name")
    private String userName;


    /**
     * Numeric fields are plain ints, so a missing or null key leaves them at 0 and cannot be told
     * apart from a real zero.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("photo_cd")
    private int photoCd;

    @SerializedName("show_section")
    private int showSection;
    @SerializedName("menu_section")
    private int menuSection;
    @SerializedName("hf_section")
    private int hfSection;

    /**
     * price and tax_price are kept as separate ints; nothing here derives one from the other.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("tax_price")
    private int taxPrice;
    @SerializedName("time")
    private int time;
    @SerializedName("print")
    private int print;
    @SerializedName("limited")
    private int limited;
    @SerializedName("rank")
    private int rank;
    @SerializedName("hp_coupon")
    private int hpCoupon;

    /**
     * The getters and setters below only read and write the fields; none converts or checks a
     * value.
     */
    public String getNailColors() {
        return nailColors;
    }

    public void setNailColors(String nailColors) {
        this.nailColors = nailColors;
    }

    public String getNailDesigns() {
        return nailDesigns;
    }

    public void setNailDesigns(String nailDesigns) {
        this.nailDesigns = nailDesigns;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserKana() {
        return userKana;
    }

    public void setUserKana(String userKana) {
        this.userKana = userKana;
    }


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

    public int getShowSection() {
        return showSection;
    }

    public void setShowSection(int showSection) {
        this.showSection = showSection;
    }

    public int getHfSection() {
        return hfSection;
    }

    public void setHfSection(int hfSection) {
        this.hfSection = hfSection;
    }

    public int getMenuSection() {
        return menuSection;
    }

    public void setMenuSection(int menuSection) {
        this.menuSection = menuSection;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(int taxPrice) {
        this.taxPrice = taxPrice;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getPrint() {
        return print;
    }

    public void setPrint(int print) {
        this.print = print;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getHpCoupon() {
        return hpCoupon;
    }

    public void setHpCoupon(int hpCoupon) {
        this.hpCoupon = hpCoupon;
    }


}
