/*
 * Gson model of one beauty mission. It holds display text and an image, three related URLs, the
 * mission type and start label, an end date as a raw number, and two state flags. Only done and
 * sent have setters, so they are the fields callers can update after parsing; everything else
 * stays as parsed.
 */
package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One "beauty" mission of /beauties/all shown on the home screen. */
public class HomeBeautyItem implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("detail_page_url")
    private String detailPageUrl;

    /**
     * End date as the raw number in the JSON; 0 when the key is missing.
     */
    @SerializedName("end_date")
    private long endDate;

    @SerializedName("mission_type")
    private int missionType;

    /**
     * Reward points arrive as text, unlike GetPointResponse.PointModel, where point is an int.
     */
    @SerializedName("point")
    private String point;

    /**
     * start_mission_url and mission_accomplish_url are separate URLs from the server, each null
     * when absent.
     */
    @SerializedName("start_mission_url")
    private String startMissionUrl;

    @SerializedName("mission_accomplish_url")
    private String missionAccomplishUrl;

    @SerializedName("mission_complete_text")
    private String missionCompleteText;

    @SerializedName("mission_policy")
    private String missionPolicy;

    @SerializedName("mission_start_label")
    private String missionStartLabel;

    /**
     * Gson writes fields directly, so is_done lands in done whatever the getter is called.
     */
    @SerializedName("is_done")
    private boolean done;

    @SerializedName("is_sent")
    private boolean sent;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetailPageUrl() {
        return detailPageUrl;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getMissionType() {
        return missionType;
    }

    public String getPoint() {
        return point;
    }

    public String getStartMissionUrl() {
        return startMissionUrl;
    }

    public String getMissionAccomplishUrl() {
        return missionAccomplishUrl;
    }

    public String getMissionCompleteText() {
        return missionCompleteText;
    }

    public String getMissionPolicy() {
        return missionPolicy;
    }

    public String getMissionStartLabel() {
        return missionStartLabel;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isSent() {
        return sent;
    }

    /**
     * The setter is named setIsSent while the getter is isSent; both act on the sent field.
     */
    public void setIsSent(boolean sent) {
        this.sent = sent;
    }
}
