/*
 * Has the same shape as NailDetailColor but holds NailDetailDesigns entries. Gson reads the array
 * under JSON key "0" into the list, which stays null if that key is missing, and the getter
 * returns it directly.
 */
package town.fastnail.fastnail.nail_detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NailDetailDesign implements Serializable {

    // ベースデザインリスト
    @SerializedName("0")
    private ArrayList<NailDetailDesigns> nailDetailDesignsList;

    public ArrayList<NailDetailDesigns> getNailDetailDesignsList() {
        return nailDetailDesignsList;
    }

    public void setNailDetailDesignsList(ArrayList<NailDetailDesigns> nailDetailDesignsList) {
        this.nailDetailDesignsList = nailDetailDesignsList;
    }
}
