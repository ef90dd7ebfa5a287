/*
 * Gson model of a nailist entry; of its fields, only the name can be changed after parsing,
 * through setName.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One nailist of a shop (/nailists/all). */
public class BookingNailList implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * URL of the nailist's picture as the server sends it; null when the JSON has no image_url.
     */
    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
