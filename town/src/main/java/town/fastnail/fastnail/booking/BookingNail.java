/*
 * Holds one nail entry that Gson fills from a JSON object, binding each field to its key with
 * @SerializedName. Accessors only read or write fields, so the class derives nothing: the several
 * prices, the two image address strings and the favourite count are stored exactly as sent.
 * Primitive int fields read as 0 when a key is missing or null, and String fields stay null.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingNail implements Serializable {

    @SerializedName("id")
    private int id;
    /**
     * photo_url and image_url are two independent strings, and neither getter falls back to the
     * other when one is null.
     */
    @SerializedName("photo_url")
    private String photoUrl;
    @SerializedName("photo_cd")
    private int photoCd;


    /**
     * show_section, hf_section and menu_section are numeric codes stored without range checks, so
     * any value the server sends, including a negative one, is kept.
     */
    @SerializedName("show_section")
    private int showSection;
    @SerializedName("hf_section")
    private int hfSection;
    @SerializedName("menu_section")
    private int menuSection;
    /**
     * price, tax_price and sell_price are parsed separately, and taxPrice is not computed from
     * price here. A caller that needs consistent totals must read the exact fields it wants
     * instead of assuming a relation between them.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("tax_price")
    private int taxPrice;
    /**
     * time is an int whose unit this class does not fix.
     */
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
     * couponMemo and attention are free text and are null when their keys are absent.
     */
    @SerializedName("coupon_memo")
    private String couponMemo;
    /**
     * is_change, is_favorite, limited and disable are int flags, so JSON booleans for these keys
     * would make Gson throw instead of converting.
     */
    @SerializedName("is_change")
    private int isChange;
    /**
     * favoriteCount is a snapshot from the response; changing isFavorite through its setter does
     * not adjust the count.
     */
    @SerializedName("favorite_count")
    private int favoriteCount;
    /**
     * created and updated are Strings in this class, so any timestamp format passes through
     * unparsed, whereas BookingDetail reads keys of the same names as ints.
     */
    @SerializedName("created")
    private String created;
    @SerializedName("updated")
    private String updated;
    @SerializedName("disable")
    private int disable;
    @SerializedName("coupon_type")
    private int couponType;
    @SerializedName("attention")
    private String attention;

    @SerializedName("sell_price")
    private int sellPrice;

    @SerializedName("is_favorite")
    private int isFavorite;

    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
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

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
