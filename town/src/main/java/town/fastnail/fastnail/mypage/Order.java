/*
 * Wraps an API response: Gson decodes its JSON "body" object into a BodyOrder, alongside whatever
 * fields APIResponse itself maps.
 */
package town.fastnail.fastnail.mypage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class Order extends APIResponse implements Serializable {

    @SerializedName("body")
    private BodyOrder bodyOrder;

    public BodyOrder getBodyOrder() {
        return bodyOrder;
    }

    public void setBodyOrder(BodyOrder bodyOrder) {
        this.bodyOrder = bodyOrder;
    }
}
