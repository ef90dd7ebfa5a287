/*
 * Bundles a day, month and year as public ints with no checks.
 */
package town.fastnail.fastnail.booking;

public class BookingDateValue {
    public int day;
    public int month;
    public int year;
}
