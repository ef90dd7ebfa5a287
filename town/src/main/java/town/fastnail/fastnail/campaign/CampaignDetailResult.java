package town.fastnail.fastnail.campaign;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import town.fastnail.fastnail.model.APIResponse;

/** Answer of /campaigns/detail (the app only logs the view). */
public class CampaignDetailResult extends APIResponse implements Serializable {

}
