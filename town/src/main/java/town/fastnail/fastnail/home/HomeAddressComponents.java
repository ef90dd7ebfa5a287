package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One address component of a geocoder answer. */
public class HomeAddressComponents implements Serializable {

    /**
     * Only "long_name" is mapped; Gson drops the component's other keys.
     */
    @SerializedName("long_name")
    private String longName;

    public String getLongName() {
        return longName;
    }

}
