/*
 * Obtains a GCM registration token on the IntentService worker thread and sends it to the app
 * server as "regid". The token is stored locally only after the server call succeeds. An exception
 * while getting the token is logged, and the service then finishes without sending or saving
 * anything.
 */
package town.fastnail.fastnail.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.RequestResult;

/**
 * An {@link IntentService} that registers the device with GCM and sends the token to the server.
 */
public class RegistrationIntentService extends IntentService {

    public static final String KEY_LOCAL_NOTIFICATION = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION";
    public static final String KEY_NOTIFICATION = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION";
    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID.getInstance(this);
            // register blocks on a network call, which is allowed here because onHandleIntent runs
            // on a worker thread.
            final String token = GoogleCloudMessaging.getInstance(getApplicationContext()).register(getString(R.string.senderId));
            HashMap<String, String> data = new HashMap<>();
            data.put("regid", token);
            // The server call is asynchronous, so onHandleIntent can return before the reply
            // arrives.
            getFastNailApplication().getFastNailService()
                    .registerNotification(data, new FastNailCallback<RequestResult>(RegistrationIntentService.this) {
                        @Override
                        public void success(RequestResult userResponse, Response response) {
                            super.success(userResponse, response);
                            // The saved token reflects the last registration the server accepted,
                            // not merely the last token obtained.
                            StoreLocal.save(RegistrationIntentService.this.getApplicationContext(), KEY_LOCAL_NOTIFICATION, KEY_NOTIFICATION, token);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    });

            // This is logged once the request is queued, before the server reply arrives.
            Log.i(TAG, "GCM Registration Token obtained");
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
        }
    }

    public FastNailApplication getFastNailApplication() {
        return ((FastNailApplication) getApplication());
    }

}
