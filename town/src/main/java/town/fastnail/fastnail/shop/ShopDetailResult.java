/*
 * Gson model for the shop detail response: the JSON "body" object becomes a single Shop.
 */
package town.fastnail.fastnail.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class ShopDetailResult extends APIResponse implements Serializable {
	/**
	 * Null when the response has no "body" key.
	 */
	@SerializedName("body")
	private Shop shopDetail;
	public Shop getShopDetail() {
		return shopDetail;
	}
	public void setShopDetail(Shop shopDetail) {
		this.shopDetail = shopDetail;
	}
}
