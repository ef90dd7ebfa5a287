/*
 * Holds booking options that Gson fills from a JSON object, with each @SerializedName key feeding
 * one field: two int settings and a set of string and integer lists for option labels, display
 * prices, numeric prices and service entries. Getters and setters pass the stored references
 * straight through, so the class makes no copy, does no validation and derives no values. Lists
 * whose keys share a prefix, such as the order_off_nails group, are separate fields, and nothing
 * here ties their lengths or positions together.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization can write an instance because every field here is an int, String, Integer or
 * ArrayList, and all of these are serializable.
 */
public class BookingConfig implements Serializable {

    /**
     * A missing "unit_point" or "change_rate" key leaves the int at 0, because a primitive cannot
     * hold null.
     */
    @SerializedName("unit_point")
    private int unitPoint;

    @SerializedName("change_rate")
    private int changeRate;

    /**
     * Stays null when the response lacks "contact_subject", so callers that iterate it must check
     * for null first.
     */
    @SerializedName("contact_subject")
    private ArrayList<String> contactSubjectList;

    /**
     * Returns the live list, so adding or removing items through it changes this config for every
     * other holder of the same object.
     */
    public ArrayList<String> getContactSubjectList() {
        return contactSubjectList;
    }

    public void setContactSubjectList(ArrayList<String> contactSubjectList) {
        this.contactSubjectList = contactSubjectList;
    }

    /**
     * Elements can be null if the JSON array contains null, and unboxing such an element into an
     * int throws NullPointerException.
     */
    @SerializedName("order_off_nails_price_value_no_tax")
    private ArrayList<Integer> orderOffNailsPriceValueNoTaxList;

    public ArrayList<Integer> getOrderOffNailsPriceValueNoTaxList() {
        return orderOffNailsPriceValueNoTaxList;
    }

    public void setOrderOffNailsPriceValueNoTaxList(ArrayList<Integer> orderOffNailsPriceValueNoTaxList) {
        this.orderOffNailsPriceValueNoTaxList = orderOffNailsPriceValueNoTaxList;
    }

    @SerializedName("order_nail_add_length_price_value_no_tax")
    private ArrayList<Integer> orderNailAddLengthPriceValueNoTaxList;

    public ArrayList<Integer> getOrderNailAddLengthPriceValueNoTaxList() {
        return orderNailAddLengthPriceValueNoTaxList;
    }

    public void setOrderNailAddLengthPriceValueNoTaxList(ArrayList<Integer> orderNailAddLengthPriceValueNoTaxList) {
        this.orderNailAddLengthPriceValueNoTaxList = orderNailAddLengthPriceValueNoTaxList;
    }

    /**
     * The order_off_nails group arrives as independent arrays: two string lists
     * (order_off_nails_price and order_off_nails) and the Integer value lists. A caller that reads
     * element i of one list and element i of another must confirm both sizes first, because a
     * shorter array would throw IndexOutOfBoundsException.
     */
    @SerializedName("order_off_nails_price")
    private ArrayList<String> orderOffNailsPriceList;
    @SerializedName("order_off_nails_price_value")
    private ArrayList<Integer> orderOffNailsPriceValueList;
    @SerializedName("order_off_nails")
    private ArrayList<String> orderOffNailsList;
    @SerializedName("order_nail_type")
    private ArrayList<String> orderNailTypeList;
    @SerializedName("order_nail_length")
    private ArrayList<String> orderNailLengthList;
    @SerializedName("order_nail_add_length")
    private ArrayList<String> orderNailAddLengthList;
    @SerializedName("order_nail_add_length_price")
    private ArrayList<String> orderNailAddLengthPrice;
    /**
     * Parsing depends only on the annotation string, so renaming this field or its accessors
     * leaves deserialization unchanged, while editing the key breaks the mapping.
     */
    @SerializedName("order_nail_add_length_price_value")
    private ArrayList<Integer> orderNNailAddLengthPriceValueList;
    @SerializedName("order_service")
    private ArrayList<String> orderServiceList;
    /**
     * Filled from "order_service_id" separately from "order_service"; no code here pairs an id
     * with a service label.
     */
    @SerializedName("order_service_id")
    private ArrayList<String> orderServiceListId;
    @SerializedName("user_visit_element")
    private ArrayList<String> userVisitElementList;

    public ArrayList<String> getOrderOffNailsPriceList() {
        return orderOffNailsPriceList;
    }

    public void setOrderOffNailsPriceList(ArrayList<String> orderOffNailsPriceList) {
        this.orderOffNailsPriceList = orderOffNailsPriceList;
    }

    public ArrayList<Integer> getOrderOffNailsPriceValueList() {
        return orderOffNailsPriceValueList;
    }

    public void setOrderOffNailsPriceValueList(ArrayList<Integer> orderOffNailsPriceValueList) {
        this.orderOffNailsPriceValueList = orderOffNailsPriceValueList;
    }

    public ArrayList<String> getOrderOffNailsList() {
        return orderOffNailsList;
    }

    public void setOrderOffNailsList(ArrayList<String> orderOffNailsList) {
        this.orderOffNailsList = orderOffNailsList;
    }

    public ArrayList<String> getOrderNailTypeList() {
        return orderNailTypeList;
    }

    public void setOrderNailTypeList(ArrayList<String> orderNailTypeList) {
        this.orderNailTypeList = orderNailTypeList;
    }

    public ArrayList<String> getOrderNailLengthList() {
        return orderNailLengthList;
    }

    public void setOrderNailLengthList(ArrayList<String> orderNailLengthList) {
        this.orderNailLengthList = orderNailLengthList;
    }

    public ArrayList<String> getOrderNailAddLengthList() {
        return orderNailAddLengthList;
    }

    public void setOrderNailAddLengthList(ArrayList<String> orderNailAddLengthList) {
        this.orderNailAddLengthList = orderNailAddLengthList;
    }

    public ArrayList<String> getOrderNailAddLengthPrice() {
        return orderNailAddLengthPrice;
    }

    public void setOrderNailAddLengthPrice(ArrayList<String> orderNailAddLengthPrice) {
        this.orderNailAddLengthPrice = orderNailAddLengthPrice;
    }

    public ArrayList<Integer> getOrderNNailAddLengthPriceValueList() {
        return orderNNailAddLengthPriceValueList;
    }

    public void setOrderNNailAddLengthPriceValueList(ArrayList<Integer> orderNNailAddLengthPriceValueList) {
        this.orderNNailAddLengthPriceValueList = orderNNailAddLengthPriceValueList;
    }

    public ArrayList<String> getOrderServiceList() {
        return orderServiceList;
    }

    public void setOrderServiceListId(ArrayList<String> orderServiceListId) {
        this.orderServiceListId = orderServiceListId;
    }
    public ArrayList<String> getOrderServiceListId() {
        return orderServiceListId;
    }

    public void setOrderServiceList(ArrayList<String> orderServiceList) {
        this.orderServiceList = orderServiceList;
    }

    public ArrayList<String> getUserVisitElementList() {
        return userVisitElementList;
    }

    public void setUserVisitElementList(ArrayList<String> userVisitElementList) {
        this.userVisitElementList = userVisitElementList;
    }

    public int getUnitPoint() {
        return unitPoint;
    }

    public void setUnitPoint(int unitPoint) {
        this.unitPoint = unitPoint;
    }

    public int getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
    }
}
