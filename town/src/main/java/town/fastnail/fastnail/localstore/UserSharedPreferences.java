/*
 * Stores the signed-in user's profile in one private preferences file through a singleton,
 * together with a logged-in flag. login saves every field through saveUser, sets the flag and
 * passes the user id to Repro. updateUser saves the same fields but leaves the flag as it is.
 * getUser rebuilds a UserModel only while the flag is set, and logout clears the whole file, flag
 * included.
 */
package town.fastnail.fastnail.localstore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.repro.android.Repro;

import town.fastnail.fastnail.model.UserModel;

public class UserSharedPreferences {

    /**
     * The key strings below name where values live on disk, so changing any of them makes earlier
     * saved values unreadable under the new key.
     */
    private static final String PREFS_NAME = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.PREFS_NAME";

    private static final String KEY_USER_LOGGED_IN = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_USER_LOGGED_IN";

    private static final String KEY_USER_ID = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_USER_ID";
    private static final String KEY_LINE_ID = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_LINE_ID";
    private static final String KEY_TOKEN = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_TOKEN";
    private static final String KEY_EMAIL = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_EMAIL";
    private static final String KEY_PHONE = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_PHONE";
    private static final String KEY_NAME = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_NAME";
    private static final String KEY_KANA = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_KANA";
    private static final String KEY_GADENT = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_GADENT";
    private static final String KEY_CREATED_AT = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_CREATED_AT";

    /**
     * The stored key text ends in KEY_CREATED_PASSWORD, unlike the constant's name; keep it as is
     * to still read values already saved.
     */
    private static final String KEY_PASSWORD = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_CREATED_PASSWORD";

    private static final String KEY_IS_MAGAZINE = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_IS_MAGAZINE";
    private static final String KEY_VISIT_ELEMENT = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_VISIT_ELEMENT";
    private static final String KEY_CODE = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_CODE";
    private static final String PREFECTURE_ID = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.PREFECTURE_ID";
    private static final String POST_CODE = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.POST_CODE";
    private static final String BIRTHDAY = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.BIRTHDAY";
    private static final String ADDRESS1 = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.ADDRESS1";
    private static final String ADDRESS2 = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.ADDRESS2";
    private static final String POINT_MEMBER = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.POINT_MEMBER";
    private static final String POINT = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.POINT";
    private static final String SURVEY_NAIL_ID = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.SURVEY_NAIL_ID";
    private static final String KEY_AGE = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_AGE";
    private static final String KEY_TOTAL_ORDER_PAID = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_TOTAL_ORDER_PAID";
    private static final String KEY_PREFECTURE_NAME = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.KEY_PREFECTURE_NAME";

    private static UserSharedPreferences instance;
    private static SharedPreferences settings;

    private UserSharedPreferences(Context context)
    {
        // settings is static, so the file is opened with the first Context given and shared by all
        // later calls.
        settings = (settings == null) ? context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE) : settings;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static UserSharedPreferences getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new UserSharedPreferences(context);
        }
        return instance;
    }

    public boolean isLoggedIn()
    {
        // Only saveUser with saveLoggedIn true sets this, and only logout removes it, by clearing
        // the file.
        return settings.getBoolean(KEY_USER_LOGGED_IN, false);
    }

    public UserModel getUser()
    {
        // Stored fields are ignored while the flag is unset, so callers get null rather than a
        // partial user.
        if (!isLoggedIn())
        {
            return null;
        }
        UserModel user = new UserModel();
        // Missing keys fall back to 0, false or null, so a field never saved reads as one of those
        // defaults.
        user.setId(settings.getLong(KEY_USER_ID, 0));
        user.setLineId(settings.getString(KEY_LINE_ID, null));
        user.setToken(settings.getString(KEY_TOKEN, null));
        user.setEmail(settings.getString(KEY_EMAIL, null));
        user.setPhone(settings.getString(KEY_PHONE, null));
        user.setName(settings.getString(KEY_NAME, null));
        user.setNameKana(settings.getString(KEY_KANA, null));
        // Gender is stored under the KEY_GADENT key.
        user.setGender(settings.getInt(KEY_GADENT, 0));
        user.setCreatedAt(settings.getString(KEY_CREATED_AT, null));
        user.setPassword(settings.getString(KEY_PASSWORD, null));
        user.setIsMagazine(settings.getString(KEY_IS_MAGAZINE, null));
        user.setVisitElement(settings.getString(KEY_VISIT_ELEMENT, null));
        user.setCode(settings.getString(KEY_CODE, null));
        user.setPrefectureId(settings.getInt(PREFECTURE_ID, 0));
        user.setPostCode(settings.getString(POST_CODE, null));
        user.setBirthday(settings.getString(BIRTHDAY, null));
        user.setAddress1(settings.getString(ADDRESS1, null));
        user.setAddress2(settings.getString(ADDRESS2, null));
        user.setIsPointMember(settings.getBoolean(POINT_MEMBER, false));
        user.setPoint(settings.getInt(POINT, 0));
        user.setSurveyNailId(settings.getString(SURVEY_NAIL_ID, null));
        user.setAge(settings.getInt(KEY_AGE, 0));
        user.setTotalOrderPaid(settings.getInt(KEY_TOTAL_ORDER_PAID, 0));
        user.setPrefectureName(settings.getString(KEY_PREFECTURE_NAME, null));

        return user;
    }

    public void saveUser(UserModel user, boolean saveLoggedIn)
    {
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(KEY_USER_ID, user.getId());
        // Token and LINE id are written only when non-empty, so saving a user whose token is empty
        // keeps the previously stored token. The other string fields are always written, and
        // putString with null removes that key.
        if(!TextUtils.isEmpty(user.getToken())) {
            editor.putString(KEY_TOKEN, user.getToken());
        }
        if(!TextUtils.isEmpty(user.getLineId())) {
            editor.putString(KEY_LINE_ID, user.getLineId());
        }
        editor.putString(KEY_EMAIL, user.getEmail());
        editor.putString(KEY_PHONE, user.getPhone());
        editor.putString(KEY_NAME, user.getName());
        editor.putString(KEY_KANA, user.getNameKana());
        editor.putInt(KEY_GADENT, user.getGender());
        editor.putString(KEY_CREATED_AT, user.getCreatedAt());
        editor.putString(KEY_PASSWORD, user.getPassword());
        editor.putString(KEY_IS_MAGAZINE, user.getIsMagazine());
        editor.putString(KEY_VISIT_ELEMENT, user.getVisitElement());
        editor.putString(KEY_CODE, user.getCode());
        editor.putInt(PREFECTURE_ID, user.getPrefectureId());
        editor.putString(POST_CODE, user.getPostCode());
        editor.putString(BIRTHDAY, user.getBirthday());
        editor.putString(ADDRESS1, user.getAddress1());
        editor.putString(ADDRESS2, user.getAddress2());
        editor.putBoolean(POINT_MEMBER, user.isPointMember());
        editor.putInt(POINT, user.getPoint());
        editor.putString(SURVEY_NAIL_ID, user.getSurveyNailId());
        editor.putInt(KEY_AGE, user.getAge());
        editor.putInt(KEY_TOTAL_ORDER_PAID, user.getTotalOrderPaid());
        editor.putString(KEY_PREFECTURE_NAME, user.getPrefectureName());

        // When false, the existing flag is left untouched rather than cleared, so an update on a
        // logged-in user keeps them logged in.
        if (saveLoggedIn)
        {
            editor.putBoolean(KEY_USER_LOGGED_IN, true);
        }

        // All fields go in one commit, written synchronously, so readers see either the old set or
        // the new one.
        editor.commit();
    }


    /**
     * Saves the profile without touching the logged-in flag; for a user who never logged in,
     * getUser still returns null afterwards.
     */
    public void updateUser(UserModel user)
    {
        saveUser(user, false);
    }

    /**
     * Write user info to SharedPreferences and mark the user as logged in
     */
    public void login(UserModel user)
    {
        // Saving before the Repro call means the stored flag and fields are in place even if that
        // call fails.
        saveUser(user, true);

        // For Repro
        Repro.setUserID(String.valueOf(user.getId()));
    }

    /**
     * Clearing removes the flag and every profile key, so getUser returns null and getToken
     * returns null afterwards. apply finishes the disk write in the background.
     */
    public void logout()
    {
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Reads the token directly, whether or not the logged-in flag is set, and returns null when
     * none was saved.
     */
    public String getToken()
    {
        return settings.getString(KEY_TOKEN, null);
    }
}
