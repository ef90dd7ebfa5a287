/*
 * Search API response read by Gson: the JSON "body" object fills searchBody, alongside the fields
 * APIResponse declares.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class SearchResult extends APIResponse implements Serializable {
    @SerializedName("body")
    private SearchBody searchBody;

    public SearchBody getSearchBody() {
        return searchBody;
    }

    public void setSearchBody(SearchBody searchBody) {
        this.searchBody = searchBody;
    }
}
