package town.fastnail.fastnail.favorite;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** Body of the favorite list: the total number of favorites and one page of them. */
public class FavoritePageBody implements Serializable {

    /**
     * Counts every favorite, not just this page; e.g. 20 loaded of a total of 45 means more pages
     * remain.
     */
    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private ArrayList<FavoritePage> favoritePageList;

    public int getTotal() {
        return total;
    }

    public ArrayList<FavoritePage> getFavoritePageList() {
        return favoritePageList;
    }

}
