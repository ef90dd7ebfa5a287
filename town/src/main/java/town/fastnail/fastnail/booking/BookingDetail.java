/*
 * Describes one shop as Gson reads it from JSON: identifiers, contact and address text, opening
 * hours, seat and order limits, status flags and timestamps, each bound to its key by
 * @SerializedName. Every accessor simply reads or writes its field, so nothing is computed,
 * validated or converted here. Numeric keys go into primitive ints, so an absent or null key reads
 * back as 0, while a non-numeric value makes Gson throw.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingDetail implements Serializable {

    /**
     * A missing id parses as 0, and nothing here can tell that apart from an id that really is 0.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @SerializedName("shop_group_id")
    private int shopGroupId;
    @SerializedName("prefecture_id")
    private int prefectureId;
    @SerializedName("area_id")
    private int areaId;
    @SerializedName("admin_id")
    private int adminId;
    @SerializedName("reservation_interval")
    private int reservationInterval;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    /**
     * The map URL is stored as received, with no check that it is well formed.
     */
    @SerializedName("map_url")
    private String mapUrl;
    /**
     * open_time and close_time are plain ints; this class fixes no unit or encoding for them, and
     * nothing checks that closing comes after opening.
     */
    @SerializedName("open_time")
    private int openTime;
    /**
     * is_designate, is_plus and disable are int flags rather than booleans, so the JSON must send
     * numbers; a JSON true or false cannot be read into an int and fails parsing.
     */
    @SerializedName("is_designate")
    private int isDesignate;
    @SerializedName("close_time")
    private int closeTime;
    @SerializedName("is_plus")
    private int isPlus;
    /**
     * order_daily_limit, max_seat and hp_max_seat are three separate counts; nothing here checks
     * them against each other or against bookings.
     */
    @SerializedName("order_daily_limit")
    private int orderDailyLimit;
    @SerializedName("max_seat")
    private int maxSeat;
    @SerializedName("hp_max_seat")
    private int hpMaxSeat;
    /**
     * created and updated are ints here, while BookingNail declares keys of the same names as
     * Strings, so a timestamp sent as formatted text would fail to parse in this class.
     */
    @SerializedName("created")
    private int created;
    @SerializedName("updated")
    private int updated;
    @SerializedName("disable")
    private int disable;
    @SerializedName("region")
    private int region;
    /**
     * workingtime and offday are kept as raw strings; this class does no parsing into days or hour
     * ranges.
     */
    @SerializedName("workingtime")
    private String workingtime;
    @SerializedName("offday")
    private String offday;
    @SerializedName("zipcode")
    private String zipcode;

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

    public int getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    public int getIsDesignate() {
        return isDesignate;
    }

    public void setIsDesignate(int isDesignate) {
        this.isDesignate = isDesignate;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public int getIsPlus() {
        return isPlus;
    }

    public void setIsPlus(int isPlus) {
        this.isPlus = isPlus;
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

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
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
}
