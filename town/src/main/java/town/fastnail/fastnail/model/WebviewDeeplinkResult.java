/*
 * Reads a JSON array under "body" into a list of WebviewDeeplinkBody items; getBody() returns null
 * rather than an empty list when the array is absent.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WebviewDeeplinkResult extends APIResponse implements Serializable {
    @SerializedName("body")
    private ArrayList<WebviewDeeplinkBody> body;

    public ArrayList<WebviewDeeplinkBody> getBody() {
        return body;
    }

    public void setBody(ArrayList<WebviewDeeplinkBody> body)
    {
        this.body = body;
    }
}
