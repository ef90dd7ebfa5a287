package town.fastnail.fastnail.booking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The user's last order, in the answer of /mobile/orders/confirm. */
public class BookingLastOrder implements Serializable {

    /**
     * Stays 0 when the answer has no "id", so 0 cannot be told apart from a missing order.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

}
