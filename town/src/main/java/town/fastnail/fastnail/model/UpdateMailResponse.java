package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Answer of /users/changemail. */
public class UpdateMailResponse extends APIResponse implements Serializable {

}
