package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of /mobile/news/list: the total number of news items and one page of them. */
public class NewObject extends APIResponse implements Serializable {
    @SerializedName("body")
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body implements Serializable {
        /**
         * The total counts all news items; data holds only this page.
         */
        @SerializedName("total")
        private int total;
        /**
         * Data here is model.Data, the news item; BuyItemResponse.Data is a different class.
         */
        @SerializedName("data")
        private ArrayList<Data> data;

        public int getTotal() {
            return total;
        }

        public ArrayList<Data> getData() {
            return data;
        }
    }
}
