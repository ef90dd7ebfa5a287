/*
 * Gson model for a beauty-list response: it inherits the shared APIResponse fields and reads the
 * "body" array into HomeBeautyItem entries.
 */
package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class HomeBeauty extends APIResponse implements Serializable {

    /**
     * Null until it is set or the JSON carries a "body" array.
     */
    @SerializedName("body")
    private ArrayList<HomeBeautyItem> homeBeautyItemList = null;

    public ArrayList<HomeBeautyItem> getHomeBeautyItemList() {
        return homeBeautyItemList;
    }

    public void setHomeBeautyItemList(ArrayList<HomeBeautyItem> homeBeautyItemList) {
        this.homeBeautyItemList = homeBeautyItemList;
    }

}
