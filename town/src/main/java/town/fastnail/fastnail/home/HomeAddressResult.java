/*
 * One entry of the "results" array in HomeAddress; Gson fills its list of HomeAddressComponents
 * from the "address_components" key.
 */
package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeAddressResult implements Serializable {

    /**
     * Starts as null, so callers must handle a response without an "address_components" key.
     */
    @SerializedName("address_components")
    private ArrayList<HomeAddressComponents> homeAddressComponentsesList = null;

    public ArrayList<HomeAddressComponents> getHomeAddressComponentsesList() {
        return homeAddressComponentsesList;
    }

    public void setHomeAddressComponentsesList(ArrayList<HomeAddressComponents> homeAddressComponentsesList) {
        this.homeAddressComponentsesList = homeAddressComponentsesList;
    }

}
