/*
 * Gson model of the user, filled from the server's user object. Every field except
 * isBmUnsubscribed has both a getter and a setter, so callers can edit a parsed user in place.
 * filledRequestInformation is the one method with logic: it requires name, kana and phone all to
 * be non-empty.
 */
package town.fastnail.fastnail.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The user object of API A (login, register, profile, user detail), also kept in UserSharedPreferences. */
public class UserModel implements Serializable {

    /**
     * The user id is a long, unlike the int ids of the other models.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("line_id")
    private String lineId;
    /**
     * Token returned along with the user; setToken lets callers replace it.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("name")
    private String name;
    /**
     * Gson reads the key kana into nameKana, so the field can be renamed but the annotation must
     * keep kana.
     */
    @SerializedName("kana")
    private String nameKana;
    /**
     * The JSON key sex is read into gender as an int code, which is 0 when the key is missing.
     */
    @SerializedName("sex")
    private int gender;
    @SerializedName("created")
    private String createdAt;
    @SerializedName("password")
    private String password;
    /**
     * is_magazine is kept as a String, while isPointMember is a boolean and isBmUnsubscribed an
     * int, so each flag must be read in its own form.
     */
    @SerializedName("is_magazine")
    private String isMagazine;
    @SerializedName("visit_element")
    private String visitElement;
    @SerializedName("code")
    private String code;
    /**
     * prefecture_id and prefecture_name arrive as separate fields, and this class does not keep
     * them in step.
     */
    @SerializedName("prefecture_id")
    private int prefectureId;
    @SerializedName("post_code")
    private String postCode;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    /**
     * Gson maps is_point_member straight to this field; the matching accessors are isPointMember
     * and setIsPointMember.
     */
    @SerializedName("is_point_member")
    private boolean isPointMember;
    /**
     * The point balance is an int and is 0 when the key is missing.
     */
    @SerializedName("point")
    private int point;
    @SerializedName("survey_nail_id")
    private String surveyNailId;
    @SerializedName("age")
    private int age;
    /**
     * total_order_paid is an int count and is 0 when absent.
     */
    @SerializedName("total_order_paid")
    private int totalOrderPaid;
    @SerializedName("prefecture_name")
    private String prefectureName;
    /**
     * This field has no setter, so it changes only when a new user object is parsed.
     */
    @SerializedName("is_bm_unsubscribed")
    private int isBmUnsubscribed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameKana() {
        return nameKana;
    }

    public void setNameKana(String nameKana) {
        this.nameKana = nameKana;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPrefectureId() {
        return prefectureId;
    }

    public void setPrefectureId(int prefectureId) {
        this.prefectureId = prefectureId;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public boolean isPointMember() {
        return isPointMember;
    }

    public void setIsPointMember(boolean isPointMember) {
        this.isPointMember = isPointMember;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getSurveyNailId() {
        return surveyNailId;
    }

    public void setSurveyNailId(String surveyNailId) {
        this.surveyNailId = surveyNailId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getTotalOrderPaid() {
        return totalOrderPaid;
    }

    public void setTotalOrderPaid(int totalOrderPaid) {
        this.totalOrderPaid = totalOrderPaid;
    }

    public String getPrefectureName() {
        return prefectureName;
    }

    public void setPrefectureName(String prefectureName) {
        this.prefectureName = prefectureName;
    }

    public int getIsBmUnsubscribed() {
        return isBmUnsubscribed;
    }

    /** Whether the profile holds what a booking needs (name, kana and phone); MainActivity sends the user to complete it otherwise. */
    public boolean filledRequestInformation() {
        // TextUtils.isEmpty is true for both null and "", so a missing or empty value fails, while
        // a value of only spaces still passes. For example, name "A", kana "B" and phone null give
        // false.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(nameKana) && !TextUtils.isEmpty(phone);
    }
}
