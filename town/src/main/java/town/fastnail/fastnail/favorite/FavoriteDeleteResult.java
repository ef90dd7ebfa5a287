/*
 * Gson model for the server's reply to a delete request. Favorite reads both fields of the body:
 * success must be zero or more before anything happens, and favoriteDisable then picks removal (1)
 * or insertion (0) of the local row.
 */
package town.fastnail.fastnail.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class FavoriteDeleteResult extends APIResponse implements Serializable {
    @SerializedName("body")
    private body body;

    public body getBody() {
        return body;
    }

    public void setBody(body body) {
        this.body = body;
    }

    /**
     * Filled by Gson from the "body" object. Absent keys leave an int field at 0, which counts as
     * a passing success value.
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
