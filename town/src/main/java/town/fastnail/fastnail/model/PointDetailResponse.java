/*
 * Gson answer whose body is a single GetPointResponse.PointModel rather than a page of them.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Answer of /mobile/pointitems/detail: one exchangeable item under "body". */
public class PointDetailResponse extends APIResponse implements Serializable {

    @SerializedName("body")
    private GetPointResponse.PointModel pointModel;

    public GetPointResponse.PointModel getPointModel() {
        return pointModel;
    }

}
