package town.fastnail.fastnail.register;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import town.fastnail.fastnail.model.APIResponse;

/** Answer of GET /mobile/config read as the registration settings. */
public class ConfigResponse extends APIResponse implements Serializable {

    /**
     * With no import, Setting resolves to the class in this package, not model.Setting.
     */
    @SerializedName("body")
    private Setting setting;

    public Setting getSetting() {
        return setting;
    }

}
