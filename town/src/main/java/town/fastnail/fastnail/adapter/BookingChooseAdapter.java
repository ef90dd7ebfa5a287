/*
 * Spinner adapter that, when built from a String array, keeps that array so one entry can be
 * swapped and put back later. setValue saves the old entry in stringTemp, and restoreValue writes
 * it back at the given position.
 */
package town.fastnail.fastnail.adapter;

import android.content.Context;

import java.util.ArrayList;

import town.fastnail.fastnail.booking.BookingNailList;

public class BookingChooseAdapter extends SpinnerAdapter {
    /**
     * Only the String[] constructor sets this; the other constructors leave it null, so getValues,
     * setValue and restoreValue need that constructor.
     */
    String[] value;
    public BookingChooseAdapter(Context context, ArrayList<BookingNailList> spinnerNavItem) {
        super(context, spinnerNavItem);
    }
    public BookingChooseAdapter(Context context, String[] value) {
        super(context, value);
        this.value = value;
    }
    String stringTemp = "";

    public BookingChooseAdapter(Context context, String[] countryNames, int[] flagImages) {
        super(context, countryNames, flagImages);
    }

    public String[] getValues() {
        return value;
    }

    public void setValue(int position,String value) {
        stringTemp = this.value[position].toString();
        this.value[position] = value;
    }
    public void restoreValue(int position) {
        if(stringTemp != ""){
            this.value[position] = stringTemp;
        }
    }
}
