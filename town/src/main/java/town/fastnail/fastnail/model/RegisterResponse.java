package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Answer of login, register, profile and user-detail calls: the user under "body". */
public class RegisterResponse extends APIResponse implements Serializable {

    /**
     * Null when "body" is absent or null, so read getStatus() first.
     */
    @SerializedName("body")
    private UserModel user;

    public UserModel getUser() {
        return user;
    }

}
