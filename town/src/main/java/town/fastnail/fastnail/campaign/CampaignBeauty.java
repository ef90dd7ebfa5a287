/*
 * Holds one campaign entry as Gson reads it from JSON, linking each snake_case key to a field with
 * @SerializedName; the getters and setters store and return values unchanged. Numeric keys,
 * including the flag-like popup and is_used, become ints, while dates, URLs and most segment
 * values stay strings. Being Serializable, an instance can be handed on whole through Java
 * serialization.
 */
package town.fastnail.fastnail.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignBeauty implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * URLs are held as plain strings with no format check, and an absent key leaves null, so
     * callers must handle a null link.
     */
    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("home_url")
    private String homeUrl;

    /**
     * Kept as an int; 0 is what an absent point_get_id key leaves, so it cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("point_get_id")
    private int pointGetId;

    /**
     * Start and end dates stay raw strings; nothing here parses them or checks that start comes
     * first.
     */
    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("mission_type")
    private int missionType;

    /**
     * segment_sex is the one int among the segment keys; the other three are strings taken as
     * sent.
     */
    @SerializedName("segment_sex")
    private int segmentSex;

    /**
     * The field and its accessors share the key's spelling segment_fastnailice, and the key string
     * must match the server exactly for Gson to fill it.
     */
    @SerializedName("segment_fastnailice")
    private String segmentfastnailice;

    @SerializedName("segment_prefecture")
    private String segmentPrefecture;

    @SerializedName("segment_user_generation")
    private String segmentUserGeneration;

    @SerializedName("detail_page_url")
    private String detailPageUrl;

    /**
     * popup and is_used are ints, not booleans, so a JSON true or false for either fails Gson's
     * read instead of mapping to 1 or 0.
     */
    @SerializedName("popup")
    private int popup;

    /**
     * Only stored here; no ordering by this value happens in this class.
     */
    @SerializedName("popup_priority")
    private int popupPriority;

    /**
     * Taken as sent with no range check, so 0 and negative numbers are kept as is.
     */
    @SerializedName("distribution_limit")
    private int distributionLimit;

    /**
     * Opaque string carried unchanged between the JSON and callers; nothing here inspects it.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("is_used")
    private int isUsed;

    @SerializedName("point")
    private int point;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public int getPointGetId() {
        return pointGetId;
    }

    public void setPointGetId(int pointGetId) {
        this.pointGetId = pointGetId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public int getSegmentSex() {
        return segmentSex;
    }

    public void setSegmentSex(int segmentSex) {
        this.segmentSex = segmentSex;
    }

    public String getSegmentfastnailice() {
        return segmentfastnailice;
    }

    public void setSegmentfastnailice(String segmentfastnailice) {
        this.segmentfastnailice = segmentfastnailice;
    }

    public String getSegmentPrefecture() {
        return segmentPrefecture;
    }

    public void setSegmentPrefecture(String segmentPrefecture) {
        this.segmentPrefecture = segmentPrefecture;
    }

    public String getSegmentUserGeneration() {
        return segmentUserGeneration;
    }

    public void setSegmentUserGeneration(String segmentUserGeneration) {
        this.segmentUserGeneration = segmentUserGeneration;
    }

    public String getDetailPageUrl() {
        return detailPageUrl;
    }

    public void setDetailPageUrl(String detailPageUrl) {
        this.detailPageUrl = detailPageUrl;
    }

    public int getPopup() {
        return popup;
    }

    public void setPopup(int popup) {
        this.popup = popup;
    }

    public int getPopupPriority() {
        return popupPriority;
    }

    public void setPopupPriority(int popupPriority) {
        this.popupPriority = popupPriority;
    }

    public int getDistributionLimit() {
        return distributionLimit;
    }

    public void setDistributionLimit(int distributionLimit) {
        this.distributionLimit = distributionLimit;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }
}
