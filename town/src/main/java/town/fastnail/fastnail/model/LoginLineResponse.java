package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Answer of /users/linelogin: the user under "body". */
public class LoginLineResponse extends APIResponse implements Serializable {

    /**
     * Same shape as RegisterResponse; null when "body" is absent or null.
     */
    @SerializedName("body")
    private UserModel user;

    public UserModel getUser() {
        return user;
    }

}
