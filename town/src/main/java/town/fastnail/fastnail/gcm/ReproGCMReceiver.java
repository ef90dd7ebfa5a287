/*
 * Receives push broadcasts, passes each one first to ReproReceiver, and then posts the app's own
 * notification for messages Repro does not show. It reads an optional message and badge count and
 * sets the launcher badge through ShortcutBadger. It shows the text under notification id 100,
 * opening SplashActivity. That id is the one the reminder notification in MyGcmListenerService
 * also uses, so each replaces the other.
 */
package town.fastnail.fastnail.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.facebook.FacebookSdk;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import io.repro.android.ReproReceiver;

import me.leolin.shortcutbadger.ShortcutBadger;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.SplashActivity;

public class ReproGCMReceiver extends ReproReceiver {
    private static final String TAG = "ReproGCMReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Bundle data = intent.getExtras();
        createNotificationRepro(context, data);
    }

    private void createNotificationRepro(Context context, Bundle data) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The cancel runs before any checks, so even a message that is ignored below clears a
        // notification with id 100.
        notificationManager.cancel(100);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(FacebookSdk.getApplicationContext());
        mBuilder.setPriority(Notification.PRIORITY_MAX);


        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis());

        mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        // Null extras end processing without posting a notification.
        if(data == null){
            return;
        }

        // Messages with a Repro body are shown by Repro itself
        if(data.containsKey("rpr_body")){
            return;
        }

        // Without a "message" key, the notification is posted with empty text.
        String content = "";
        if(data.containsKey("message")){
            content = data.getString("message");
        }

        // A badge string that fails to parse leaves the count at 0, so "5" sets the badge to 5 and
        // "abc" sets it to 0.
        int countAppIcon = 0;
        if(data.containsKey("badge")) {
            String countIconStr = data.getString("badge");

            try {
                countAppIcon = Integer.parseInt(countIconStr);
            } catch (Exception e){
                e.printStackTrace();
            }

            // The badge is updated only when the message carries a "badge" key.
            ShortcutBadger.applyCount(FacebookSdk.getApplicationContext(), countAppIcon);
        }

        mBuilder.setContentText(content);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(content).setBigContentTitle(context.getResources().getString(R.string.app_name));

        mBuilder.setSmallIcon(R.drawable.ic_fastnail_small)
                .setTicker(content)
                .setContentText(content)
                .setStyle(bigTextStyle);

        mBuilder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(FacebookSdk.getApplicationContext().getResources(), R.drawable.ic_fastnail));
        Intent notificationIntent = new Intent(
                FacebookSdk.getApplicationContext(), SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and flags 0 return any existing matching PendingIntent unchanged, which
        // works here because the intent carries no extras.
        PendingIntent intent = PendingIntent.getActivity(
                FacebookSdk.getApplicationContext(), 0, notificationIntent, 0);
        mBuilder.setContentIntent(intent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(100, mBuilder.build());
        Log.d(TAG, String.valueOf(data));
    }
}
