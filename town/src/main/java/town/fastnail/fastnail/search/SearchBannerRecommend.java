/*
 * Gson fills the id and image address of one banner from the JSON keys id and image_url, and the
 * getters only read them back.
 */
package town.fastnail.fastnail.search;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One campaign banner of the search popup. */
public class SearchBannerRecommend implements Serializable {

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
