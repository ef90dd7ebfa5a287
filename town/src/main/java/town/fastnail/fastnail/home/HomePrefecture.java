/*
 * Gson model for a prefecture-list response: it inherits the common APIResponse fields and reads
 * the "body" array into HomePrefectureItem entries.
 */
package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class HomePrefecture extends APIResponse implements Serializable {

    /**
     * Stays null when the response has no "body" array.
     */
    @SerializedName("body")
    private ArrayList<HomePrefectureItem> homePrefectureItemList = null;

    public ArrayList<HomePrefectureItem> getHomePrefectureItemList() {
        return homePrefectureItemList;
    }

    public void setHomePrefectureItemList(ArrayList<HomePrefectureItem> homePrefectureItemList) {
        this.homePrefectureItemList = homePrefectureItemList;
    }

}
