/*
 * Tests the messaging service. Each received data message must reach Repro and become a system
 * notification. Tapping that notification opens StartActivity in a new, cleared task with the
 * message's link. receive builds a service, delivers one message on a separate thread as Firebase
 * would, and returns the last notification posted. Title, text, picture and link come from rpr_
 * keys or app_ keys, and the app name is the title when none is given.
 */
package vn.fenridor.fastnail

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.google.firebase.messaging.RemoteMessage
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import vn.fenridor.fastnail.Controllers.App.FirebaseMessaging
import vn.fenridor.fastnail.Controllers.Start.StartActivity
import java.io.File

class PushTest : AppTest() {
    /**
     * A getter, so each read creates a new service; receive keeps one instance in a local variable
     * for its message.
     */
    private val service get() = Robolectric.buildService(FirebaseMessaging::class.java).create().get()

    /** Firebase hands a message to the service on one of its own threads. */
    private fun receive(data: Map<String, String>): Notification {
        val service = service
        // join makes sure the notification has been posted before the manager is read.
        val thread = Thread { service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build()) }
        thread.start()
        thread.join()
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    }

    @Test
    fun aMessageBuildsANotificationThatOpensTheSplashWithTheLink() {
        // A local PNG written to the cache, so the picture can be loaded from a file URI.
        val picture = File(app.cacheDir, "push.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // rpr_picture is a JSON object giving the type image and that file's URI.
        val data = mapOf("rpr_title" to "Spring nails", "rpr_body" to "20% off this week", "rpr_url" to "https://beauty-booking.example/nails/3",
            "rpr_picture" to """{"type":"image","url":"${picture.toURI()}"}""")
        val notification = receive(data)

        // Repro must receive the data map unchanged.
        assertEquals(data, Repro.receivedPushes().last())
        assertEquals("Spring nails", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("20% off this week", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartActivity::class.java.name, tap.component?.className)
        // Compared exactly, so no flags other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, tap.flags)
        assertEquals("https://beauty-booking.example/nails/3", tap.getStringExtra("KEY_LINK_URI"))
    }

    @Test
    fun customKeysAndTheAppNameStandInForReprosKeys() {
        // Without a title or picture key, the title falls back to the app name and no big picture
        // is set.
        val notification = receive(mapOf("app_body" to "Your booking is tomorrow", "app_url" to "https://beauty-booking.example/my-page"))
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your booking is tomorrow", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE))
        assertEquals("https://beauty-booking.example/my-page", shadowOf(notification.contentIntent).savedIntent.getStringExtra("KEY_LINK_URI"))
    }

    @Test
    fun eachPushHasItsOwnNotificationThatOpensItsOwnLink() {
        // Two pushes must leave two notifications that each keep their own link; the links are
        // sorted, so the order of allNotifications does not matter.
        receive(mapOf("rpr_url" to "https://beauty-booking.example/nails/1"))
        receive(mapOf("rpr_url" to "https://beauty-booking.example/nails/2"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("https://beauty-booking.example/nails/1", "https://beauty-booking.example/nails/2"),
            notifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("KEY_LINK_URI") }.sorted())
    }

    @Test
    fun aNewTokenGoesToRepro() {
        // A token is passed straight to Repro, called here on the test thread.
        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", Repro.pushRegistrationId())
    }
}
