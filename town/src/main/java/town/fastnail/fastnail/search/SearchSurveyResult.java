/*
 * Survey API response whose JSON "body" array Gson maps to a list of SearchSurvey.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class SearchSurveyResult extends APIResponse implements Serializable {
    /**
     * Gson leaves this null when the response has no "body" key.
     */
    @SerializedName("body")
    private ArrayList<SearchSurvey> searchSurveyList;

    public ArrayList<SearchSurvey> getSearchSurveyList() {
        return searchSurveyList;
    }

    public void setSearchSurveyList(ArrayList<SearchSurvey> searchSurveyList) {
        this.searchSurveyList = searchSurveyList;
    }
}
