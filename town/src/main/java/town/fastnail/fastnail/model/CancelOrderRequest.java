/*
 * Maps a reply whose "body" object carries three integers, "success", "update_point" and "point",
 * onto a Gson model reached through getBody(). Every value is a boxed Integer, so a key the reply
 * omits shows up as null instead of 0.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelOrderRequest extends APIResponse {
    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        @SerializedName("success")
        @Expose
        private Integer success;

        @SerializedName("update_point")
        @Expose
        private Integer updatePoint;

        @SerializedName("point")
        @Expose
        private Integer point;

        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }

        public Integer getUpdatePoint() {
            return updatePoint;
        }

        public void setUpdatePoint(Integer updatePoint) {
            this.updatePoint = updatePoint;
        }

        public Integer getPoint() {
            return point;
        }

        public void setPoint(Integer point) {
            this.point = point;
        }
    }


}
