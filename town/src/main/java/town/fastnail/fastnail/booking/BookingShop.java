/*
 * Carries one shop record as Gson reads it from JSON, pairing each snake_case key with a field
 * through @SerializedName. Every field has a getter and setter that neither validate nor convert.
 * Counts, ids and flag-like values arrive as ints, while times, dates, contact details and
 * schedules stay strings, so any parsing of those falls to the callers. Serializable allows the
 * object to be passed whole through Java serialization.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingShop implements Serializable {

    /**
     * Gson fills fields directly, so an id key absent from the JSON leaves 0 here rather than
     * raising an error.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("shop_group_id")
    private int shopGroupId;

    @SerializedName("prefecture_id")
    private int prefectureId;

    @SerializedName("area_id")
    private int areaId;

    @SerializedName("admin_id")
    private int adminId;

    /**
     * A bare int; this class attaches no unit and does no range check, so 0 or a negative value is
     * stored as given.
     */
    @SerializedName("reservation_interval")
    private int reservationInterval;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    @SerializedName("map_url")
    private String mapUrl;

    /**
     * Opening and closing times are raw strings that are never parsed here, so a malformed value
     * is stored without complaint.
     */
    @SerializedName("open_time")
    private String openTime;

    @SerializedName("close_time")
    private String closeTime;

    /**
     * is_designate, is_plus and is_loco are int flags rather than booleans; a JSON true or false
     * for any of them fails Gson's int read.
     */
    @SerializedName("is_designate")
    private int isDesignate;

    @SerializedName("is_plus")
    private int isPlus;

    @SerializedName("is_loco")
    private int isLoco;

    @SerializedName("order_daily_limit")
    private int orderDailyLimit;

    /**
     * max_seat and hp_max_seat are stored independently; nothing here keeps one within the other
     * or caps either against order_daily_limit.
     */
    @SerializedName("max_seat")
    private int maxSeat;

    @SerializedName("hp_max_seat")
    private int hpMaxSeat;

    /**
     * created and updated keep whatever timestamp text the server sends, with no parsing or
     * time-zone handling.
     */
    @SerializedName("created")
    private String created;

    @SerializedName("disable")
    private int disable;

    @SerializedName("updated")
    private String updated;

    @SerializedName("region")
    private int region;

    @SerializedName("zipcode")
    private String zipcode;

    @SerializedName("workingtime")
    private String workingTime;

    @SerializedName("offday")
    private String offDay;

    /**
     * The field keeps the key's own spelling, and its accessors follow it as getIs_junior and
     * setIs_junior; Gson reads and writes the field directly, so those method names play no part
     * in parsing.
     */
    @SerializedName("is_junior")
    private int is_junior;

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

    public int getPrefectureId() {
        return prefectureId;
    }

    public void setPrefectureId(int prefectureId) {
        this.prefectureId = prefectureId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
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

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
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

    public int getOrderDailyLimit() {
        return orderDailyLimit;
    }

    public void setOrderDailyLimit(int orderDailyLimit) {
        this.orderDailyLimit = orderDailyLimit;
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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    public String getOffDay() {
        return offDay;
    }

    public void setOffDay(String offDay) {
        this.offDay = offDay;
    }

    public int getIs_junior() {
        return is_junior;
    }

    public void setIs_junior(int is_junior) {
        this.is_junior = is_junior;
    }
}
