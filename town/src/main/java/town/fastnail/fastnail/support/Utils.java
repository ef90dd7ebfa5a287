package town.fastnail.fastnail.support;

import android.util.Patterns;

/** Checks of what the user typed into the profile forms. */
public class Utils {

    /** Full-width katakana (with the long vowel mark and spaces) only, as the kana name field needs. */
    public static boolean isKatakana(String text) {
        // The range covers the katakana block, long vowel mark included, plus the ideographic and
        // ASCII spaces. A string of spaces alone therefore passes.
        return text != null && !text.isEmpty() && text.matches("[\\u30A0-\\u30FF\\u3000 ]+");
    }

    public static boolean isValidEmail(String email) {
        // Null gives false instead of reaching the matcher.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
