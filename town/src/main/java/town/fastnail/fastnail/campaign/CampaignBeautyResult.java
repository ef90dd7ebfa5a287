/*
 * Gson maps the JSON body key onto a HomeBeautyItem from the home package, not a CampaignBeauty,
 * next to APIResponse's own fields; with no body, getMission returns null.
 */
package town.fastnail.fastnail.campaign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.home.HomeBeautyItem;
import town.fastnail.fastnail.model.APIResponse;

public class CampaignBeautyResult extends APIResponse implements Serializable {

    @SerializedName("body")
    private HomeBeautyItem mission;

    public HomeBeautyItem getMission() {
        return mission;
    }

    public void setMission(HomeBeautyItem mission) {
        this.mission = mission;
    }
}
