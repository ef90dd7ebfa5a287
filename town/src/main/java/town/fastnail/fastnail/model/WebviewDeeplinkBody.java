/*
 * Holds the title and address of one external web page as Gson fills them from the JSON keys title
 * and url; the getters only read them.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One external web page of /externalcontents/detail. */
public class WebviewDeeplinkBody implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
