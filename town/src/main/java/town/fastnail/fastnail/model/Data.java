/*
 * Read-only Gson model of a news entry; publishDate stays the server's string and is not parsed
 * here.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One news item of /mobile/news/list. */
public class Data implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("publish_date")
    private String publishDate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishDate() {
        return publishDate;
    }

}
