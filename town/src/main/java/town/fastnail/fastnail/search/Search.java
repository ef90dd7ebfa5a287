/*
 * Holds one entry of a search popup list as Gson reads it: a numeric id and key, a name, and three
 * icon addresses for the normal, active and header states. Unlike the other fields, id and key
 * also have setters, so code can change them after parsing. The name and icon strings stay as
 * read, and each is null when its JSON key is absent.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One item of a search popup list (design, genre, scene, colour or price band). */
public class Search implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("key")
    private int key;

    @SerializedName("name")
    private String name;

    @SerializedName("mobile_icon")
    private String mobileIcon;

    @SerializedName("mobile_active_icon")
    private String mobileActiveIcon;

    @SerializedName("mobile_header_icon")
    private String mobileHeaderIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getMobileIcon() {
        return mobileIcon;
    }

    public String getMobileActiveIcon() {
        return mobileActiveIcon;
    }

    public String getMobileHeaderIcon() {
        return mobileHeaderIcon;
    }

}
