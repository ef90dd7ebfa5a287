/*
 * Maps a paged list reply onto Gson models: the "body" object becomes Body, which carries a
 * "total" count and a "data" array of Item records. Each Item holds one point entry: ids, the
 * points used, got and remaining, timestamps, names for display and three QR status flags. The QR
 * flags arrive as integers and are read back through boolean accessors that compare against 1. All
 * three classes are Serializable, so a parsed list can be passed whole in a Java-serialized form.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BoughtItemListResponse extends APIResponse implements Serializable {
    @SerializedName("body")
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Static nested, so Gson and Java serialization build it with no enclosing
     * BoughtItemListResponse; its fields stay at 0 or null for any key the JSON leaves out.
     */
    public static class Item implements Serializable {
        @SerializedName("id")
        private long id;

        @SerializedName("type")
        private int type;

        /**
         * Kept as a String while every other id here is a long, so callers must not parse it as a
         * number without checking.
         */
        @SerializedName("order_id")
        private String orderId;

        @SerializedName("used_point")
        private int usedPoint;

        @SerializedName("point")
        private int point;

        @SerializedName("user_id")
        private long userId;

        @SerializedName("point_item_id")
        private long pointItemId;

        @SerializedName("point_get_id")
        private long pointGetId;

        @SerializedName("used_id")
        private long usedId;

        /**
         * Both timestamps are plain longs copied from JSON with no conversion; their unit is
         * whatever the server sends.
         */
        @SerializedName("expire_date")
        private long expireDate;

        @SerializedName("created")
        private long created;

        @SerializedName("got_point")
        private int gotPoint;

        @SerializedName("description")
        private String description;

        @SerializedName("link_token")
        private String linkToken;

        /**
         * Stored as the raw int from JSON; the boolean accessors below interpret it, so values
         * other than 0 and 1 survive a round trip unchanged until a setter overwrites them.
         */
        @SerializedName("qr_is_read")
        private int qrIsRead;

        /**
         * The JSON key "qr_is_completed" fills qrIsScan, so searching for "completed" in Java code
         * will not find its accessors.
         */
        @SerializedName("qr_is_completed")
        private int qrIsScan;

        @SerializedName("qr_is_canceled")
        private int qrIsCanceled;

        /**
         * A separate server-supplied number, not derived from point, usedPoint or gotPoint
         * anywhere in this class.
         */
        @SerializedName("remaining_points")
        private int remainingPoints;

        @SerializedName("point_item_name")
        private String pointItemName;

        @SerializedName("point_get_name")
        private String pointGetName;

        @SerializedName("shop_name")
        private String shopName;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPointItemName() {
            return pointItemName;
        }

        public String getPointGetName() {
            return pointGetName;
        }

        public void setPointGetName(String pointGetName) {
            this.pointGetName = pointGetName;
        }

        public void setPointItemName(String pointItemName) {
            this.pointItemName = pointItemName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getPointItemId() {
            return pointItemId;
        }

        public void setPointItemId(long pointItemId) {
            this.pointItemId = pointItemId;
        }

        public long getPointGetId() {
            return pointGetId;
        }

        public void setPointGetId(long pointGetId) {
            this.pointGetId = pointGetId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public long getUsedId() {
            return usedId;
        }

        public void setUsedId(long usedId) {
            this.usedId = usedId;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(long expireDate) {
            this.expireDate = expireDate;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public int getGotPoint() {
            return gotPoint;
        }

        public void setGotPoint(int gotPoint) {
            this.gotPoint = gotPoint;
        }

        public int getUsedPoint() {
            return usedPoint;
        }

        public void setUsedPoint(int usedPoint) {
            this.usedPoint = usedPoint;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLinkToken() {
            return linkToken;
        }

        public void setLinkToken(String linkToken) {
            this.linkToken = linkToken;
        }

        /**
         * True only when the stored int equals exactly 1: for example 1 gives true, while 0, 2 or
         * -1 all give false.
         */
        public boolean qrIsRead() {
            return qrIsRead == 1;
        }

        /**
         * Shares its name with the getter and differs only by the parameter; true stores 1 and
         * false stores 0.
         */
        public void qrIsRead(boolean qrIsRead) {
            this.qrIsRead = qrIsRead ? 1 : 0;
        }

        /**
         * Same rule as qrIsRead(): only a stored 1 counts as true.
         */
        public boolean qrIsScan() {
            return qrIsScan == 1;
        }

        public void setQrIsScan(boolean qrIsScan) {
            this.qrIsScan = qrIsScan ? 1 : 0;
        }

        /**
         * Same rule again: a stored 1 is true, anything else is false.
         */
        public boolean qrIsCanceled() {
            return qrIsCanceled == 1;
        }

        public void setQrIsCanceled(boolean qrIsCanceled) {
            this.qrIsCanceled = qrIsCanceled ? 1 : 0;
        }

        public int getRemainingPoints() {
            return remainingPoints;
        }

        public void setRemainingPoints(int remainingPoints) {
            this.remainingPoints = remainingPoints;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    /**
     * Static nested for the same reason as Item, so it needs no outer instance.
     */
    public static class Body implements Serializable {
        /**
         * Taken from the reply, not computed from items, so it can differ from getItems().size(),
         * for example when the reply holds one page of a longer list.
         */
        @SerializedName("total")
        private int total;

        /**
         * The JSON key "data" fills this list; if the key is absent the list stays null rather
         * than empty, so callers should check before iterating.
         */
        @SerializedName("data")
        private ArrayList<Item> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every other
         * holder of this Body.
         */
        public ArrayList<Item> getItems() {
            return items;
        }

        public void setItems(ArrayList<Item> items) {
            this.items = items;
        }
    }
}
