/*
 * Turns incoming FCM data messages into system notifications. onMessageReceived reports the
 * payload to Repro and then passes it to sendNotification. sendNotification takes title, body,
 * picture and link from the rpr_ keys first and the app_ keys second, can download a picture, and
 * posts a notification that opens StartActivity with the link as an extra. onNewToken forwards
 * each refreshed token to Repro.
 */
package vn.fenridor.fastnail.Controllers.App

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.repro.android.Repro

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import vn.fenridor.fastnail.Common.CommonConst
import vn.fenridor.fastnail.Controllers.Start.StartActivity
import vn.fenridor.fastnail.R

class FirebaseMessaging: FirebaseMessagingService() {

    companion object {
        private const val TAG = "BeautyBookingFirebaseMessagingService"
        /**
         * Fallback keys, read only when the matching rpr_ key is absent.
         */
        private const val KEY_CUSTOM_TITLE = "app_title"
        private const val KEY_CUSTOM_MESSAGE = "app_body"
        private const val KEY_CUSTOM_DEEP_LINK = "app_url"
        private const val KEY_TITLE = "rpr_title"
        private const val KEY_MESSAGE = "rpr_body"
        private const val KEY_PICTURE = "rpr_picture"
        private const val KEY_DEEP_LINK = "rpr_url"
        private const val CHANNEL_ID = "BeautyBooking_Notification"
        private const val CHANNEL_NAME = "BeautyBooking Notifications"

        /**
         * Incremented per notification so each one gets its own PendingIntent request code and
         * notification id. Kept per process, as FCM hands each message to a new service instance.
         */
        private var notificationId: Int = 0
    }

    /**
     * Keeps Repro's push registration id in step with the current FCM token.
     */
    override fun onNewToken(token: String) {
        Repro.setPushRegistrationID(token)

    }


    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data

        Log.d("push","firebase push received: $data")
        // Reported before the notification is built, so the receipt is recorded even if building
        // it fails.
        Repro.markPushNotificationReceived(this, data)

        sendNotification(data)
    }

    private fun sendNotification(data: Map<String, String>) {
        // Precedence example: {rpr_title: A, app_title: B} gives A, and neither key gives the app
        // name.
        val title: String? = if (data.containsKey(KEY_TITLE)) {
            data[KEY_TITLE]
        } else if (data.containsKey(KEY_CUSTOM_TITLE)) {
            data[KEY_CUSTOM_TITLE]
        } else {
            getString(R.string.app_name)
        }

        var message: String? = if (data.containsKey(KEY_MESSAGE)) {
            data[KEY_MESSAGE]
        } else if (data.containsKey(KEY_CUSTOM_MESSAGE)) {
            data[KEY_CUSTOM_MESSAGE]
        } else {
            ""
        }

        // rpr_picture holds a JSON object decoded into rprPicture. Only its url is used.
        val json = if (data.containsKey(KEY_PICTURE)) {
            data[KEY_PICTURE]
        } else {
            ""
        }

        var imgBitmap: Bitmap? = null

        if (json != null && json != "") {
            val rprPicture = Json.decodeFromString<rprPicture>(json)

            try {
                // Glide's submit().get() blocks until the bitmap loads and must not run on the
                // main thread.
                val futureTarget = Glide.with(baseContext).asBitmap().load(rprPicture.url).submit()

                imgBitmap = futureTarget.get()
            } catch (e: Exception) {
                // Any load failure drops the image, and the notification posts as text only.
                imgBitmap = null
            }
        }

        val intent = Intent(this, StartActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a service. CLEAR_TASK discards the
            // existing task, so StartActivity becomes its root.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        val deepLink: String? = if (data.containsKey(KEY_DEEP_LINK)) {
            data[KEY_DEEP_LINK]
        } else if (data.containsKey(KEY_CUSTOM_DEEP_LINK)) {
            data[KEY_CUSTOM_DEEP_LINK]
        } else {
            null
        }

        deepLink?.also {
            intent.putExtra(CommonConst.LINK_URI, deepLink)

        }

        // The counter value is read before it is incremented: the first message uses 0, the next
        // 1. Distinct request codes stop FLAG_UPDATE_CURRENT from rewriting an earlier
        // notification's link extra.
        val requestCode = notificationId
        notificationId += 1

        val pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        val defaultSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The second setStyle replaces the first, so the expanded text shows the message, not the
        // title.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setContentIntent(pendingIntent)

        // 添付画像をLarge iconとしてセットし、かつBig Pictureスタイルとして表示する
        imgBitmap?.also {
            builder.setLargeIcon(it)
            // Replaces the BigTextStyle set above. Passing null to bigLargeIcon hides the large
            // icon while the notification is expanded.
            builder.setStyle(NotificationCompat.BigPictureStyle()
                .bigPicture(it)
                .bigLargeIcon(null as Bitmap?))
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        // The channel must exist before notify on Android 8 and later. Creating it again with an
        // existing id keeps the user's importance setting.
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)

        notificationManager?.createNotificationChannel(channel)
        notificationManager?.notify(requestCode, builder.build())
    }
}
