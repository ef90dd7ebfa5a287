/*
 * Describes one reservation as received from the server: shop contact details, prices, the
 * reservation time, status flags and the nails in it. Gson fills the annotated fields from their
 * JSON keys, and the setters allow building or adjusting an instance by hand. getType is the one
 * derived value: it folds the three int flags isCancel, isAutoCancel and isPaid into one of the
 * STATUS_ constants, or 0.
 */
package town.fastnail.fastnail.mypage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.booking.BookingShop;

public class OrderItem implements Serializable {

    @SerializedName("order_id")
    private int orderId;

    /**
     * Stored as received; the class does no conversion or time-zone handling on it, and keeps
     * startDate as a separate raw string.
     */
    @SerializedName("reservation_date")
    private long reservationDate;

    @SerializedName("total_price")
    private int totalPrice;

    @SerializedName("total_tax_price")
    private int totalTaxPrice;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("shop_name")
    private String shopName;

    @SerializedName("shop_phone")
    private String shopPhone;

    @SerializedName("shop_address")
    private String shopAddress;

    @SerializedName("shop_map_url")
    private String shopMapUrl;

    @SerializedName("hf_section")
    private int hfSection;

    @SerializedName("shop_open_time")
    private int shopOpenTime;

    @SerializedName("shop_close_time")
    private int shopCloseTime;

    @SerializedName("shop_is_plus")
    private int shopIsPlus;

    @SerializedName("shop_is_loco")
    private int shopIsLoco;

    /**
     * getType compares these three flags only against 0 and 1, so any other value can make getType
     * return 0.
     */
    @SerializedName("is_cancel")
    private int isCancel;

    @SerializedName("is_paid")
    private int isPaid;

    @SerializedName("is_autocancel")
    private int isAutoCancel;

    /**
     * Null when the JSON has no nails key; the getter hands out this same list, so changes made by
     * callers show up here.
     */
    @SerializedName("nails")
    private ArrayList<NailItem> nailItemList;

    /**
     * Not annotated, so Gson only looks for a JSON key spelled shopItem; when there is none the
     * field stays null until setShop runs.
     */
    private BookingShop shopItem;

    /**
     * Return values of getType; getType can also return 0, which means none of its flag
     * combinations matched.
     */
    public static final int STATUS_NEWS = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_CANCELED = 3;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return this.orderId;
    }


    public void setReservationDate(long reservationDate) {
        this.reservationDate = reservationDate;
    }

    public long getReservationDate() {
        return this.reservationDate;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }



    public int getIsCancel() {
        return this.isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public void setTotalTaxPrice(int totalTaxPrice) {
        this.totalTaxPrice = totalTaxPrice;
    }

    public int getTotalTaxPrice() {
        return this.totalTaxPrice;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getShopPhone() {
        return this.shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopAddress() {
        return this.shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopMapUrl() {
        return this.shopMapUrl;
    }

    public void setShopMapUrl(String shopMapUrl) {
        this.shopMapUrl = shopMapUrl;
    }

    public int getShopOpenTime() {
        return this.shopOpenTime;
    }

    public void setShopOpenTime(int shopOpenTime) {
        this.shopOpenTime = shopOpenTime;
    }

    public int getShopCloseTime() {
        return this.shopCloseTime;
    }

    public void setShopCloseTime(int shopCloseTime) {
        this.shopCloseTime = shopCloseTime;
    }

    public int getShopIsPlus() {
        return this.shopIsPlus;
    }

    public void setShopIsPlus(int shopIsPlus) {
        this.shopIsPlus = shopIsPlus;
    }

    public int getShopIsLoco() {
        return this.shopIsLoco;
    }

    public void setShopIsLoco(int shopIsLoco) {
        this.shopIsLoco = shopIsLoco;
    }

    public ArrayList<NailItem> getNailItemList() {
        return this.nailItemList;
    }

    public void setNailItemList(ArrayList<NailItem> nailItemList) {
        this.nailItemList = nailItemList;
    }

    public int getIsPaid() {
        return this.isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public int getIsAutoCancel() {
        return this.isAutoCancel;
    }

    public void setIsAutoCancel(int isAutoCancel) {
        this.isAutoCancel = isAutoCancel;
    }

    /**
     * Checks run in this order, so cancellation outranks payment: flags (0,0,0) give STATUS_NEWS;
     * isCancel=1 with isPaid=1 gives STATUS_CANCELED, because the second branch is reached before
     * the paid test; (0,0,1) gives STATUS_PAID.
     */
    public int getType() {

        if(isCancel == 0 && isAutoCancel == 0 && isPaid == 0)
        {
            return STATUS_NEWS;

        } else if((isCancel == 1) || (isAutoCancel == 1))
        {
            return STATUS_CANCELED;
        } else if (isPaid == 1)
        {
            return STATUS_PAID;
        }

        // Reached for unexpected flag values, e.g. isCancel=0, isAutoCancel=0, isPaid=2: the first
        // test fails on isPaid, the second finds no 1, and the third needs exactly 1.
        return 0;
    }

    public int getHfSection() {
        return this.hfSection;
    }

    public void setHfSection(int hfSection) {
        this.hfSection = hfSection;
    }

    public BookingShop getShop() {
        return this.shopItem;
    }

    public void setShop(BookingShop shopItem) {
        this.shopItem = shopItem;
    }

}
