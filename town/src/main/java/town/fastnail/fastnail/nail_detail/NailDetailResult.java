/*
 * Response model for a nail-detail request: Gson maps the JSON "body" object into a
 * NailDetailBody, and the rest of the response comes from APIResponse.
 */
package town.fastnail.fastnail.nail_detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import town.fastnail.fastnail.model.APIResponse;

public class NailDetailResult extends APIResponse implements Serializable {

	@SerializedName("body")
	private NailDetailBody nailDetailBody;

	public NailDetailBody getNailDetailBody() {
		return nailDetailBody;
	}

	public void setNailDetailBody(NailDetailBody nailDetailBody) {
		this.nailDetailBody = nailDetailBody;
	}	
	
}
