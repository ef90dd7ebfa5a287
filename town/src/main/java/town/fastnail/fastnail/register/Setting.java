/*
 * Holds settings that Gson reads from JSON: string option lists for orders and user visits, the
 * register_mm image URL and label texts, a nested top order-check model, and its popup fields.
 * Every field is reached through a plain getter and setter pair that stores and returns the value
 * as is, with no checks or copies.
 */
package town.fastnail.fastnail.register;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.TopOrderCheckModel;

public class Setting implements Serializable {

	/**
	 * Each list keeps the JSON array's order, with its items as strings. A key missing from the
	 * JSON leaves its list null.
	 */
	@SerializedName("user_visit_element")
	private ArrayList<String> userVisitElementList;
	@SerializedName("order_nail_add_length")
	private ArrayList<String> orderNailAddLengthList;
	@SerializedName("order_nail_length")
	private ArrayList<String> orderNailLengthList;
	@SerializedName("order_nail_add_length_price")
	private ArrayList<String> orderNailAddLengthPriceList;
	@SerializedName("order_service")
	private ArrayList<String> orderServiceList;
	@SerializedName("order_nail_type")
	private ArrayList<String> orderNailTypeList;
	@SerializedName("order_off_nails")
	private ArrayList<String> orderOffNailsList;
	@SerializedName("order_off_nails_price")
	private ArrayList<String> orderOffNailsPriceList;
	/**
	 * These three have initializers. Gson builds the object through its implicit no-argument
	 * constructor, so an absent key leaves them at that initial value, unlike the lists.
	 */
	@SerializedName("register_mm_image_url")
	private String registerMmImageUrl = "";
	@SerializedName("register_mm_label_text_ok")
	private String registerMmLabelTextOk = "";
	@SerializedName("register_mm_label_text_cancel")
	private String registerMmLabelTextCancel = "";
	@SerializedName("top_ordercheck")
	private TopOrderCheckModel topOrdercheck;

	/**
	 * Held as an int, so an absent key reads as 0.
	 */
	@SerializedName("top_ordercheck_popup_is_enable")
	private int topOrdercheckPopupIsEnable;

	/**
	 * Unlike the register_mm strings, this field has no initializer, so it is null when the key is
	 * absent.
	 */
	@SerializedName("top_ordercheck_popup_image_url")
	private String topOrdercheckPopupImageUrl;

	public int getTopOrdercheckPopupIsEnable() {
		return topOrdercheckPopupIsEnable;
	}

	public void setTopOrdercheckPopupIsEnable(int topOrdercheckPopupIsEnable) {
		this.topOrdercheckPopupIsEnable = topOrdercheckPopupIsEnable;
	}

	public String getTopOrdercheckPopupImageUrl() {
		return topOrdercheckPopupImageUrl;
	}

	public void setTopOrdercheckPopupImageUrl(String topOrdercheckPopupImageUrl) {
		this.topOrdercheckPopupImageUrl = topOrdercheckPopupImageUrl;
	}

	/**
	 * List getters return the stored list itself, so edits made by a caller change this Setting's
	 * data.
	 */
	public ArrayList<String> getOrderOffNailsPriceList() {
		return orderOffNailsPriceList;
	}

	/**
	 * Setters store the given reference without copying; passing null clears the field.
	 */
	public void setOrderOffNailsPriceList(
			ArrayList<String> orderOffNailsPriceList) {
		this.orderOffNailsPriceList = orderOffNailsPriceList;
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

	public ArrayList<String> getOrderNailAddLengthList() {
		return orderNailAddLengthList;
	}

	public void setOrderNailAddLengthList(
			ArrayList<String> orderNailAddLengthList) {
		this.orderNailAddLengthList = orderNailAddLengthList;
	}

	public ArrayList<String> getOrderNailLengthList() {
		return orderNailLengthList;
	}

	public void setOrderNailLengthList(ArrayList<String> orderNailLengthList) {
		this.orderNailLengthList = orderNailLengthList;
	}

	public ArrayList<String> getOrderNailAddLengthPriceList() {
		return orderNailAddLengthPriceList;
	}

	public void setOrderNailAddLengthPriceList(
			ArrayList<String> orderNailAddLengthPriceList) {
		this.orderNailAddLengthPriceList = orderNailAddLengthPriceList;
	}

	public ArrayList<String> getOrderServiceList() {
		return orderServiceList;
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

	/**
	 * Returns the initial value until Gson or the setter replaces it.
	 */
	public String getRegisterMmImageUrl() {
		return registerMmImageUrl;
	}

	public void setRegisterMmImageUrl(String registerMmImageUrl) {
		this.registerMmImageUrl = registerMmImageUrl;
	}

	public String getRegisterMmLabelTextOk() {
		return registerMmLabelTextOk;
	}

	public void setRegisterMmLabelTextOk(String registerMmLabelTextOk) {
		this.registerMmLabelTextOk = registerMmLabelTextOk;
	}

	public String getRegisterMmLabelTextCancel() {
		return registerMmLabelTextCancel;
	}

	public void setRegisterMmLabelTextCancel(String registerMmLabelTextCancel) {
		this.registerMmLabelTextCancel = registerMmLabelTextCancel;
	}

	/**
	 * Returns the nested model Gson built from the top_ordercheck object, or null if that key was
	 * absent.
	 */
	public TopOrderCheckModel getTopOrdercheck() {
		return topOrdercheck;
	}

	public void setTopOrdercheck(TopOrderCheckModel topOrdercheck) {
		this.topOrdercheck = topOrdercheck;
	}
}
