/*
 * Gson model for the search tag response: the JSON "body" array becomes a list of SearchTag.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class SearchTagResult extends APIResponse implements Serializable  {

	/**
	 * Stays null when the response has no "body" key.
	 */
	@SerializedName("body")
	private ArrayList<SearchTag> searchTagList;

	public ArrayList<SearchTag> getSearchTagList() {
		return searchTagList;
	}

	public void setSearchTagList(ArrayList<SearchTag> searchTagList) {
		this.searchTagList = searchTagList;
	}


}
