package town.fastnail.fastnail.shop;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A shop with a free seat at a calendar time. */
public class ShopSimple implements Serializable {

    /**
     * Both fields are set by Gson. A missing id stays 0 and a missing name stays null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
