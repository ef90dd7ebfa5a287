/*
 * Builds the My Page screen inside a tab group. onCreate greys out and disables member-only
 * buttons for guests, replays deeplink- or extra-driven navigation by posting clicks, and disables
 * the LINE button when the stored user already has a LINE id. Click handlers record a Repro event
 * and push the next screen onto the parent FastNailGroupActivity, so this activity must run as a
 * child of that group, which in turn is a child of UserTabActivity. Logout clears stored user,
 * campaign, favorite and cookie data before restarting at LoginActivity. LINE linking starts the
 * SDK login through the parent, then onActivityResult sends the returned profile to the backend
 * and stores the user it returns.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.repro.android.Repro;

import java.util.Arrays;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.favorite.Favorite;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.localstore.UserSharedPreferences;
import town.fastnail.fastnail.model.LoginLineResponse;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.model.UserModel;

public class MyPageActivity extends FastNailActivity {

    /**
     * Request code for the LINE login started in lineConnect; onActivityResult drops every result
     * whose code differs.
     */
    public static final int REQUEST_CODE = 13;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_page);

        // Not Login.
        if (!getFastNailApplication().isLoggedIn()) {
            // Guests get the cancel-style background and lose clickability on order history,
            // profile editing and QR login; the quit button only loses clickability and keeps its
            // normal look.
            findViewById(R.id.btnOrderHistory).setBackgroundResource(
                    R.drawable.background_button_cancel);
            findViewById(R.id.btnOrderHistory).setClickable(false);

            findViewById(R.id.btnEditProfile).setBackgroundResource(
                    R.drawable.background_button_cancel);
            findViewById(R.id.btnEditProfile).setClickable(false);

            findViewById(R.id.btnQRCodeLogin).setBackgroundResource(
                    R.drawable.background_button_cancel);
            findViewById(R.id.btnQRCodeLogin).setClickable(false);

            findViewById(R.id.btnQuit).setClickable(false);
        }

        // Deeplink flags are static on the application, so each is reset inside its posted
        // runnable after the click fires; without the reset, every later creation of this screen
        // would repeat the jump. Posting to the content view defers the click until onCreate has
        // returned and the message queue reaches it.
        if (FastNailApplication.isOpenMyOrderFromDeeplink) {

            // Order history opens from a deeplink only for a logged-in user; for a guest the flag
            // stays set.
            if (getFastNailApplication().getUserPrefs().isLoggedIn()) {
                findViewById(android.R.id.content).post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.btnOrderHistory).performClick();
                        FastNailApplication.isOpenMyOrderFromDeeplink = false;
                    }
                });
            }
        }

        if (FastNailApplication.isOpenMyEtcFromDeeplink) {
            // Unlike the order and profile deeplinks, this one has no login check and runs for
            // guests too.
            findViewById(android.R.id.content).post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.btnOther).performClick();
                    FastNailApplication.isOpenMyEtcFromDeeplink = false;
                }
            });
        }

        if (FastNailApplication.isOpenMyProfileFromDeeplink) {

            if (getFastNailApplication().getUserPrefs().isLoggedIn()) {
                findViewById(android.R.id.content).post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.btnEditProfile).performClick();
                        FastNailApplication.isOpenMyProfileFromDeeplink = false;
                    }
                });
            }
        }

        // The QR login extra is read from the launching intent of the activity two levels up the
        // parent chain, and it is not removed here.
        if (getParent().getParent().getIntent().hasExtra("EXTRA_GO_TO_QR_CODE_LOGIN")) {
            findViewById(android.R.id.content).post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.btnQRCodeLogin).performClick();
                }
            });
        }

        // disable Line button if it is already connected
        UserModel user = getFastNailApplication().getUserPrefs().getUser(); // null for a guest
        // The button is disabled only for a non-empty LINE id; a null user, a null id or an empty
        // id leaves it enabled.
        String lineid = user == null ? null : user.getLineId();
        if (lineid != null && !lineid.isEmpty()) {
            Button disableLine = (Button) findViewById(R.id.lineButtonId);
            disableLine.setEnabled(false);
            disableLine.setBackground(getResources().getDrawable(R.drawable.btn_line_disable));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once in onCreate, so the label shows login or logout
        // according to the current state each time the screen returns.
        TextView textLogOut = (TextView) findViewById(R.id.textLogOut);
        if (!getFastNailApplication().isLoggedIn()) {
            textLogOut.setText(R.string.title_login);
        } else {
            textLogOut.setText(R.string.title_logout);
        }
    }

    public void orderHistoryClick(View view) {
        Repro.track(getString(R.string.repro_title_my_page) + " "
                + getString(R.string.repro_action_booking_confirm_click));

        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        // Each navigation method calls removeActivty with the same key it then passes to push on
        // the parent group.
        Intent intent = new Intent(getParent(), OrderHistoryActivity.class);
        fastNailGroupActivity.removeActivty("OrderHistoryActivity");
        fastNailGroupActivity.push("OrderHistoryActivity", intent);
    }

    /**
     * Variant without tracking that passes the given id as the order_id extra.
     */
    public void orderHistoryClick(String orderId) {
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        Intent intent = new Intent(getParent(), OrderHistoryActivity.class);
        intent.putExtra("order_id", orderId);
        fastNailGroupActivity.removeActivty("OrderHistoryActivity");
        fastNailGroupActivity.push("OrderHistoryActivity", intent);
    }

    /**
     * Variant that passes the isOrderHistory flag instead of an order id; the View handler passes
     * neither extra.
     */
    public void orderHistoryClick(boolean isOrderHistory) {
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        Intent intent = new Intent(getParent(), OrderHistoryActivity.class);
        intent.putExtra("isOrderHistory", isOrderHistory);
        fastNailGroupActivity.removeActivty("OrderHistoryActivity");
        fastNailGroupActivity.push("OrderHistoryActivity", intent);
    }

    public void goToOrderDetail(String orderId) {
        // The extra key here is ORDER_ID in upper case, unlike order_id in
        // orderHistoryClick(String).
        Intent intent = new Intent(getParent(), BookingConfirmActivity.class);

        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        intent.putExtra("ORDER_ID", orderId);
        fastNailGroupActivity.removeActivty("BookingConfirmActivity");
        fastNailGroupActivity.push("BookingConfirmActivity", intent);
    }

    public void editProfileClick(View view) {
        Repro.track(getString(R.string.repro_title_my_page) + " "
                + getString(R.string.repro_action_edit_profile_click));

        // Built with this activity as context, whereas the order screens use the parent.
        Intent intent = new Intent(this, MyProfileActivity.class);

        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("MyProfileActivity");
        fastNailGroupActivity.push("MyProfileActivity", intent);
    }

    /**
     * Doubles as the login button. For a guest it opens LoginActivity from the UserTabActivity two
     * levels up and returns. For a logged-in user it asks for confirmation, and only the positive
     * button calls logout.
     */
    public void logoutClick(View view) {

        Repro.track(getString(R.string.repro_title_my_page) + " "
                + getString(R.string.repro_action_logout_click));

        // Not Login
        if (!getFastNailApplication().isLoggedIn()) {

            Intent intent = new Intent(this, LoginActivity.class);

            UserTabActivity activity = (UserTabActivity) ((FastNailGroupActivity) getParent())
                    .getParent();
            activity.startActivity(intent);
            return;
        }
        // Already login, show confirm logout popup.
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        // The dialog is built on the parent group activity's context.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fastNailGroupActivity);
        alertDialogBuilder.setMessage(getString(R.string.message_confirm_logout));

        // set negative button: Cancel
        alertDialogBuilder.setNegativeButton(getString(R.string.title_popup_cancel),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        Repro.track(getString(R.string.repro_title_logout) + " "
                                + getString(R.string.repro_action_yes_click));
                    }
                });

        // set positive button: OK, logs out
        alertDialogBuilder.setPositiveButton(getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        Repro.track(getString(R.string.repro_title_logout) + " "
                                + getString(R.string.repro_action_no_click));
                        logout();
                    }
                });

        // show alert
        alertDialogBuilder.show();
    }

    public void qrCodeLoginClick(View view) {
        goToQRCodeLogin();
    }

    public void goToQRCodeLogin() {
        // Without camera permission nothing is pushed. The permission request goes to
        // UserTabActivity only if it is the grandparent; otherwise the click has no effect.
        if (hasPermissionCamera()) {
            Intent intent = new Intent(this, QRCodeLoginActivity.class);

            FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
            String name = QRCodeLoginActivity.class.getName();
            fastNailGroupActivity.removeActivty(name);
            fastNailGroupActivity.push(name, intent);
        } else {
            if (getParent().getParent() instanceof UserTabActivity) {
                ((UserTabActivity) getParent().getParent()).requestPermissionCamera();
            }
        }
    }

    /**
     * The backend unregister call is asynchronous, and the local logout below runs at once without
     * waiting. The success callback therefore runs after the user and campaign data are already
     * cleared, and deletes the campaign entry again through the captured context.
     */
    private void logout() {

        // unregister the stored notification id on the backend
        if (StoreLocal.getValue(this,
                "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION") != null) {
            HashMap<String, String> deviceInfo = new HashMap<String, String>();
            deviceInfo.put("regid", StoreLocal.getValue(this,
                    "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                    "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION"));

            // Captured as final so the anonymous callback can use it, even if it runs after this
            // activity is finished.
            final Context context = MyPageActivity.this;

            getFastNailApplication().getFastNailService().unregisterNotification(deviceInfo,
                    new FastNailCallback<RequestResult>(this) {
                        @Override
                        public void success(RequestResult requestResult, Response response) {
                            super.success(requestResult, response);

                            // delete campaign data in preferences
                            StoreLocal.delete(context,
                                    "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN");
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    });
        }

        // Local logout happens whether or not a notification id was stored and whether or not the
        // unregister request succeeds.
        UserSharedPreferences.getInstance(this).logout();
        // clear campaign data on logout
        StoreLocal.delete(this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN");

        // clear favorites on logout
        Favorite.deleteAllFavorite(this);

        // remove cookies if they were enabled
        if (StoreLocal.getValueInt(this,
                "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_COOKIE",
                "net.dvweb.rotationtracker.localstore.UserSharedPreferences.COOKIE") == 1) {
            // WebView cookies are removed only when the stored cookie flag equals 1, and the flag
            // entry is deleted along with them.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            StoreLocal.delete(this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_COOKIE");
        }
        // Finishes the UserTabActivity and, if one is set, its page tab activity, then starts
        // LoginActivity with CLEAR_TOP.
        UserTabActivity activity = (UserTabActivity) ((FastNailGroupActivity) getParent())
                .getParent();
        activity.finish();
        if (activity.getPageTabActivity() != null) {
            activity.getPageTabActivity().finish();
        }
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void otherClick(View view) {
        Repro.track(getString(R.string.repro_title_my_page) + " "
                + getString(R.string.repro_action_other_click));

        Intent intent = new Intent(this, OtherActivity.class);

        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("OtherActivity");
        fastNailGroupActivity.push("OtherActivity", intent);
    }

    public void quitClick(View view) {
        Repro.track(getString(R.string.repro_title_my_page) + " "
                + getString(R.string.repro_action_deactive_click));

        // Falls back to this activity as the intent context when there is no parent.
        Activity parent = getParent();
        if (parent == null) {
            parent = this;
        }

        Intent intent = new Intent(parent, QuitUserActivity.class);

        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("QuitUserActivity");
        fastNailGroupActivity.push("QuitUserActivity", intent);
    }

    public void changeMailSuccess() {
        // Shows a short toast on the parent's context; nothing else changes on this screen.
        Toast.makeText(getParent(), getString(R.string.label_email_old_equal_email_new), Toast.LENGTH_SHORT).show();
    }

    public void lineConnect(View view){
        try
        {
            // Requests only the PROFILE scope, which covers the user id, display name and picture
            // URL read in onActivityResult.
            LineAuthenticationParams params = new LineAuthenticationParams.Builder()
                    .scopes(Arrays.asList(Scope.PROFILE))
                    .build();

            Intent loginIntent = LineLoginApi.getLoginIntent(view.getContext(), "YOUR_LINE_CHANNEL_ID", params);

            // Started through the parent with REQUEST_CODE, so Android delivers the result to the
            // parent activity first. Any exception while building or starting the intent is only
            // logged.
            this.getParent().startActivityForResult(loginIntent,REQUEST_CODE);

        }
        catch (Exception e)
        {
            Log.e("ERROR", e.toString());
        }
    }

    private void addLineConnection(
            final String userID,
            final String displayName,
            final String pictureUrl
    ){
        // Sends the LINE profile to the backend through loginWithLine. On success the returned
        // user is stored through login, and the LINE button is disabled with the same non-empty id
        // check as onCreate.
        final FastNailApplication fastNailApplication = getFastNailApplication();

        fastNailApplication.getFastNailService().loginWithLine(
                userID,
                displayName,
                pictureUrl,
                new FastNailCallback<LoginLineResponse>(this) {
                    @Override
                    public void success(final LoginLineResponse loginLineResponse, Response response) {
                        super.success(loginLineResponse, response);

                        // Line Connection success
                        Log.e("LineConnected", "Line Connected Successfully");

                        // store data in local store
                        fastNailApplication.getUserPrefs().login(loginLineResponse.getUser());

                        // disable Line button if it is already connected
                        String lineid = getFastNailApplication().getUserPrefs().getUser().getLineId();
                        if (lineid != null && !lineid.isEmpty()) {
                            Button disableLine = (Button) findViewById(R.id.lineButtonId);
                            disableLine.setEnabled(false);
                            disableLine.setBackground(getResources().getDrawable(R.drawable.btn_line_disable));

                        }
                    }

                    @Override
                    public void failure(RetrofitError error){
                        // Logs the message through String.valueOf, so a null message logs as the
                        // text null, then defers to the base callback.
                        Log.e("Error", String.valueOf(error.getMessage()));
                        super.failure(error);
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult","called");

        // The base class sees every result first; only REQUEST_CODE results go on to LINE
        // handling, and others are logged and dropped.
        if (requestCode != REQUEST_CODE)
        {
            Log.e("ERROR", "Unsupported Request");
            return;
        }

        // Handle Line login result
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);

        switch (result.getResponseCode())
        {
            case SUCCESS:

                // Login successful
                String uid = result.getLineProfile().getUserId();
                String displayName = result.getLineProfile().getDisplayName();
                // The picture URL is optional; when it is absent, null is passed on to
                // addLineConnection.
                String linePicture = result.getLineProfile().getPictureUrl() != null
                        ? result.getLineProfile().getPictureUrl().toString() : null;

                Log.e("aaa-line_profile", result.getLineProfile().getDisplayName());
                Log.e("aaa-user_id", result.getLineProfile().getUserId());

                if(result.getLineProfile().getPictureUrl() != null)
                    Log.e("aaa-picture_url", result.getLineProfile().getPictureUrl().toString());

                // save these info in backend
                addLineConnection(uid,displayName,linePicture);

                break;

            case CANCEL:

                // Login canceled by user
                Log.e("ERROR","LINE Login Canceled by user.");
                break;

            default:
                // Login failed due to other error
                Log.e("ERROR", "Login FAILED!");
                // Reached for any response code other than SUCCESS or CANCEL; logs the error data.
                Log.e("ERROR", result.getErrorData().toString());
        }
    }

}
