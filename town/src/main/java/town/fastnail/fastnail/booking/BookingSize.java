/*
 * Plain mutable holder of seven per-weekday widths and one shared height, all public ints that
 * start at 0.
 */
package town.fastnail.fastnail.booking;

public class BookingSize {
    public int WIDTH_SUN;
    public int WIDTH_MON;
    public int WIDTH_TUE;
    public int WIDTH_WED;
    public int WIDTH_THU;
    public int WIDTH_FRI;
    public int WIDTH_SAT;
    public int HEIGHT;

}
