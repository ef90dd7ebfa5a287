/*
 * Maps a point-expiry reply that carries its own integer "status" and a "body" object onto Gson
 * models. Body holds a current point count, a point-expire count and one nested PointNextExpire
 * record, which describes a single point entry. That record keeps most ids and flags as Strings,
 * amounts and the expiry as longs, and several loosely typed values as Object. Every field has
 * @Expose, so the fields still map when Gson is set to skip unexposed fields, and all classes are
 * Serializable.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointExpireResponse implements Serializable {
    /**
     * Declared here, since this class does not extend APIResponse; it is a boxed Integer and reads
     * null when the reply omits "status".
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("body")
    @Expose
    private Body body;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing PointExpireResponse, and
     * Java serialization of it also writes that enclosing object.
     */
    public class PointNextExpire implements Serializable {

        /**
         * The ids are Strings here, unlike the long ids in BoughtItemListResponse.Item, so the two
         * models cannot be compared with == on ids.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("point_item_id")
        @Expose
        private String pointItemId;
        @SerializedName("point_get_id")
        @Expose
        private String pointGetId;
        /**
         * Object-typed, so it holds a String, Double or null depending on the JSON; check the type
         * before casting.
         */
        @SerializedName("order_id")
        @Expose
        private Object orderId;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * A long, so a fractional JSON number here fails the parse.
         */
        @SerializedName("point")
        @Expose
        private long point;
        /**
         * A raw long copied from JSON with no unit conversion.
         */
        @SerializedName("expire_date")
        @Expose
        private long expireDate;
        @SerializedName("user_bought_item_id")
        @Expose
        private Object userBoughtItemId;
        /**
         * "is_paid" maps to an Object field while "is_paid1" maps to a separate String field; they
         * are filled from different keys and are not linked.
         */
        @SerializedName("is_paid")
        @Expose
        private Object isPaid;
        @SerializedName("return_id")
        @Expose
        private Object returnId;
        @SerializedName("created")
        @Expose
        private String created;
        @SerializedName("is_displayed")
        @Expose
        private String isDisplayed;
        @SerializedName("is_paid1")
        @Expose
        private String isPaid1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPointItemId() {
            return pointItemId;
        }

        public void setPointItemId(String pointItemId) {
            this.pointItemId = pointItemId;
        }

        public String getPointGetId() {
            return pointGetId;
        }

        public void setPointGetId(String pointGetId) {
            this.pointGetId = pointGetId;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getPoint() {
            return point;
        }

        public void setPoint(long point) {
            this.point = point;
        }

        public long getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(long expireDate) {
            this.expireDate = expireDate;
        }

        public Object getUserBoughtItemId() {
            return userBoughtItemId;
        }

        public void setUserBoughtItemId(Object userBoughtItemId) {
            this.userBoughtItemId = userBoughtItemId;
        }

        public Object getIsPaid() {
            return isPaid;
        }

        public void setIsPaid(Object isPaid) {
            this.isPaid = isPaid;
        }

        public Object getReturnId() {
            return returnId;
        }

        public void setReturnId(Object returnId) {
            this.returnId = returnId;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getIsDisplayed() {
            return isDisplayed;
        }

        public void setIsDisplayed(String isDisplayed) {
            this.isDisplayed = isDisplayed;
        }

        public String getIsPaid1() {
            return isPaid1;
        }

        public void setIsPaid1(String isPaid1) {
            this.isPaid1 = isPaid1;
        }

    }

    /**
     * Also a non-static inner class, so it carries a reference to its enclosing response.
     */
    public class Body implements Serializable {

        /**
         * Both counts are primitive longs, so an absent key leaves them at 0.
         */
        @SerializedName("point")
        @Expose
        private long point;
        @SerializedName("point_expire")
        @Expose
        private long pointExpire;
        /**
         * Null when the reply has no "point_next_expire" object, so check it before reading its
         * fields.
         */
        @SerializedName("point_next_expire")
        @Expose
        private PointNextExpire pointNextExpire;

        public long getPointExpire() {
            return pointExpire;
        }

        public void setPointExpire(long pointExpire) {
            this.pointExpire = pointExpire;
        }

        public PointNextExpire getPointNextExpire() {
            return pointNextExpire;
        }

        public void setPointNextExpire(PointNextExpire pointNextExpire) {
            this.pointNextExpire = pointNextExpire;
        }

        public long getPoint() {
            return point;
        }

        public void setPoint(long point) {
            this.point = point;
        }
    }
}
