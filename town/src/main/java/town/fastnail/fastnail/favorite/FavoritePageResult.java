/*
 * Gson wrapper for a favorites page reply: the "body" key becomes a FavoritePageBody, next to
 * whatever fields APIResponse declares.
 */
package town.fastnail.fastnail.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class FavoritePageResult extends APIResponse implements Serializable {

    /**
     * The Java name differs from the key; the SerializedName annotation keeps the binding to
     * "body".
     */
    @SerializedName("body")
    private FavoritePageBody favoritePageBody;

    public FavoritePageBody getFavoritePageBody() {
        return favoritePageBody;
    }

    public void setFavoritePageBody(FavoritePageBody favoritePageBody) {
        this.favoritePageBody = favoritePageBody;
    }
}
