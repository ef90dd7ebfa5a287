package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Answer of the mission share upload. */
public class MissionShareSocialResponse extends APIResponse implements Serializable {

}
