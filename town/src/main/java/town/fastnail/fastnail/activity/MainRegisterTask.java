/*
 * On a background thread, gets a token from Google Cloud Messaging and posts it to
 * registerNotification as the "regid" entry. MainRegisterCallback receives the task, the
 * application context and the same token for the reply. On an IOException the trace is printed and
 * nothing is sent.
 */
package town.fastnail.fastnail.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.HashMap;

import town.fastnail.fastnail.Config;

/** Gets the push token at launch and sends it to the server again (MainRegisterCallback saves it). */
class MainRegisterTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    MainRegisterTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The application context, not the activity, is handed on to the callback.
        Context context = activity.getApplicationContext();
        try {
            String token = GoogleCloudMessaging.getInstance(context).register(Config.SENDER_ID);
            HashMap<String, String> map = new HashMap<>();
            map.put("regid", token);
            activity.getFastNailApplication().getFastNailService().registerNotification(map,
                    new MainRegisterCallback(this, context, token));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
