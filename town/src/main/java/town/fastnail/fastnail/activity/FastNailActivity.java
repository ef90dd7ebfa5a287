package town.fastnail.fastnail.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import town.fastnail.fastnail.Config;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.model.UserModel;

/**
 * Base of the app's screens (most of them run inside a tab's FastNailGroupActivity): the
 * application, connectivity, keyboard, permissions, picture files, map, points and date helpers.
 */
public class FastNailActivity extends Activity {

    /**
     * These codes tell the two permission requests apart when their results come back.
     */
    public static final int REQUEST_PERMISSION_READ_EXTERNAL = 101;
    public static final int REQUEST_PERMISSION_TAKE_PICTURE = 102;
    protected static final String PUSH_NOTIFICATION_SENDER_ID = Config.SENDER_ID;

    protected FastNailApplication fastNailApplication;
    protected FastNailActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fastNailApplication = (FastNailApplication) getApplication();
        activity = this;
    }

    public FastNailApplication getFastNailApplication() {
        return (FastNailApplication) getApplication();
    }

    /** Back button of a layout (android:onClick). */
    public void onBackPress(View view) {
        onBackPressed();
    }

    /** Inside a tab, back returns to the previous screen of the tab. */
    @Override
    public void onBackPressed() {
        // A screen inside a tab leaves the back handling to its group, which decides between its
        // own stack and the tab host.
        if (getParent() instanceof FastNailGroupActivity) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public boolean isInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager or no active network, the device counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void hideSoftInputKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token, and the keyboard is left alone.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package lookup fails.
            return "";
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermissionCamera() {
        return granted(Manifest.permission.CAMERA);
    }

    public boolean hasPermissionReadExternal() {
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Taking a picture needs both camera and write-storage permission.
     * requestPermissionTakePicture asks for both at once.
     */
    public boolean hasPermissionWhenTakePicture() {
        return hasPermissionCamera() && granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestPermissionReadExternal() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_PERMISSION_READ_EXTERNAL);
    }

    public void requestPermissionTakePicture() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_TAKE_PICTURE);
    }

    /** Lets the user pick a picture; the result comes back with this request code. */
    public void openGallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /** A new file for a camera picture in the app's Pictures folder. */
    public File getOutputMediaFile() {
        // getExternalFilesDir returns null when external storage isn't available, and then the
        // app's cache folder is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFastNailApplication().getAppCacheDir();
        }
        dir.mkdirs();
        // The name has second precision, so two pictures taken within the same second get the same
        // file. Locale.US keeps the digits ASCII.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }

    public Uri getUriFromIntent(Intent data) {
        // A cancelled pick can come back with no intent, which gives null.
        return data == null ? null : data.getData();
    }

    public void openGoogleMap(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Mail to this user bounced and the magazine was stopped: it can only be subscribed again
     * with another address, so the change-mail screen opens.
     */
    public void actionWhenUserSelectSubscribe(UserModel userModel) {
        Intent intent = new Intent(this, ChangeEmailActivity.class);
        // Inside a tab the screen is pushed under the id "ChangeEmailActivity", which replaces an
        // earlier one with that id.
        if (getParent() instanceof FastNailGroupActivity) {
            ((FastNailGroupActivity) getParent()).push("ChangeEmailActivity", intent);
        } else {
            startActivity(intent);
        }
    }

    public void updatePoint() {
        getFastNailApplication().updatePoint();
    }

    /**
     * Whether a reservation at this time (ms) is too close to change in the app: it starts within
     * the next 24 hours or has passed.
     */
    public boolean comparedate(long millis) {
        // The 24L keeps the arithmetic in long: 86,400,000 ms. A reservation 23 hours away or
        // already past gives true, and one 25 hours away gives false.
        return millis - System.currentTimeMillis() < 24L * 60 * 60 * 1000;
    }

    /** The weekday label of a "yyyy-MM-dd" date, as the booking calendar shows it. */
    public String getDayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A date that doesn't parse as "yyyy-MM-dd" gives an empty label.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            return "";
        }
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return getString(R.string.title_mon_title);
            case Calendar.TUESDAY:
                return getString(R.string.title_tue_title);
            case Calendar.WEDNESDAY:
                return getString(R.string.title_wed_title);
            case Calendar.THURSDAY:
                return getString(R.string.title_thu_title);
            case Calendar.FRIDAY:
                return getString(R.string.title_fri_title);
            case Calendar.SATURDAY:
                return getString(R.string.title_sat_title);
            // Sunday is the only day left, so it is the default.
            default:
                return getString(R.string.title_sun_title);
        }
    }
}
