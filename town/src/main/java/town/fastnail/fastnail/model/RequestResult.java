/*
 * Reads a bare integer "body" into currentPoint, which stays 0 if the reply leaves "body" out; the
 * class has no setter.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestResult extends APIResponse implements Serializable {
    @SerializedName("body")
    private int currentPoint;

    public int getCurrentPoint() {
        return currentPoint;
    }
}
