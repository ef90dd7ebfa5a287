/*
 * Gson model for a JSON object whose "results" array is read into a list of HomeAddressResult
 * entries, and Serializable so instances can go through Java serialization.
 */
package town.fastnail.fastnail.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeAddress implements Serializable {

    /**
     * Stays null when the JSON has no "results" key.
     */
    @SerializedName("results")
    private ArrayList<HomeAddressResult> homeAddressResultList;

    public ArrayList<HomeAddressResult> getHomeAddressResultList() {
        return homeAddressResultList;
    }

    public void setHomeAddressResultList(ArrayList<HomeAddressResult> homeAddressResultList) {
        this.homeAddressResultList = homeAddressResultList;
    }
}
