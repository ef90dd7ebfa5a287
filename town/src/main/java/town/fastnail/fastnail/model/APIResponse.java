package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Envelope of every API A answer: {"status": ..., "body": ...}; subclasses map "body". */
public class APIResponse implements Serializable {

    /**
     * Adding a "body" field here would clash with the "body" fields of subclasses, because Gson
     * rejects duplicate names.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

}
