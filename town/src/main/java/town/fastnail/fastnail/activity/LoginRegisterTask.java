/*
 * On a background thread, registers with Google Cloud Messaging under Config.SENDER_ID and passes
 * the token to LoginActivity.registerPush. On an IOException the trace is only printed and
 * registerPush is never called.
 */
package town.fastnail.fastnail.activity;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import town.fastnail.fastnail.Config;

/** Gets the push token after a login and hands it to LoginActivity.registerPush. */
class LoginRegisterTask extends AsyncTask<Void, Void, Void> {
    final LoginActivity activity;

    LoginRegisterTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // register is a blocking network call, which is why it sits in doInBackground.
            activity.registerPush(GoogleCloudMessaging.getInstance(activity.getApplicationContext()).register(Config.SENDER_ID));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
