/*
 * Reads a boolean "body"; getCurrentPoint unboxes it, so a missing or null body throws
 * NullPointerException.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestResultBoolean extends APIResponse implements Serializable {
    @SerializedName("body")
    private Boolean currentPoint;

    public boolean getCurrentPoint() {
        return currentPoint;
    }

}
