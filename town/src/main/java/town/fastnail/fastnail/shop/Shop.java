/*
 * Gson and Serializable data model for one shop, filled from a JSON object whose keys are given by
 * each @SerializedName. Each field has a plain getter and setter and no checks. Being Serializable
 * lets ShopItem pass a whole Shop to ShopDetailActivity as an Intent extra under the key "Shop".
 * Missing int keys read as 0 and missing string keys as null, so callers cannot tell 0 from
 * absent.
 */
package town.fastnail.fastnail.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Shop implements Serializable {

    /**
     * Server id of the shop; 0 if the key is missing.
     */
    @SerializedName("id")
    private int id;

    /**
     * Id of the shop group this shop belongs to, as the server sends it.
     */
    @SerializedName("shop_group_id")
    private int shopGroupId;

    @SerializedName("admin_id")
    private int adminId;

    /**
     * Kept as the raw int from JSON; no unit is set or checked here.
     */
    @SerializedName("reservation_interval")
    private int reservationInterval;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    /**
     * The four is_* values stay ints as sent, not booleans, so any check against them must compare
     * numbers.
     */
    @SerializedName("is_designate")
    private int isDesignate;

    @SerializedName("is_plus")
    private int isPlus;

    @SerializedName("is_loco")
    private int isLoco;

    @SerializedName("is_junior")
    private int isJunior;

    /**
     * Seat counts as plain ints; neither value is checked against the other.
     */
    @SerializedName("max_seat")
    private int maxSeat;

    @SerializedName("hp_max_seat")
    private int hpMaxSeat;

    /**
     * Contact and address text kept exactly as received, with no formatting or validation.
     */
    @SerializedName("zipcode")
    private String zipcode;

    /**
     * Free text from the server; not parsed.
     */
    @SerializedName("workingtime")
    private String workingtime;

    @SerializedName("offday")
    private String offday;

    /**
     * Numeric region code, separate from the areaId and areaName pair below.
     */
    @SerializedName("region")
    private int region;

    /**
     * Opening and closing times stay strings; no time parsing happens in this class.
     */
    @SerializedName("open_time")
    private String openTime;

    @SerializedName("close_time")
    private String closeTime;

    /**
     * Area id and its display name arrive together; this class does not keep them in step.
     */
    @SerializedName("area_id")
    private int areaId;

    @SerializedName("area_name")
    private String areaName;

    /**
     * URL strings stored as received; loading them is left to the views.
     */
    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("map_url")
    private String mapUrl;

    @SerializedName("map_image_url")
    private String mapImageUrl;


    public String getMapImageUrl() {
        return mapImageUrl;
    }

    public void setMapImageUrl(String mapImageUrl) {
        this.mapImageUrl = mapImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopGroupId() {
        return shopGroupId;
    }

    public void setShopGroupId(int shopGroupId) {
        this.shopGroupId = shopGroupId;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public int getReservationInterval() {
        return reservationInterval;
    }

    public void setReservationInterval(int reservationInterval) {
        this.reservationInterval = reservationInterval;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDesignate() {
        return isDesignate;
    }

    public void setIsDesignate(int isDesignate) {
        this.isDesignate = isDesignate;
    }

    public int getIsPlus() {
        return isPlus;
    }

    public void setIsPlus(int isPlus) {
        this.isPlus = isPlus;
    }

    public int getIsLoco() {
        return isLoco;
    }

    public void setIsLoco(int isLoco) {
        this.isLoco = isLoco;
    }

    public int getIsJunior() {
        return isJunior;
    }

    public void setIsJunior(int isJunior) {
        this.isJunior = isJunior;
    }

    public int getMaxSeat() {
        return maxSeat;
    }

    public void setMaxSeat(int maxSeat) {
        this.maxSeat = maxSeat;
    }

    public int getHpMaxSeat() {
        return hpMaxSeat;
    }

    public void setHpMaxSeat(int hpMaxSeat) {
        this.hpMaxSeat = hpMaxSeat;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getWorkingtime() {
        return workingtime;
    }

    public void setWorkingtime(String workingtime) {
        this.workingtime = workingtime;
    }

    public String getOffday() {
        return offday;
    }

    public void setOffday(String offday) {
        this.offday = offday;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


}
