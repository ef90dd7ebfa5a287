package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One user setting of /mobile/usersettings/all: a name and an on (1) / off (0) value. */
public class Setting implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Any int parses here; only 1 and 0 carry meaning, and setValue changes only the local copy.
     */
    @SerializedName("value")
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
