/*
 * Stateless static helpers that open a preferences file named by key_pref on each call, in mode 0
 * (private). They read or write one string or int under key_value, or clear the whole file. Writes
 * use apply, so they return before the disk write finishes.
 */
package town.fastnail.fastnail.localstore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store local
 */
public class StoreLocal {

    public static void save(Context context, final String key_pref, final String key_value,
                            final String valor) {

        SharedPreferences settings = context.getSharedPreferences(key_pref, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key_value, valor);
        // apply updates the in-memory copy at once, so a getValue right after this sees the new
        // value even before the disk write ends.
        editor.apply();
    }

    public static void save(Context context, final String key_pref, final String key_value,
                            final int valor) {
        SharedPreferences settings = context.getSharedPreferences(key_pref, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key_value, valor);
        editor.apply();
    }


    public static String getValue(Context context, final String key_pref, final String key_value) {
        SharedPreferences settings = context.getSharedPreferences(key_pref, 0);
        // Returns null when the key was never saved.
        return settings.getString(key_value, null);
    }

    public static int getValueInt(Context context, final String key_pref, final String key_value) {
        SharedPreferences settings = context.getSharedPreferences(key_pref, 0);
        // Returns 0 when the key is missing, which cannot be told apart from a saved 0.
        return settings.getInt(key_value, 0);
    }

    /**
     * Clears every key in the named file, not just one value.
     */
    public static void delete(Context context, final String key_pref) {
        SharedPreferences settings = context.getSharedPreferences(key_pref, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }
}
