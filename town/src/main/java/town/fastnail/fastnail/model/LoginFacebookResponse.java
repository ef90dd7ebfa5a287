package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Answer of /users/fblogintoken: the user under "body". */
public class LoginFacebookResponse extends APIResponse implements Serializable {

    /**
     * Null when "body" is absent or null; check getStatus() before use.
     */
    @SerializedName("body")
    private UserModel user;

    public UserModel getUser() {
        return user;
    }

}
