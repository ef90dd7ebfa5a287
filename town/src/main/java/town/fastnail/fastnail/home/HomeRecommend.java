/*
 * Gson model for a recommendation response: the shared APIResponse fields plus the "body" array as
 * HomeRecommendItem entries, the item type that HomeImageGroup lays out as cards.
 */
package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class HomeRecommend extends APIResponse implements Serializable {
    /**
     * Has no initializer, so the list is null until Gson or the setter fills it.
     */
    @SerializedName("body")
    private ArrayList<HomeRecommendItem> homeRecommendItemArrayList;

    public ArrayList<HomeRecommendItem> getHomeRecommendItemArrayList() {
        return homeRecommendItemArrayList;
    }

    public void setHomeRecommendItemArrayList(ArrayList<HomeRecommendItem> homeRecommendItemArrayList) {
        this.homeRecommendItemArrayList = homeRecommendItemArrayList;
    }
}
