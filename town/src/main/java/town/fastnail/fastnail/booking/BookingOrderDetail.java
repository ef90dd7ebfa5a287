/*
 * Carries one booking order as Gson reads it from JSON: the reservation time, the shop, points,
 * two lists of nail data, totals, the selected option values, free-text problem and request, and
 * any suborders. Accessors pass fields straight through, so the totals are stored as sent and are
 * not recomputed from the nail lists. Absent int keys leave 0 and absent objects or lists leave
 * null, except suborders, which starts as an empty list.
 */
package town.fastnail.fastnail.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingOrderDetail implements Serializable {

    /**
     * reservationDate is a long, so values beyond the int range parse without overflow; this class
     * does not fix the unit.
     */
    @SerializedName("reservation_date")
    private long reservationDate;

    public long getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(long reservationDate) {
        this.reservationDate = reservationDate;
    }

    @SerializedName("shop")
    private BookingShop bookingShop;

    public BookingShop getBookingShop() {
        return bookingShop;
    }

    public void setBookingShop(BookingShop bookingShop) {
        this.bookingShop = bookingShop;
    }

    @SerializedName("fn_point")
    private int fnPoint;

    public int getFnPoint() {
        return fnPoint;
    }

    public void setFnPoint(int fnPoint) {
        this.fnPoint = fnPoint;
    }

    /**
     * The "nailist" and "nails" keys feed two separate lists with different element types, and
     * they are not merged or cross-checked.
     */
    @SerializedName("nailist")
    private ArrayList<BookingOrderNailList> bookingOrderNailListList;

    public ArrayList<BookingOrderNailList> getBookingOrderNailListList() {
        return bookingOrderNailListList;
    }

    public void setBookingOrderNailListList(ArrayList<BookingOrderNailList> bookingOrderNailListList) {
        this.bookingOrderNailListList = bookingOrderNailListList;
    }

    @SerializedName("nails")
    private ArrayList<BookingOrderNail> bookingOrderNailList;

    public ArrayList<BookingOrderNail> getBookingOrderNailList() {
        return bookingOrderNailList;
    }

    public void setBookingOrderNailList(ArrayList<BookingOrderNail> bookingOrderNailList) {
        this.bookingOrderNailList = bookingOrderNailList;
    }

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * total_price and total_tax_price come straight from JSON; nothing here sums the prices in
     * bookingOrderNailList to produce them.
     */
    @SerializedName("total_price")
    private int totalPrice;

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    @SerializedName("total_tax_price")
    private int totalTaxPrice;

    public int getTotalTaxPrice() {
        return totalTaxPrice;
    }

    public void setTotalTaxPrice(int totalTaxPrice) {
        this.totalTaxPrice = totalTaxPrice;
    }

    @SerializedName("shop_id")
    private int shopId;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @SerializedName("hf_section")
    private int hfSection;

    public int getHfSection() {
        return hfSection;
    }

    public void setHfSection(int hfSection) {
        this.hfSection = hfSection;
    }

    /**
     * off_nails, nail_length, nail_type, nail_add_length and service are single ints, and this
     * class does not link them to any list of option labels.
     */
    @SerializedName("off_nails")
    private int offNails;

    public int getOffNails() {
        return offNails;
    }

    public void setOffNails(int offNails) {
        this.offNails = offNails;
    }

    @SerializedName("nail_length")
    private int nailLength;

    public int getNailLength() {
        return nailLength;
    }

    public void setNailLength(int nailLength) {
        this.nailLength = nailLength;
    }

    @SerializedName("nail_type")
    private int nailType;

    public int getNailType() {
        return nailType;
    }

    public void setNailType(int nailType) {
        this.nailType = nailType;
    }

    @SerializedName("nail_add_length")
    private int nailAddLength;

    public int getNailAddLength() {
        return nailAddLength;
    }

    public void setNailAddLength(int nailAddLength) {
        this.nailAddLength = nailAddLength;
    }

    @SerializedName("problem")
    private String problem;

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    @SerializedName("request")
    private String request;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    @SerializedName("service")
    private int service;

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    @Expose
    @SerializedName("suborders")
    private ArrayList<BookingSubOrderResult> suborders = new ArrayList<>();

    public ArrayList<BookingSubOrderResult> getSuborders() {
        return suborders;
    }

    public void setSuborders(ArrayList<BookingSubOrderResult> suborders) {
        this.suborders = suborders;
    }
}
