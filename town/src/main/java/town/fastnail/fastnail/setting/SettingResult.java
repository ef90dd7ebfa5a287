/*
 * Gson model for the settings response: the JSON "body" array becomes a list of Setting.
 */
package town.fastnail.fastnail.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;
import town.fastnail.fastnail.model.Setting;

public class SettingResult  extends APIResponse implements Serializable  {
    /**
     * Null when the response has no "body" key.
     */
    @SerializedName("body")
    private ArrayList<Setting> settingList;

    public ArrayList<Setting> getSettingList() {
        return settingList;
    }

    public void setSettingList(ArrayList<Setting> settingList) {
        this.settingList = settingList;
    }
}
