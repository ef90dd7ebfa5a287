/*
 * Maps a reply whose "body" object holds an "available_point" integer onto a two-level Gson model,
 * read as getBody().getAvailablePoint(); getBody() is null when the reply has no "body".
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailablePointResponse {
    @SerializedName("body")
    @Expose
    private AvailablePointBody body;

    public AvailablePointBody getBody() {
        return body;
    }

    public void setBody(AvailablePointBody body) {
        this.body = body;
    }

    public class AvailablePointBody {
        /**
         * A missing key leaves this int at 0, so a balance of 0 looks the same as an absent one.
         */
        @SerializedName("available_point")
        @Expose
        private int availablePoint;

        public int getAvailablePoint() {
            return availablePoint;
        }

        public void setAvailablePoint(int availablePoint) {
            this.availablePoint = availablePoint;
        }
    }
}
