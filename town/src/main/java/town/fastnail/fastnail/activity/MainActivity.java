/*
 * Routes the app launch without showing a layout of its own; every branch starts one screen and
 * then finishes this activity. A signed-in user goes to RegisterStep2Activity when the profile is
 * incomplete and to PageTabActivity otherwise, after push re-registration if a version code was
 * saved before. Otherwise an offline device goes to IntroductionActivity, and a deep-link launch
 * that is not the QR login scheme goes to the tabs. Every other launch clears the QR flag and goes
 * to IntroductionActivity.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.UserModel;

public class MainActivity extends FastNailActivity {

    private static final String TAG = "MainActivity";
    private UserModel userModel;
    /** Push registration client and id, shared with OtherLoginActivity. */
    static GoogleCloudMessaging gcm;
    static String mRegId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //user is logged in
        if (getFastNailApplication().isLoggedIn()) {
            // A positive value is what LoginActivity.registerPush and MainRegisterCallback store
            // after a successful upload; at zero or below no re-registration runs.
            int oldVersionCode = StoreLocal.getValueInt(this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE");
            if (oldVersionCode > 0) {
               new MainRegisterTask(this).execute(null, null, null);
            }

            userModel = getFastNailApplication().getUserPrefs().getUser();
            if (!userModel.filledRequestInformation()) {
                Intent intent = new Intent(getApplicationContext(), RegisterStep2Activity.class);
                startActivity(intent);
            } else { //user logined
                Intent intent = new Intent(this, PageTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
            return;
        }

        //check internet connection
        if (!isInternetAvailable()) {
            startActivity(new Intent(getApplicationContext(), IntroductionActivity.class));
            finish();
            return;
        }

        //user open app by deeplink click
        if(FastNailApplication.isOpenFromDeeplink&&!FastNailApplication.isOpenFromQRLoginScheme){
            Intent intent = new Intent(this, PageTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        // Reset here so the static flag does not carry into later launches in the same process.
        if (FastNailApplication.isOpenFromQRLoginScheme){
            FastNailApplication.isOpenFromQRLoginScheme = false;
        }
        Intent intent = new Intent(getApplicationContext(), IntroductionActivity.class);
        startActivity(intent);
        finish();
    }
}
