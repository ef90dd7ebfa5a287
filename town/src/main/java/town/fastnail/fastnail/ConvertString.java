package town.fastnail.fastnail;

import java.text.NumberFormat;
import java.util.Locale;

/** Formats amounts of money for display. */
public class ConvertString {
    /** 12345 -> "12,345" (yen, thousands separated). */
    public static String convertMoney(int value) {
        // Locale.JAPAN groups digits by three with commas: -1234567 gives "-1,234,567".
        return NumberFormat.getNumberInstance(Locale.JAPAN).format(value);
    }
}
