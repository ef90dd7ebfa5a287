/*
 * Gson model for the shop list response: the JSON "body" array becomes a list of ShopDetail, each
 * of which ShopHeader can render.
 */
package town.fastnail.fastnail.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import town.fastnail.fastnail.model.APIResponse;

public class ShopResult extends APIResponse implements Serializable {

	/**
	 * Null when the response has no "body" key.
	 */
	@SerializedName("body")
	private ArrayList<ShopDetail> shopDetailList;

	public ArrayList<ShopDetail> getShopDetailList() {
		return shopDetailList;
	}

	public void setShopDetailList(ArrayList<ShopDetail> shopDetailList) {
		this.shopDetailList = shopDetailList;
	}
}
