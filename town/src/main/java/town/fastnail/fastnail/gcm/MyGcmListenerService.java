/*
 * Turns GCM push messages for the logged-in user into system notifications, choosing the builder
 * method from the message's "type" field. The reminder path posts at once under the fixed id 100.
 * The other three paths start SynchronizeUserDataService, prepare a notification builder, then
 * fetch the beauty list through getBeauty. They post only from the success callback, after
 * replacing the application's shared home beauty list with the fetched one. Mission paths open
 * MissionActivity at the mission's index in that list, while the approved-image and reminder paths
 * set static PageTabActivity fields and open PageTabActivity.
 */
package town.fastnail.fastnail.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.MissionActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.home.HomeBeauty;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.service.SynchronizeUserDataService;

public class MyGcmListenerService extends GcmListenerService {

    public static final String MISSION_CAPTURE_COMPLETED = "town.fastnail.fastnail.gcm.MISSION_CAPTURE_COMPLETED";
    private static final String TAG = "MyGcmListener";

    /**
     * Icon resource ids shared by every builder in this class: the small icon for the status bar,
     * and the large one decoded into a bitmap.
     */
    int appIconId = R.drawable.ic_fastnail;
    int smallAppIconId = R.drawable.ic_fastnail_small;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The base handler runs first; everything below only adds behaviour to it.
        super.onMessageReceived(from, data);
        FastNailApplication fastNailApplication = (FastNailApplication) getApplication();
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Data: " + data);
        // When no user is logged in, every message is dropped, and no user id is read or compared.
        if (!fastNailApplication.getUserPrefs().isLoggedIn()) {
            return;
        }

        // Only handle messages addressed to the logged-in user
        String receiveUserId = data.getString("receive_user_id");
        UserModel user = fastNailApplication.getUserPrefs().getUser();
        // A missing receive_user_id skips the message. A present but non-numeric value makes
        // Integer.parseInt throw NumberFormatException. For example, "17" matches only a user
        // whose id is 17.
        if (receiveUserId != null && Integer.parseInt(receiveUserId) == user.getId()) {
            String type = data.getString("type");
            if (type == null) return;
            // The switch compares the type string by equality, and any type not listed here is
            // ignored without a notification.
            switch (type) {
                case "reminder":
                    createReminderNotification(data);
                    break;
                case "approve_image":
                    createImageApprovedNotification(data);
                    break;
                case "reject_image":
                    // Rejected images use the same mission lookup and MissionActivity target as
                    // "mission_after_service".
                    createMessageNotification(data);
                    break;
                case "mission_after_service":
                    createMissionSocialNotification(data);
                    break;
            }
        }
    }

    /**
     * Builds a mission notification, but posts it only if the refreshed beauty list contains the
     * mission, so a missing mission produces no notification at all.
     */
    private void createMissionSocialNotification(final Bundle bundle) {
        final FastNailApplication fastNailApplication = (FastNailApplication) getApplication();
        // notification_id and mission_id must both be numeric strings; otherwise
        // NumberFormatException is thrown before the sync service starts or anything is posted.
        final int notificationId = Integer.parseInt(bundle.getString("notification_id"));
        String message = bundle.getString("message");
        final int itemId = Integer.parseInt(bundle.getString("mission_id"));

        // The sync service is started right away, independent of whether the later fetch succeeds.
        Intent intentService = new Intent(this, SynchronizeUserDataService.class);
        startService(intentService);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The builder is final so the asynchronous callback can still add the content intent and
        // build it after this method returns.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentTitle(getResources().getString(R.string.app_name));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message).setBigContentTitle(getResources().getString(R.string.app_name));


        builder.setSmallIcon(smallAppIconId)
                .setTicker(message)
                .setContentText(message)
                .setStyle(bigTextStyle);

        builder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(getApplicationContext().getResources(), appIconId));

        // getBeauty returns immediately; the notification is completed later in success or skipped
        // in failure.
        fastNailApplication.getFastNailService().getBeauty(new FastNailCallback<HomeBeauty>(this) {
            @Override
            public void success(HomeBeauty homeBeauty, Response response) {
                super.success(homeBeauty, response);
                // Clear plus addAll replaces the shared list in place, so index i below is valid
                // in both the response and the application's list.
                fastNailApplication.getHomeBeautyItems().clear();
                fastNailApplication.getHomeBeautyItems().addAll(homeBeauty.getHomeBeautyItemList());

                // Notify only when the mission is found in the refreshed list
                for (int i = 0; i < homeBeauty.getHomeBeautyItemList().size(); i++) {
                    if (homeBeauty.getHomeBeautyItemList().get(i).getId() == itemId) {
                        Intent intent = new Intent(MyGcmListenerService.this, MissionActivity.class);

                        // NEW_TASK is needed because the activity is started from a service
                        // context; CLEAR_TASK drops the existing task so MissionActivity becomes
                        // its root.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The list index is passed rather than the mission id. For example,
                        // mission 42 found at index 3 sends the extra 3.
                        intent.putExtra("HOME_BEAUTY_ITEM_POSITION", i);
                        // The notification id is used as the request code, so each notification
                        // keeps its own PendingIntent and its own extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(MyGcmListenerService.this.getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pendingIntent);
                        int notificationIntId = notificationId;
                        // Posting with an id already in use replaces that notification instead of
                        // adding a second one.
                        notificationManager.notify(notificationIntId, builder.build());
                        // Only the first list entry with a matching id produces a notification.
                        break;
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(MyGcmListenerService.this.getApplicationContext(), MyGcmListenerService.this.getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Posts an image-approved notification once the beauty list has been refreshed; unlike the
     * mission paths it needs no mission_id and always posts on success.
     */
    private void createImageApprovedNotification(final Bundle bundle) {
        final FastNailApplication fastNailApplication = (FastNailApplication) getApplication();
        final int notificationId = Integer.parseInt(bundle.getString("notification_id"));
        String message = bundle.getString("message");

        Intent intentService = new Intent(this, SynchronizeUserDataService.class);
        startService(intentService);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentTitle(getResources().getString(R.string.app_name));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message).setBigContentTitle(getResources().getString(R.string.app_name));


        builder.setSmallIcon(smallAppIconId)
                .setTicker(message)
                .setContentText(message)
                .setStyle(bigTextStyle);

        builder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(getApplicationContext().getResources(), appIconId));

        fastNailApplication.getFastNailService().getBeauty(new FastNailCallback<HomeBeauty>(this) {
            @Override
            public void success(HomeBeauty homeBeauty, Response response) {
                super.success(homeBeauty, response);
                fastNailApplication.getHomeBeautyItems().clear();
                fastNailApplication.getHomeBeautyItems().addAll(homeBeauty.getHomeBeautyItemList());
                // An open capture mission shows its new state.
                sendBroadcast(new Intent(MISSION_CAPTURE_COMPLETED));

                Intent intent = new Intent(MyGcmListenerService.this.getApplicationContext(), PageTabActivity.class);
                // This state travels through a static PageTabActivity field rather than an intent
                // extra, and it is set before the PendingIntent is created. With request code 0
                // and flags 0, the system hands back any existing matching PendingIntent
                // unchanged.
                PageTabActivity._isMission = true;
                // CLEAR_TOP reuses a PageTabActivity already in the back stack and closes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(MyGcmListenerService.this.getApplicationContext(), 0, intent, 0);
                builder.setContentIntent(pendingIntent);
                int notificationIntId = notificationId;
                notificationManager.notify(notificationIntId, builder.build());
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(MyGcmListenerService.this.getApplicationContext(), MyGcmListenerService.this.getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Posts the reminder synchronously with the fixed id 100, cancelling any earlier one first, so
     * at most one reminder is ever shown.
     */
    private void createReminderNotification(Bundle data) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext());
        // Maximum priority and DEFAULT_ALL give the reminder the system default sound, vibration
        // and lights.
        mBuilder.setPriority(Notification.PRIORITY_MAX);


        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis());

        // The title is a literal string here, while the other paths read R.string.app_name.
        mBuilder.setContentTitle("FastNail");
        mBuilder.setContentText(data.getString("message"));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(data.getString("message"));

        mBuilder.setStyle(bigTextStyle);
        mBuilder.setSmallIcon(smallAppIconId);
        mBuilder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(getApplicationContext().getResources(), appIconId));
        Intent notificationIntent = new Intent(
                getApplicationContext(), PageTabActivity.class);
        // The order id is handed over through a static field; when the message carries no
        // order_id, the field is set to null.
        PageTabActivity._orderId = data.getString("order_id");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(
                getApplicationContext(), 0, notificationIntent, 0);
        mBuilder.setContentIntent(intent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);

        // The id 100 matches the cancel call above.
        mNotificationManager.notify(100, mBuilder.build());
        Log.d(TAG, String.valueOf(data));
    }

    /**
     * Builds the rejected-image notification through the same flow as
     * createMissionSocialNotification: parse ids, start the sync service, refresh the list, and
     * post only when the mission is found.
     */
    private void createMessageNotification(Bundle bundle) {
        final FastNailApplication fastNailApplication = (FastNailApplication) getApplication();
        final int notificationId = Integer.parseInt(bundle.getString("notification_id"));
        String message = bundle.getString("message");
        final int itemId = Integer.parseInt(bundle.getString("mission_id"));

        Intent intentService = new Intent(this, SynchronizeUserDataService.class);
        startService(intentService);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentTitle(getResources().getString(R.string.app_name));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(message).setBigContentTitle(getResources().getString(R.string.app_name));


        builder.setSmallIcon(smallAppIconId)
                .setTicker(message)
                .setContentText(message)
                .setStyle(bigTextStyle);

        builder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(getApplicationContext().getResources(), appIconId));

        fastNailApplication.getFastNailService().getBeauty(new FastNailCallback<HomeBeauty>(this) {
            @Override
            public void success(HomeBeauty homeBeauty, Response response) {
                super.success(homeBeauty, response);
                fastNailApplication.getHomeBeautyItems().clear();
                fastNailApplication.getHomeBeautyItems().addAll(homeBeauty.getHomeBeautyItemList());

                // Notify only when the mission is found in the refreshed list
                for (int i = 0; i < homeBeauty.getHomeBeautyItemList().size(); i++) {
                    if (homeBeauty.getHomeBeautyItemList().get(i).getId() == itemId) {
                        Intent intent = new Intent(MyGcmListenerService.this, MissionActivity.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("HOME_BEAUTY_ITEM_POSITION", i);
                        // The notification id doubles as the request code, so each mission
                        // notification keeps its own PendingIntent with its own position extra.
                        PendingIntent pendingIntent = PendingIntent.getActivity(MyGcmListenerService.this.getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pendingIntent);
                        int notificationIntId = notificationId;
                        notificationManager.notify(notificationIntId, builder.build());
                        break;
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(MyGcmListenerService.this.getApplicationContext(), MyGcmListenerService.this.getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

}
