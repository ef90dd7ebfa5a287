/*
 * Holds the body of a search response as deserialized by Gson, with each list bound to a JSON key
 * through SerializedName. Callers read the lists through the getters to build the search screen's
 * categories. The class is Serializable, so the whole body can be passed between components. A key
 * missing from the JSON leaves its list null rather than empty, so callers must check for null.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchBody implements Serializable {

    /**
     * Bound to the "campaigns" key.
     */
    @SerializedName("campaigns")
    private ArrayList<SearchBannerRecommend> searchBannerRecommendList;
    @SerializedName("designs")
    private ArrayList<SearchDesign> searchDesignList;
    @SerializedName("genres")
    private ArrayList<SearchGenres> searchGenresList;
    @SerializedName("scenes")
    private ArrayList<SearchScenes> searchScenesList;
    /**
     * Bound to the "colors" key despite the field's name.
     */
    @SerializedName("colors")
    private ArrayList<SearchColors> colorsScenesList;
    /**
     * Tag definitions, bound to the "tags" key.
     */
    @SerializedName("tags")
    private ArrayList<SearchTag> tagsList;
    @SerializedName("prices")
    private ArrayList<SearchPrices> pricesList;
    
    
    /**
     * Gson can fill the fields after this no-argument constructor runs; all lists start as null.
     */
    public SearchBody() {
        super();
    }

    public ArrayList<SearchBannerRecommend> getSearchBannerRecommendList() {
        return searchBannerRecommendList;
    }

    public void setSearchBannerRecommendList(ArrayList<SearchBannerRecommend> searchBannerRecommendList) {
        this.searchBannerRecommendList = searchBannerRecommendList;
    }

    public ArrayList<SearchDesign> getSearchDesignList() {
        return searchDesignList;
    }

    public void setSearchDesignList(ArrayList<SearchDesign> searchDesignList) {
        this.searchDesignList = searchDesignList;
    }

    public ArrayList<SearchGenres> getSearchGenresList() {
        return searchGenresList;
    }

    public void setSearchGenresList(ArrayList<SearchGenres> searchGenresList) {
        this.searchGenresList = searchGenresList;
    }

    public ArrayList<SearchScenes> getSearchScenesList() {
        return searchScenesList;
    }

    public void setSearchScenesList(ArrayList<SearchScenes> searchScenesList) {
        this.searchScenesList = searchScenesList;
    }

    public ArrayList<SearchColors> getColorsScenesList() {
        return colorsScenesList;
    }

    public void setColorsScenesList(ArrayList<SearchColors> colorsScenesList) {
        this.colorsScenesList = colorsScenesList;
    }

    public ArrayList<SearchTag> getTagsList() {
        return tagsList;
    }

    public void setTagsList(ArrayList<SearchTag> tagsList) {
        this.tagsList = tagsList;
    }

    public ArrayList<SearchPrices> getPricesList() {
        return pricesList;
    }

    public void setPricesList(ArrayList<SearchPrices> pricesList) {
        this.pricesList = pricesList;
    }
    
    
}
