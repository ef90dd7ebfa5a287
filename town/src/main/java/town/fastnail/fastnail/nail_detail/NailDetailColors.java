/*
 * Gson fills the id and name of one colour from the matching JSON keys, and the getters only read
 * them; nothing sets them afterwards.
 */
package town.fastnail.fastnail.nail_detail;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One colour of a nail design. */
public class NailDetailColors implements Serializable {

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
