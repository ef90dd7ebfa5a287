/*
 * Gson maps the JSON object's key "0" to a list of NailDetailColors entries. That list is the
 * object's only content; it is null when the key is absent and is returned without copying.
 */
package town.fastnail.fastnail.nail_detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NailDetailColor implements Serializable {

    // カラーデザインリスト
    @SerializedName("0")
    private ArrayList<NailDetailColors> nailDetailColorsList;

    public ArrayList<NailDetailColors> getNailDetailColorsList() {
        return nailDetailColorsList;
    }

    public void setNailDetailColorsList(ArrayList<NailDetailColors> nailDetailColorsList) {
        this.nailDetailColorsList = nailDetailColorsList;
    }
}
