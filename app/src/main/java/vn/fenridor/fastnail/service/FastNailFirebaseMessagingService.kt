package vn.fenridor.fastnail.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import io.repro.android.Repro

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.data.model.PictureNotification

/**
 * Firebase Message Service implementation for FastNail
 */
class FastNailFirebaseMessagingService : FirebaseMessagingService() {
    // Custom notification channel
    private val CHANNEL_ID = "FastNail_Notification"
    private val CHANNEL_NAME = "FastNail Notifications"

    private val TAG = "FastNailFirebaseMessagingService"

    // Keys used to receive message from Firebase
    private val KEY_DEEP_LINK = "rpr_url"
    private val KEY_TITLE = "rpr_title"
    private val KEY_MESSAGE = "rpr_body"
    private val KEY_PICTURE = "rpr_picture"

    // Fallback keys for custom Deep Link, title and message in the Push message
    private val KEY_CUSTOM_DEEP_LINK = "app_url"
    private val KEY_CUSTOM_TITLE = "app_title"
    private val KEY_CUSTOM_MESSAGE = "app_body"

    /**
     * Call this when received new token from Firebase
     */
    override fun onNewToken(token: String) {
        // Every refreshed token is passed to Repro so pushes keep reaching this device.
        Repro.setPushRegistrationID(token)
    }

    /**
     * Call this when received a new Message from Firebase
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data
        // Additional Step: you need to mark the push notification as received.
        Log.d(TAG, "Mark push notification as received: $data")
        // The data map is handed over exactly as received, before any fallback keys are applied.
        Repro.markPushNotificationReceived(this, data)

        // Extract data and create a Notification
        sendNotification(data)
    }

    /**
     * Extract the Title, Message, Picture, DeepLink, build the notification and post it
     * @param data the data sent with the push message
     */
    private fun sendNotification(data: Map<String, String>) {
        // Title priority: "rpr_title" > "app_title" > app name.
        val title = if (data.containsKey(KEY_TITLE)) {
            // A key that is present wins even if its value is empty; the next key is not tried.
            data[KEY_TITLE]
        } else if (data.containsKey(KEY_CUSTOM_TITLE)) {
            data[KEY_CUSTOM_TITLE]
        } else {
            resources.getString(R.string.app_name)
        }

        // Message priority: "rpr_body" > "app_body" > empty string.
        val body = if (data.containsKey(KEY_MESSAGE)) {
            data[KEY_MESSAGE]
        } else if (data.containsKey(KEY_CUSTOM_MESSAGE)) {
            data[KEY_CUSTOM_MESSAGE]
        } else {
            ""
        }

        // Get the Picture data from the payload "rpr_picture" parameter.
        val strPicture = if (data.containsKey(KEY_PICTURE)) {
            data[KEY_PICTURE]
        } else {
            ""
        }

        // Get the URL and other properties from the notification
        val imageNotification = Gson().fromJson(strPicture, PictureNotification::class.java)
        // Glide cannot load the PictureNotification object itself, so its URL is passed instead.
        val bmpPicture = if (imageNotification != null) {
            try {
                // submit().get() blocks this thread until the bitmap arrives or loading fails; any
                // failure leaves the notification without a picture instead of dropping it.
                Glide.with(baseContext).asBitmap().load(imageNotification.url).submit().get()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // Deeplink priority: "rpr_url" > "app_url" > null.
        val deeplink = if (data.containsKey(KEY_DEEP_LINK)) {
            data[KEY_DEEP_LINK]
        } else if (data.containsKey(KEY_CUSTOM_DEEP_LINK)) {
            data[KEY_CUSTOM_DEEP_LINK]
        } else {
            null
        }

        // Setup the PendingIntent for the NotificationCompat.Builder.
        val intent = if (deeplink != null) {
            Intent()
        } else {
            packageManager.getLaunchIntentForPackage(packageName) ?: Intent()
        }
        // CLEAR_TASK only has effect together with NEW_TASK, so opening the notification starts a
        // fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (deeplink != null) {
            intent.data = Uri.parse(deeplink)
        }

        // The post-increment gives each notification its own id, which serves both as the
        // PendingIntent request code and as the notify() id, so a later push never replaces an
        // earlier one or reuses its intent. The counter lives in the companion object, so it
        // survives new service instances and starts again at 0 only when the process restarts.
        val currentId = notificationId++
        val pendingIntentFlags: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PendingIntent.FLAG_ONE_SHOT
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            // FLAG_IMMUTABLE is only defined from API 23, so older versions get FLAG_ONE_SHOT
            // alone. FLAG_UPDATE_CURRENT is added from API 31 up.
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }

        val pendingIntent = PendingIntent.getActivity(this, currentId, intent, pendingIntentFlags)
        // Additional sound effect
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The later BigTextStyle replaces the first, so the expanded text shows the body, not the
        // title; a picture style below replaces both.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)

        // Set large icon
        if(bmpPicture!=null) {
            notificationBuilder.setLargeIcon(bmpPicture)
            val pictureStyle = NotificationCompat.BigPictureStyle()
            pictureStyle.bigPicture(bmpPicture)
            // Passing null hides the large icon while the notification is expanded, so the picture
            // is not shown twice.
            pictureStyle.bigLargeIcon(null)
            notificationBuilder.setStyle(pictureStyle)
        }

        // Get Notification Manager
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // Notification Channel is only available in Android 8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Creating a channel that already exists has no effect, so doing it on every message
            // is harmless and ensures the channel exists before notify() on Android 8.0 and above.
            val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        if (notificationManager != null) {
            notificationManager.notify(currentId, notificationBuilder.build())
        }
    }

    companion object {
        private var notificationId: Int = 0
    }
}
