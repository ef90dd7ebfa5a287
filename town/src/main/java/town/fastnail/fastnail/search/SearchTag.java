/*
 * Gson fills the id, name and is_hot value of one tag, the last held as an int rather than a
 * boolean. Only the id can be changed after parsing.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One tag of the search popup. */
public class SearchTag implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_hot")
    private int isHot;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIsHot() {
        return isHot;
    }

}
