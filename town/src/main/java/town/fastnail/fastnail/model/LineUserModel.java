/*
 * Maps one user record from a JSON reply onto a Serializable Gson model with a getter and setter
 * per field. Field types follow the JSON: a boolean new-user flag, a long order total and a long
 * "isLine" value, String flags such as is_ios or disable, a String array of favorites, and many
 * fields typed as Object. An Object field takes whatever JSON type arrives, so callers must check
 * its runtime type before casting. A field whose key is missing keeps its Java default: false, 0
 * or null.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LineUserModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("line_id")
    private String lineID;

    /**
     * Parsed from a JSON boolean, unlike the other flags in this class, which stay Strings.
     */
    @SerializedName("is_new_user")
    private boolean isNewUser;

    @SerializedName("code")
    private String code;

    /**
     * Both token and password are ordinary non-transient fields, so Java serialization of this
     * object includes them.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("password")
    private String password;

    @SerializedName("name")
    private String name;

    /**
     * Gson fills an Object field with a String, Double, list, map or null depending on the JSON
     * value, so no single cast is correct for every reply.
     */
    @SerializedName("kana")
    private Object kana;

    @SerializedName("first_name")
    private Object firstName;

    @SerializedName("last_name")
    private Object lastName;

    @SerializedName("sex")
    private String sex;

    @SerializedName("phone")
    private Object phone;

    @SerializedName("email")
    private String email;

    @SerializedName("birthday")
    private Object birthday;

    @SerializedName("prefecture_id")
    private Object prefectureID;

    @SerializedName("prefecture_name")
    private Object prefectureName;

    @SerializedName("address1")
    private Object address1;

    @SerializedName("address2")
    private Object address2;

    /**
     * Flags such as this one are Strings, so they must be compared with equals on the string value
     * rather than read as booleans or ints.
     */
    @SerializedName("is_magazine")
    private String isMagazine;

    /**
     * Stays null, not an empty array, when the key is absent.
     */
    @SerializedName("nail_favorites")
    private String[] nailFavorites;

    @SerializedName("visit_element")
    private String visitElement;

    /**
     * A long, so the JSON value must be an integer; a fractional number here fails the parse.
     */
    @SerializedName("total_order_paid")
    private long totalOrderPaid;

    @SerializedName("last_order_reservation_date")
    private Object lastOrderReservationDate;

    /**
     * Typed as Object, so a JSON number arrives as a Double: for example 120 reads back as 120.0,
     * and the cast must be to Double, not Integer.
     */
    @SerializedName("point")
    private Object point;

    /**
     * Same as point: a number arrives as a Double, a quoted value as a String.
     */
    @SerializedName("age")
    private Object age;

    @SerializedName("is_ios")
    private String isIos;

    @SerializedName("is_android")
    private String isAndroid;

    /**
     * The blank line between the annotation and the field has no effect; the annotation still
     * applies to isWeb.
     */
    @SerializedName("is_web")

    private String isWeb;

    @SerializedName("created")
    private String created;

    @SerializedName("updated")
    private String updated;

    @SerializedName("disable")
    private String disable;

    @SerializedName("disable_by_user")
    private Object disableByUser;

    @SerializedName("post_code")
    private Object postCode;

    @SerializedName("phone_search")
    private Object phoneSearch;

    @SerializedName("is_point_member")
    private String isPointMember;

    @SerializedName("reason")
    private Object reason;

    @SerializedName("last_login")
    private Object lastLogin;

    @SerializedName("is_sms_agreement")
    private Object isSMSAgreement;

    @SerializedName("pp_agreement_date")
    private Object ppAgreementDate;

    @SerializedName("is_ml_bounced")
    private Object isMlBounced;

    /**
     * The only key here in camelCase; every other key uses snake_case, so the server must send
     * exactly "isLine".
     */
    @SerializedName("isLine")
    private long isLine;

    /**
     * Reads the primitive flag, so a reply without "is_new_user" yields false.
     */
    public boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored array itself, so writing into it changes this model's data too.
     */
    public String[] getNailFavorites() {
        return nailFavorites;
    }


    /**
     * Stores the caller's array as is, with no copy.
     */
    public void setNailFavorites(String[] nailFavorites) {
        this.nailFavorites = nailFavorites;
    }

    public String getLineID() {
        return lineID;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
    }

    public Object getPrefectureName() {
        return prefectureName;
    }

    public void setPrefectureName(Object prefectureName) {
        this.prefectureName = prefectureName;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public long getTotalOrderPaid() {
        return totalOrderPaid;
    }

    public void setTotalOrderPaid(long totalOrderPaid) {
        this.totalOrderPaid = totalOrderPaid;
    }

    public Object getLastOrderReservationDate() {
        return lastOrderReservationDate;
    }

    public void setLastOrderReservationDate(Object lastOrderReservationDate) {
        this.lastOrderReservationDate = lastOrderReservationDate;
    }

    /**
     * Returns the raw long with no boolean reading; callers choose what its values mean.
     */
    public long getIsLine() {
        return isLine;
    }

    public void setIsLine(long isLine) {
        this.isLine = isLine;
    }

    /**
     * Returns the "id" field, which is a String here even though it is named as an id.
     */
    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getKana() {
        return kana;
    }

    public void setKana(Object kana) {
        this.kana = kana;
    }

    public Object getFirstName() {
        return firstName;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getPrefectureID() {
        return prefectureID;
    }

    public void setPrefectureID(Object prefectureID) {
        this.prefectureID = prefectureID;
    }

    public Object getAddress1() {
        return address1;
    }

    public void setAddress1(Object address1) {
        this.address1 = address1;
    }

    public Object getAddress2() {
        return address2;
    }

    public void setAddress2(Object address2) {
        this.address2 = address2;
    }

    public String getIsMagazine() {
        return isMagazine;
    }

    public void setIsMagazine(String isMagazine) {
        this.isMagazine = isMagazine;
    }

    public String getVisitElement() {
        return visitElement;
    }

    public void setVisitElement(String visitElement) {
        this.visitElement = visitElement;
    }

    /**
     * Callers must check for Double, String or null before use, since Gson picks the type from the
     * JSON value.
     */
    public Object getPoint() {
        return point;
    }

    public void setPoint(Object point) {
        this.point = point;
    }

    public String getIsIos() {
        return isIos;
    }

    public void setIsIos(String isIos) {
        this.isIos = isIos;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public String getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(String isWeb) {
        this.isWeb = isWeb;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getDisable() {
        return disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public Object getDisableByUser() {
        return disableByUser;
    }

    public void setDisableByUser(Object disableByUser) {
        this.disableByUser = disableByUser;
    }

    public Object getPostCode() {
        return postCode;
    }

    public void setPostCode(Object postCode) {
        this.postCode = postCode;
    }

    public Object getPhoneSearch() {
        return phoneSearch;
    }

    public void setPhoneSearch(Object phoneSearch) {
        this.phoneSearch = phoneSearch;
    }

    public String getIsPointMember() {
        return isPointMember;
    }

    public void setIsPointMember(String isPointMember) {
        this.isPointMember = isPointMember;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public Object getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Object lastLogin) {
        this.lastLogin = lastLogin;
    }

    public Object getIsSMSAgreement() {
        return isSMSAgreement;
    }

    public void setIsSMSAgreement(Object isSMSAgreement) {
        this.isSMSAgreement = isSMSAgreement;
    }

    public Object getPpAgreementDate() {
        return ppAgreementDate;
    }

    public void setPpAgreementDate(Object ppAgreementDate) {
        this.ppAgreementDate = ppAgreementDate;
    }

    public Object getIsMlBounced() {
        return isMlBounced;
    }

    public void setIsMlBounced(Object isMlBounced) {
        this.isMlBounced = isMlBounced;
    }
}
