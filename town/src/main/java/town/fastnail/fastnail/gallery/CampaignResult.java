/*
 * Gson answer whose "body" array becomes a list of Campaign entries, each carrying an id, a type
 * string and a name. status comes from APIResponse.
 */
package town.fastnail.fastnail.gallery;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import town.fastnail.fastnail.model.APIResponse;

/** Answer of /campaigns/popup: the campaigns to announce. */
public class CampaignResult extends APIResponse implements Serializable {

    /**
     * Null when the answer has no body; an empty JSON array gives an empty list.
     */
    @SerializedName("body")
    private ArrayList<Campaign> campaignList;

    public ArrayList<Campaign> getCampaignList() {
        return campaignList;
    }

    /** One campaign or news item announced in a popup. */
    public static class Campaign implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
