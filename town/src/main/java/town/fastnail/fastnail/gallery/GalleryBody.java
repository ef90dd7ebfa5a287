package town.fastnail.fastnail.gallery;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** Body of the gallery search: the total number of matches and one page of them. */
public class GalleryBody implements Serializable {

    /**
     * The total counts all matches and the list holds one page, so loading may go on while fewer
     * than total items are held.
     */
    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private ArrayList<GalleryItem> galleryItemList;

    public int getTotal() {
        return total;
    }

    public ArrayList<GalleryItem> getGalleryItemList() {
        return galleryItemList;
    }

}
