/*
 * Read-only Gson model of one section's choices. Every field is kept as the server's string, even
 * where the value may be numeric, so callers compare or convert the text themselves.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The service choices of one section (hand or foot) of an order. */
public class BookingSubOrderResult implements Serializable {

    /**
     * Which section these choices belong to, kept as the server's text code.
     */
    @SerializedName("hf_section")
    private String hfSection;

    @SerializedName("off_nails")
    private String offNails;

    @SerializedName("nail_type")
    private String nailType;

    @SerializedName("nail_length")
    private String nailLength;

    @SerializedName("nail_add_length")
    private String nailAddLength;

    /**
     * Like every field here, problem and request are null when their key is missing from the JSON.
     */
    @SerializedName("problem")
    private String problem;

    @SerializedName("request")
    private String request;

    public String getHfSection() {
        return hfSection;
    }

    public String getOffNails() {
        return offNails;
    }

    public String getNailType() {
        return nailType;
    }

    public String getNailLength() {
        return nailLength;
    }

    public String getNailAddLength() {
        return nailAddLength;
    }

    public String getProblem() {
        return problem;
    }

    public String getRequest() {
        return request;
    }

}
