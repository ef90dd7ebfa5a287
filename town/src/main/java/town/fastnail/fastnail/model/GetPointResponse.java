/*
 * Gson answer nested two levels deep. status comes from APIResponse, and body carries the total
 * count and one page of PointModel entries. PointDetailResponse reuses PointModel for a single
 * item, so list and detail share one item type.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of /mobile/pointitems/list: the items that points can be exchanged for, one page at a time. */
public class GetPointResponse extends APIResponse implements Serializable {
    @SerializedName("body")
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * total counts every item, while the list holds only the current page. For example, with 45
     * items and pages of 20, total stays 45 and each page's list holds at most 20.
     */
    public static class Body implements Serializable {
        @SerializedName("total")
        private int total;
        @SerializedName("data")
        private ArrayList<PointModel> pointModels;

        public int getTotal() {
            return total;
        }

        public ArrayList<PointModel> getPointModels() {
            return pointModels;
        }
    }

    /** One exchangeable item, with what the user has already bought of it. */
    public static class PointModel implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("image_url")
        private String imageUrl;
        /**
         * Points that one unit of the item costs, as an int.
         */
        @SerializedName("point")
        private int point;
        /**
         * limit_quantity, remain_quantity and bought_quantity are three independent counts from
         * the server; this class does not derive any of them from the others.
         */
        @SerializedName("limit_quantity")
        private int limitQuantity;
        @SerializedName("remain_quantity")
        private int remainQuantity;
        @SerializedName("bought_quantity")
        private int boughtQuantity;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getPoint() {
            return point;
        }

        public int getLimitQuantity() {
            return limitQuantity;
        }

        public int getRemainQuantity() {
            return remainQuantity;
        }

        public int getBoughtQuantity() {
            return boughtQuantity;
        }
    }
}
