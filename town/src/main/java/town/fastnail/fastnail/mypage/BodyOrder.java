package town.fastnail.fastnail.mypage;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** Body of the order list: the total number of orders and one page of them. */
public class BodyOrder implements Serializable {

    @SerializedName("total")
    private int total;

    /**
     * Null, not empty, when "data" is absent; total still counts every order.
     */
    @SerializedName("data")
    private ArrayList<OrderItem> orderItemList;

    public int getTotal() {
        return total;
    }

    public ArrayList<OrderItem> getOrderItemList() {
        return orderItemList;
    }

}
