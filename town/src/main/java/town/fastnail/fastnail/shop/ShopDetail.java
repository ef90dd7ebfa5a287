/*
 * Gson fills an area's id, name and shop list from the JSON keys id, name and shops. The getter
 * returns the list field itself, which is null when the key is absent.
 */
package town.fastnail.fastnail.shop;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** One area of a region with its shops (/areas/all). */
public class ShopDetail implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("shops")
    private ArrayList<Shop> shopList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Shop> getShopList() {
        return shopList;
    }

}
