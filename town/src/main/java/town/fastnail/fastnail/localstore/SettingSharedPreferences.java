/*
 * Keeps two boolean sharing flags in one private preferences file behind a lazily created
 * singleton. getInstance builds the instance on its first call. The read methods return false for
 * a key that was never saved, and the save methods write one key each and commit it synchronously.
 */
package town.fastnail.fastnail.localstore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingSharedPreferences {

    private static final String PREFS_NAME = "net.dvweb.rotationtracker.localstore.SettingSharedPreferences.PREFS_NAME";

    private static final String KEY_SHARE_FACEBOOK = "net.dvweb.rotationtracker.localstore.SettingSharedPreferences.KEY_SHARE_FACEBOOK";
    private static final String KEY_SHARE_TWITTER = "net.dvweb.rotationtracker.localstore.SettingSharedPreferences.KEY_SHARE_TWITTER";

    private static SettingSharedPreferences instance;
    private static SharedPreferences settings;

    private SettingSharedPreferences(Context context)
    {
        // settings is static and only set when null, so the file is opened with the first Context
        // passed in and reused afterwards.
        settings = (settings == null) ? context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE) : settings;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     * The context of later calls is ignored.
     */
    public synchronized static SettingSharedPreferences getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SettingSharedPreferences(context);
        }
        return instance;
    }

    public boolean isShareFacebook()
    {
        return settings.getBoolean(KEY_SHARE_FACEBOOK, false);
    }

    public boolean isShareTwitter()
    {
        return settings.getBoolean(KEY_SHARE_TWITTER, false);
    }


    public void saveShareFacebook(boolean isFacebook)
    {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SHARE_FACEBOOK, isFacebook);
        // commit writes to disk on the calling thread before returning. Its boolean result is not
        // checked here.
        editor.commit();
    }

    public void saveShareTwitter(boolean isTwitter)
    {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SHARE_TWITTER, isTwitter);
        editor.commit();
    }

}
