/*
 * Reads a bare integer "body" from the reply; the initializer keeps it at 0 when "body" is absent
 * or null.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

public class CheckPointResponse extends APIResponse {

    @SerializedName("body")
    private int body=0;

    public int getBody() {
        return body;
    }

    public void setBody(int body)
    {
        this.body = body;
    }


}
