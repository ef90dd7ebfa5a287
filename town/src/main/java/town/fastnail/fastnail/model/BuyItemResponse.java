/*
 * Describes a Gson-read reply: the JSON "body" object fills the nested Data with its "url" and
 * "point" keys, and both classes are Serializable.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of /userboughtitems/addupdate: the user's new point balance and the text of the redeem QR code. */
public class BuyItemResponse extends APIResponse implements Serializable {
    /**
     * A reply without a "body" key leaves this field null.
     */
    @SerializedName("body")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        @SerializedName("url")
        private String url;
        /**
         * Data has no setter for this field, so Gson is the only thing that sets it, writing the
         * field directly.
         */
        @SerializedName("point")
        private int point;

        public Data() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPoint() {
            return point;
        }
    }
}
