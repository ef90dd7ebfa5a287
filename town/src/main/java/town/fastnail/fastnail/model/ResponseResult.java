package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Answer of /orders/add: "body" is the user's new point balance as text. */
public class ResponseResult extends APIResponse implements Serializable {

    /**
     * Text, not a number; parse it before doing arithmetic with the balance.
     */
    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

}
