/*
 * Response model for a register call whose JSON "body" is a single integer, which Gson reads into
 * body alongside the APIResponse fields.
 */
package town.fastnail.fastnail.register;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class RegisterStatus extends APIResponse implements Serializable {

	@SerializedName("body")
	private int body;

	public int getBody() {
		return body;
	}

	public void setBody(int body) {
		this.body = body;
	}

}
