/*
 * Handles login with Facebook or LINE. Each provider's identity is exchanged for the app's own
 * user session, and then push registration runs. For Facebook, setConfigure registers a callback
 * on a CallbackManager, and onActivityResult forwards results to it. For LINE, a login intent is
 * started with REQUEST_CODE and its result is read back in onActivityResult. Both paths post to
 * the backend, store the returned user, call registerPushNotification, and finish, opening
 * MainActivity first when isFirstOpen is set. registerPushNotification uses the registration id
 * and version code saved in StoreLocal to decide whether to register again, and registerPush saves
 * both only after the backend accepts the id.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import io.repro.android.Repro;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.LoginFacebookResponse;
import town.fastnail.fastnail.model.LoginLineResponse;
import town.fastnail.fastnail.model.RequestResult;

public class OtherLoginActivity extends FastNailActivity
{
    /**
     * Created in setConfigure and fed by onActivityResult. Without that forwarding the Facebook
     * callback would never fire.
     */
    private CallbackManager callbackManager;
    /**
     * Sent with both login requests. It starts empty and is filled from a string resource in
     * setConfigure.
     */
    private String mAppInformation = "";
    /**
     * Decides whether a successful login opens MainActivity or just finishes. The back button also
     * passes it on to LoginActivity.
     */
    private boolean isFirstOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_logins);
        setConfigure();
    }

    private void setConfigure()
    {
        // An intent without the extra counts as a first open.
        isFirstOpen = getIntent().getBooleanExtra("isFirstOpen", true);
        // Formats the OS release, the app's versionName and the device model into one string
        // through the resource's placeholders.
        mAppInformation = getString(R.string.text_contact_app_information, Build.VERSION.RELEASE, getVersionName(this), Build.MODEL);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                Log.d(TAG, "onSuccess");
                // The backend login needs the email permission. If the user declined it, only a
                // toast is shown and no request is made.
                Set<String> locationSet = loginResult.getAccessToken().getPermissions();
                if (locationSet.contains("email"))
                {
                    getFastNailToken(loginResult.getAccessToken());
                }
                else
                {
                    Toast.makeText(getApplicationContext(),
                            OtherLoginActivity.this.getString(R.string.message_please_provide_email), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onCancel()
            {
                Log.d(TAG, "onCancel");
            }

            @Override
            public void onError(FacebookException e)
            {
                Log.e(TAG, e.getMessage());
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Replaces this screen with LoginActivity rather than just finishing, and carries
        // isFirstOpen forward.
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent loginIntent = new Intent(OtherLoginActivity.this, LoginActivity.class);
                loginIntent.putExtra("isFirstOpen", isFirstOpen);
                startActivity(loginIntent);
                finish();
            }
        });
    }

    public void loginWithFacebook(View view)
    {
        Repro.track(getString(R.string.repro_title_login) + " " + getString(R.string.repro_action_facebook_click));
        // A cached token that already has email skips the login dialog and goes straight to the
        // backend exchange.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if ((accessToken != null) && accessToken.getPermissions().contains("email"))
        {
            getFastNailToken(accessToken);
            return;
        }
        Log.d(TAG, "Doesn't has permission email");
        // Otherwise it asks for the email permission. The outcome arrives in the callback
        // registered in setConfigure.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(new String[]{"email"}));
    }

    private static final String TAG = "OtherLoginActivity";

    /**
     * Starts LINE login with only the profile scope. The result comes back through
     * onActivityResult under REQUEST_CODE, and any exception while building the intent is only
     * logged.
     */
    public void loginWithLine(View view)
    {
        try
        {
            Intent loginIntent = LineLoginApi.getLoginIntent(
                    view.getContext(),
                    "YOUR_LINE_CHANNEL_ID",
                    new LineAuthenticationParams.Builder()
                            .scopes(Arrays.asList(Scope.PROFILE))
                            .build());
            startActivityForResult(loginIntent, REQUEST_CODE);
        }
        catch (Exception e)
        {
            Log.e("ERROR", e.toString());
        }
    }

    /**
     * Exchanges the Facebook token and mAppInformation for the app's user.
     */
    private void getFastNailToken(final AccessToken accessToken)
    {
        final FastNailApplication fastNailApplication = getFastNailApplication();
        Log.e("app_information", mAppInformation);
        fastNailApplication.getFastNailService().loginWithFacebook(accessToken.getToken(), mAppInformation, new FastNailCallback<LoginFacebookResponse>(OtherLoginActivity.this)
        {
            @Override
            public void success(LoginFacebookResponse loginResponse, Response response)
            {
                super.success(loginResponse, response);
                Log.d(TAG, "loginWithFacebook success");
                // The user is stored as logged in before push registration, since registerPush is
                // sent as that user.
                fastNailApplication.getUserPrefs().login(loginResponse.getUser());
                registerPushNotification();
                // Without isFirstOpen, the activity just finishes and control returns to whatever
                // screen started it.
                if (isFirstOpen)
                {
                    // Go Main Screen
                    final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(mainIntent);
                }
                finish();
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                Log.d(TAG, "loginWithFacebook failure");
                // Unlike the LINE failure path, this one also shows the common error toast.
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(retrofitError);
            }
        });
    }

    private static final int REQUEST_CODE = 1;

    /**
     * Sends the LINE user id, display name and picture URL to the backend. The picture URL may be
     * null when the profile has none. Success follows the same steps as the Facebook path.
     */
    private void getFastNailTokenForLine(final String userID, final String displayName, final String pictureUrl)
    {
        final FastNailApplication fastNailApplication = getFastNailApplication();
        Log.e("app_information", mAppInformation);
        fastNailApplication.getFastNailService().loginWithLine(userID, displayName, pictureUrl, new FastNailCallback<LoginLineResponse>(OtherLoginActivity.this)
        {
            @Override
            public void success(LoginLineResponse loginResponse, Response response)
            {
                super.success(loginResponse, response);
                Log.d(TAG, "loginWithLine success");
                fastNailApplication.getUserPrefs().login(loginResponse.getUser());
                registerPushNotification();
                if (isFirstOpen)
                {
                    // Go Main Screen
                    final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(mainIntent);
                }
                finish();
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                Log.e("Error", retrofitError.getMessage());
                super.failure(retrofitError);
            }
        });
    }

    GoogleCloudMessaging gcm = null;

    private void registerPushNotification()
    {
        // The registration runs in an AsyncTask because GoogleCloudMessaging.register blocks while
        // it talks to the network.
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                // The GCM instance and the registration id are static fields on MainActivity, so
                // this screen and MainActivity share them.
                if (MainActivity.gcm == null)
                {
                    MainActivity.gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                }
                // Loads the saved registration id and version code. Both are written only by
                // registerPush after a success, so a failed send leaves them stale and the next
                // login tries again.
                MainActivity.mRegId = StoreLocal.getValue(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION");
                int versionCode = StoreLocal.getValueInt(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE");
                // Register again when there is no id yet or the app version changed
                if (TextUtils.isEmpty(MainActivity.mRegId) || versionCode != 129)
                {
                    // Registration errors are only logged, so login still counts as successful
                    // even without a push id.
                    try
                    {
                        if (MainActivity.gcm == null)
                        {
                            MainActivity.gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                        }
                        MainActivity.mRegId = MainActivity.gcm.register("YOUR_GCM_SENDER_ID");

                        // registerPush is started from the background thread, right after the id
                        // is obtained.
                        registerPush(MainActivity.mRegId);
                    }
                    catch (Exception ex)
                    {
                        Log.e(TAG, "Error :" + ex.getMessage());
                    }
                }
                return null;
            }
        }.execute(null, null, null);
    }

    /**
     * Sends the id under "regid". Only when the backend accepts it are the id and the fixed
     * version code saved, so the check in registerPushNotification skips work next time.
     */
    final void registerPush(String regId)
    {
        final String fRegId = regId;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("regid", regId);
        getFastNailApplication().getFastNailService().registerNotification(map, new FastNailCallback<RequestResult>(this)
        {
            @Override
            public void success(RequestResult registerResponse, Response response)
            {
                super.success(registerResponse, response);
                StoreLocal.save(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION", fRegId);
                StoreLocal.save(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE", 129);
            }

            @Override
            public void failure(RetrofitError retrofitError)
            {
                Log.e(TAG, "Error on send registration id to server!");
                super.failure(retrofitError);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, final Intent data)
    {
        super.onActivityResult(requestCode, responseCode, data);
        // Every result goes to the Facebook manager first. The switch below handles only LINE's
        // REQUEST_CODE, and any other code just logs "Unsupported Request".
        callbackManager.onActivityResult(requestCode, responseCode, data);
        switch (requestCode)
        {
            case REQUEST_CODE:
            {
                // SUCCESS carries a profile. CANCEL and any other code only log, and the default
                // branch also logs the error data.
                LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
                switch (result.getResponseCode())
                {
                    case SUCCESS:
                    {
                        // Login successful
                        String userID = result.getLineProfile().getUserId();
                        String display_name = result.getLineProfile().getDisplayName();
                        // Stays null when the profile has no picture, and getFastNailTokenForLine
                        // passes it on as it is.
                        String avatar_url = null;
                        Log.e("aaa-display_name", display_name);
                        Log.e("aaa-line_profile", result.getLineProfile().getDisplayName());
                        Log.e("aaa-user_id", result.getLineProfile().getUserId());

                        if (result.getLineProfile().getPictureUrl() != null)
                        {
                            avatar_url = result.getLineProfile().getPictureUrl().toString();
                            Log.e("aaa-picture_url", result.getLineProfile().getPictureUrl().toString());
                        }
                        // Starts the backend exchange. This activity finishes only if that
                        // exchange succeeds.
                        getFastNailTokenForLine(userID, display_name, avatar_url);
                        break;
                    }

                    case CANCEL:
                    {
                        Log.e("ERROR", "LINE Login Canceled by user.");
                        break;
                    }

                    default:
                    {
                        Log.e("ERROR", "Login FAILED!");
                        Log.e("ERROR", result.getErrorData().toString());
                    }
                }
                break;
            }

            default:
            {
                Log.e("ERROR", "Unsupported Request");
            }
        }
    }
}
