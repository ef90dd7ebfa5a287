/*
 * Gson fills the id and image address of one survey design from the JSON keys id and image_url,
 * and the getters only read them.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One nail design of the two-hand survey. */
public class SearchSurvey implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
