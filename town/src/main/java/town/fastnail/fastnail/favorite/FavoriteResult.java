/*
 * Gson model for the server's reply to an add request. In Favorite, only favoriteDisable is read
 * from it: 0 inserts the local row and 1 removes it. success is parsed but not checked before the
 * update.
 */
package town.fastnail.fastnail.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class FavoriteResult extends APIResponse implements Serializable {
    @SerializedName("body")
    private body body;

    public body getBody() {
        return body;
    }

    public void setBody(body body) {
        this.body = body;
    }

    /**
     * Same shape as FavoriteDeleteResult's body but a separate inner class; absent keys leave both
     * ints at 0.
     */
    public class body {
        @SerializedName("success")
        private int success;
        @SerializedName("favoriteDisable")
        private int favoriteDisable;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getFavoriteDisable() {
            return favoriteDisable;
        }

        public void setFavoriteDisable(int favoriteDisable) {
            this.favoriteDisable = favoriteDisable;
        }
    }
}
