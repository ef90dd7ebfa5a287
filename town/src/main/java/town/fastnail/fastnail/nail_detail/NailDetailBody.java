/*
 * Carries the data for one nail menu and the choices made around it in a single Serializable
 * object. Fields with @SerializedName are filled by Gson from the server JSON. The others have no
 * annotation: Gson fills them only from a key spelled exactly like the field name, and otherwise
 * they keep their Java defaults until the setters are called. Apart from those defaults the class
 * does no checking or calculation; every getter returns the stored value, and the list getters
 * return the stored list itself.
 */
package town.fastnail.fastnail.nail_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NailDetailBody implements Serializable {

    /**
     * Gson calls this no-argument constructor when it creates the object, so the field
     * initializers and this assignment run first, and only keys present in the JSON overwrite
     * them.
     */
    public NailDetailBody(){
        isNoNail = false;
    }
    /**
     * Starts as an empty string rather than null, so getServiceId returns "" until a value is set;
     * setServiceId(null) still stores null.
     */
    private String serviceId = "";
    /**
     * The identifiers here are Strings, while the JSON id field below is an int; nothing in the
     * class keeps nailId and id in step.
     */
    private String nailId;
    private String nailistId;
    private String nailProblem;
    private String nailRequest;
    private String nailerName;
    private String shopId;
    // 爪削り
    private String nailOff;
    private String nailOffId;
    // 爪削り価格
    private int nailOffPrice;
    /**
     * Kept alongside nailOffPrice as a second figure; the class never derives one from the other,
     * so both must be set.
     */
    private int nailOffPriceNoTax;
    // 爪の種類
    private String nailType;
    private String nailTypeId;
    // 爪の長さ
    private String nailLenght;
    private String nailLenghtId;
    // 付け爪
    private String nailAddLenght;
    private String nailAddLenghtId;
    // 付け爪の価格
    private int nailAddLenghtPrice;
    /**
     * Paired with nailAddLenghtPrice in the same way as nailOffPrice and nailOffPriceNoTax: two
     * stored figures with no conversion between them.
     */
    private int nailAddLenghtPriceNoTax;
    /**
     * nailServiceId and serviceId are two separate String slots; nothing copies one into the
     * other.
     */
    private String nailServiceId;
    private String shopName;
    private String serviceName;
    /**
     * A stored number, not a sum: changing nailOffPrice, nailAddLenghtPrice or price leaves it
     * unchanged, so whoever alters a component must update it too.
     */
    private int totalPrice;
    /**
     * Not annotated, so it stays false for objects from Gson unless the JSON has an isHistory key;
     * otherwise only setIsHistory changes it.
     */
    private boolean isHistory = false; //履歴から呼ばれたのかどうか
    private String orderId;
    /**
     * Initialized false here and again in the constructor; Gson leaves it false unless the JSON
     * carries an isNoNail key.
     */
    private boolean isNoNail = false;
    /**
     * Has no initializer, so it takes Java's false default.
     */
    private boolean isNailFlap;


    /**
     * Mapped from JSON keys that differ from the field names, so the fields can be renamed freely
     * but the key strings must match what the server sends.
     */
    @SerializedName("nailcolor_detail_url")
    private String nailColorURL;
    @SerializedName("nailprice_detail_url")
    private String nailPriceURL;

    @SerializedName("is_mm_limited")
    @Expose
    private String isMmLimited;

    @SerializedName("user_is_magazine")
    @Expose
    private String userIsMagazine;

    @SerializedName("attention")
    private String attention;

    @SerializedName("coupon_type")
    private int couponType;

    @SerializedName("disable_order_nail_coupon")
    private int disableOrderNailCoupon;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("photo_cd")
    private int photoCd;

    /**
     * showSection, hfSection and menuSection are int codes taken as sent, and 0 when a key is
     * absent.
     */
    @SerializedName("show_section")
    private int showSection;

    @SerializedName("hf_section")
    private int hfSection;

    @SerializedName("menu_section")
    private int menuSection;

    @SerializedName("price")
    private int price;

    @SerializedName("tax_price")
    private int taxPrice;

    @SerializedName("time")
    private int time;

    @SerializedName("print")
    private int print;

    @SerializedName("rank")
    private int rank;

    @SerializedName("limited")
    private int limited;

    @SerializedName("hp_coupon")
    private int hpCoupon;

    @SerializedName("coupon_memo")
    private String couponMemo;

    @SerializedName("favorite_count")
    private int favoriteCount;

    @SerializedName("disable")
    private int disable;

    // 予約日時
    @SerializedName("reservation_date")
    private long reservationDate;

    @SerializedName("sell_price")
    private int sellPrice;

    @SerializedName("is_favorite")
    private int isFavorite;

    @SerializedName("created")
    private String created;

    @SerializedName("updated")
    private String updated;

    @SerializedName("is_change")
    private int isChange;

    /**
     * The three lists are null when their keys are missing; the getters return the stored list, so
     * edits made by callers change this object.
     */
    @SerializedName("designs")
    private ArrayList<NailDetailDesigns> nailDetailDesignsList;

    @SerializedName("colors")
    private ArrayList<NailDetailColors> nailDetailColorsList;

    @SerializedName("relations")
    private ArrayList<NailDetailRelation> nailDetailRelationList;

    @SerializedName("nail_detail_mm_image_url")
    @Expose
    private String nailDetailMmImageUrl;

    @SerializedName("nail_detail_mm_target_url")
    @Expose
    private String nailDetailMmTargetUrl;

    @SerializedName("is_junior")
    private int is_junior;

    /**
     * Values 1, 2 and 3 named for use with hfSection; this class holds hfSection as a plain int
     * and does not check it against them.
     */
    public static final int HF_SECTION_VALUE_HAND = 1;
    public static final int HF_SECTION_VALUE_FOOT = 2;
    public static final int HF_SECTION_VALUE_HAND_FOOT = 3;

    /**
     * orderId is a String here, while NailItem and OrderItem keep order ids as int, so callers
     * convert when moving a value between them.
     */
    public String getOrderId(){
        return this.orderId;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setIsHistory(boolean history) {
        isHistory = history;
    }

    /**
     * Reports only the stored flag; nothing in the class sets it from nail data, so it is true
     * only after setIsNoNail(true) or a JSON isNoNail of true.
     */
    public boolean isNoNail(){
        return  isNoNail;
    }

    public void setIsNoNail(boolean noNail) {
        isNoNail = noNail;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    /**
     * Overwrites the stored total only; the component prices are left untouched.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getServiceName() { return this.serviceName; }

    public void setServiceName(String serviceName) { this.serviceName = serviceName; }

    public int getNailOffPriceNoTax() {
        return this.nailOffPriceNoTax;
    }

    public void setNailOffPriceNoTax(int nailOffPriceNoTax) {
        this.nailOffPriceNoTax = nailOffPriceNoTax;
    }

    public int getNailAddLenghtPriceNoTax() {
        return this.nailAddLenghtPriceNoTax;
    }

    public void setNailAddLenghtPriceNoTax(int nailAddLenghtPriceNoTax) {
        this.nailAddLenghtPriceNoTax = nailAddLenghtPriceNoTax;
    }

    public int getNailOffPrice() {
        return this.nailOffPrice;
    }

    public void setNailOffPrice(int nailOffPrice) {
        this.nailOffPrice = nailOffPrice;
    }

    public int getNailAddLenghtPrice() {
        return this.nailAddLenghtPrice;
    }

    public void setNailAddLenghtPrice(int nailAddLenghtPrice) {
        this.nailAddLenghtPrice = nailAddLenghtPrice;
    }

    /**
     * Raw long from the reservation_date key; no unit or zone handling happens here.
     */
    public long getReservationDate() {
        return this.reservationDate;
    }

    public void setReservationDate(long reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getNailOffId() {
        return this.nailOffId;
    }

    public void setNailOffId(String nailOffId) {
        this.nailOffId = nailOffId;
    }

    public String getNailTypeId() {
        return this.nailTypeId;
    }

    public void setNailTypeId(String nailTypeId) {
        this.nailTypeId = nailTypeId;
    }

    public String getNailLenghtId() {
        return this.nailLenghtId;
    }

    public void setNailLenghtId(String nailLenghtId) {
        this.nailLenghtId = nailLenghtId;
    }

    public String getNailAddLenghtId() {
        return this.nailAddLenghtId;
    }

    public void setNailAddLenghtId(String nailAddLenghtId) {
        this.nailAddLenghtId = nailAddLenghtId;
    }

    public String getNailServiceId() {
        return this.nailServiceId;
    }

    public void setNailServiceId(String nailServiceId) {
        this.nailServiceId = nailServiceId;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getNailId() {
        return this.nailId;
    }

    public void setNailId(String nailId) {
        this.nailId = nailId;
    }

    public String getNailistId() {
        return this.nailistId;
    }

    public void setNailistId(String nailistId) {
        this.nailistId = nailistId;
    }

    public String getNailProblem() {
        return this.nailProblem;
    }

    public void setNailProblem(String nailProblem) {
       this.nailProblem = nailProblem;
    }

    public String getNailRequest() {
        return this.nailRequest;
    }

    public void setNailRequest(String nailRequest) {
        this.nailRequest = nailRequest;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getNailerName() {
        return this.nailerName;
    }

    public void setNailerName(String nailerName) {
        this.nailerName = nailerName;
    }

    public String getNailOff() {
        return this.nailOff;
    }

    public void setNailOff(String nailOff) {
        this.nailOff = nailOff;
    }

    public String getNailType() {
        return this.nailType;
    }

    public void setNailType(String nailType) {
        this.nailType = nailType;
    }

    public String getNailLenght() {
        return this.nailLenght;
    }

    public void setNailLenght(String nailLenght) {
        this.nailLenght = nailLenght;
    }

    public String getNailAddLenght() {
        return this.nailAddLenght;
    }

    public void setNailAddLenght(String nailAddLenght) {
        this.nailAddLenght = nailAddLenght;
    }

    public ArrayList<NailDetailColors> getNailDetailColorsList() {
        return this.nailDetailColorsList;
    }

    public void setNailDetailColorsList(ArrayList<NailDetailColors> nailDetailColorsList) {
        this.nailDetailColorsList = nailDetailColorsList;
    }

    public ArrayList<NailDetailDesigns> getNailDetailDesignsList() {
        return this.nailDetailDesignsList;
    }

    public void setNailDetailDesignsList(ArrayList<NailDetailDesigns> nailDetailDesignsList) {
        this.nailDetailDesignsList = nailDetailDesignsList;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getPhotoCd() {
        return this.photoCd;
    }

    public void setPhotoCd(int photoCd) {
        this.photoCd = photoCd;
    }

    public int getShowSection() {
        return this.showSection;
    }

    public void setShowSection(int showSection) {
        this.showSection = showSection;
    }

    /**
     * Returns whatever int arrived, including 0 when the key was absent, and 0 matches none of the
     * HF_SECTION_VALUE constants.
     */
    public int getHfSection() {
        return this.hfSection;
    }

    public void setHfSection(int hfSection) {
        this.hfSection = hfSection;
    }

    public int getMenuSection() {
        return this.menuSection;
    }

    public void setMenuSection(int menuSection) {
        this.menuSection = menuSection;
    }

    /**
     * price, taxPrice and sellPrice are three separate JSON values; no getter computes one from
     * the others, so each holds only what was received or set.
     */
    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTaxPrice() {
        return this.taxPrice;
    }

    public void setTaxPrice(int taxPrice) {
        this.taxPrice = taxPrice;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getPrint() {
        return this.print;
    }

    public void setPrint(int print) {
        this.print = print;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLimited() {
        return this.limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public int getHpCoupon() {
        return this.hpCoupon;
    }

    public void setHpCoupon(int hpCoupon) {
        this.hpCoupon = hpCoupon;
    }

    public String getCouponMemo() {
        return this.couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    public int getIsChange() {
        return this.isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public int getFavoriteCount() {
        return this.favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getCreated() {
        return this.created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return this.updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getDisable() {
        return this.disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public int getSellPrice() {
        return this.sellPrice;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * An int flag rather than a boolean, as in the JSON; it is 0 when the key is missing.
     */
    public int getIsFavorite() {
        return this.isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

   public ArrayList<NailDetailRelation> getNailDetailRelationList() {
        return this.nailDetailRelationList;
   }

   public void setNailDetailRelationList(ArrayList<NailDetailRelation> nailDetailRelationList) {
        this.nailDetailRelationList = nailDetailRelationList;
   }

    /**
     * The one-line accessors from here on are plain pass-throughs of the annotated fields; none of
     * them normalizes null or converts types.
     */
    public String getNailPriceURL() { return this.nailPriceURL; }

    public void setNailColorURL(String nailColorURL) { this.nailColorURL = nailColorURL; }

    public String getNailColorURL() { return this.nailColorURL; }

    public void setNailPriceURL(String nailPriceURL) { this.nailPriceURL = nailPriceURL; }

    public String getAttention() { return this.attention; }

    public void setAttention(String attention) { this.attention = attention; }

    public int getCouponType() { return this.couponType; }

    public void setCouponType(int couponType) { this.couponType = couponType; }

    /**
     * A plain int as received; the class does not consult it when couponType or the prices are
     * read.
     */
    public int getDisableOrderNailCoupon() { return this.disableOrderNailCoupon; }

    public void setDisableOrderNailCoupon(int disableOrderNailCoupon) { this.disableOrderNailCoupon = disableOrderNailCoupon; }

    public String getNailDetailMmImageUrl() { return this.nailDetailMmImageUrl; }

    public void setNailDetailMmImageUrl(String nailDetailMmImageUrl) { this.nailDetailMmImageUrl = nailDetailMmImageUrl; }

    public String getNailDetailMmTargetUrl() { return this.nailDetailMmTargetUrl; }

    public void setNailDetailMmTargetUrl(String nailDetailMmTargetUrl) { this.nailDetailMmTargetUrl = nailDetailMmTargetUrl; }

    public String getUserIsMagazine() { return this.userIsMagazine; }

    public void setUserIsMagazine(String userIsMagazine) { this.userIsMagazine = userIsMagazine; }

    /**
     * Returned as the String the JSON held, so any test for a flag value has to compare text, not
     * numbers.
     */
    public String getIsMmLimited() { return this.isMmLimited; }

    public void setIsMmLimited(String isMmLimited) { this.isMmLimited = isMmLimited; }

    public boolean isNailFlap() { return this.isNailFlap; }

    public void setIsNailFlap(boolean isNailFlap) { this.isNailFlap = isNailFlap; }

    /**
     * Keeps the underscore of the field name, so callers use getIs_junior and setIs_junior exactly
     * as spelled.
     */
    public int getIs_junior(){
        return is_junior;
    }

    public void setIs_junior(int is_junior){
        this.is_junior = is_junior;
    }
}
