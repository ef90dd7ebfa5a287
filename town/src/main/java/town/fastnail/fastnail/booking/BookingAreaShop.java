/*
 * Gson and Serializable model of one shop, mapping each field from the JSON key named in its
 * annotation. Its name fills the shop rows in BookingAreaItem, and its id is sent as shop_id when
 * a calendar cell is tapped. Every member is a plain field with a getter and setter; no value is
 * checked, converted or related to another field here.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class BookingAreaShop extends APIResponse implements Serializable{

    /**
     * When a key is missing, Gson leaves int fields at 0 and String fields at null. An id of 0 is
     * therefore indistinguishable from an absent id.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * open_time and close_time are read as plain ints. A JSON value with a fraction, or a string
     * that is not an integer, makes Gson throw during parsing instead of storing it.
     */
    @SerializedName("open_time")
    private int openTime;

    public int getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    @SerializedName("close_time")
    private int closeTime;

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    @SerializedName("shop_group_id")
    private int shopGroupId;

    public int getShopGroupId() {
        return shopGroupId;
    }

    public void setShopGroupId(int shopGroupId) {
        this.shopGroupId = shopGroupId;
    }

    @SerializedName("admin_id")
    private int adminId;

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    /**
     * Stored exactly as received. Nothing in this class checks it against openTime or closeTime.
     */
    @SerializedName("reservation_interval")
    private int reservationInterval;

    public int getReservationInterval() {
        return reservationInterval;
    }

    public void setReservationInterval(int reservationInterval) {
        this.reservationInterval = reservationInterval;
    }

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * is_designate, is_plus, is_loco and is_junior are ints, not booleans. A JSON true or false
     * would fail to parse, and callers compare the stored number themselves.
     */
    @SerializedName("is_designate")
    private int isDesignate;

    public int getIsDesignate() {
        return isDesignate;
    }

    public void setIsDesignate(int isDesignate) {
        this.isDesignate = isDesignate;
    }

    @SerializedName("is_plus")
    private int isPlus;

    public int getIsPlus() {
        return isPlus;
    }

    public void setIsPlus(int isPlus) {
        this.isPlus = isPlus;
    }


    /**
     * max_seat and hp_max_seat are two independent counts; no relation between them is enforced
     * here.
     */
    @SerializedName("max_seat")
    private int maxSeat;

    public int getMaxSeat() {
        return maxSeat;
    }

    public void setMaxSeat(int maxSeat) {
        this.maxSeat = maxSeat;
    }

    @SerializedName("hp_max_seat")
    private int hpMaxSeat;

    public int getHpMaxSeat() {
        return hpMaxSeat;
    }

    public void setHpMaxSeat(int hpMaxSeat) {
        this.hpMaxSeat = hpMaxSeat;
    }

    /**
     * Kept as a String, so leading zeros and separators arrive exactly as the JSON gives them.
     */
    @SerializedName("zipcode")
    private String zipcode;

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * The Java name workingTime maps from the JSON key "workingtime". The field can be renamed,
     * but the annotation must keep the server's spelling or the value stays null.
     */
    @SerializedName("workingtime")
    private String workingTime;

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }


    @SerializedName("offday")
    private String offday;

    public String getOffday() {
        return offday;
    }

    public void setOffday(String offday) {
        this.offday = offday;
    }


    /**
     * area_id and area_name carry the area's id and name on the shop itself, separate from any
     * BookingArea object.
     */
    @SerializedName("area_id")
    private int areaId;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }


    @SerializedName("area_name")
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


    @SerializedName("is_loco")
    private int isLoco;

    public int getIsLoco() {
        return isLoco;
    }

    public void setIsLoco(int isLoco) {
        this.isLoco = isLoco;
    }

    @SerializedName("is_junior")
    private int isJunior;

    public int getIsJunior() {
        return isJunior;
    }

    public void setIsJunior(int isJunior) {
        this.isJunior = isJunior;
    }


}
