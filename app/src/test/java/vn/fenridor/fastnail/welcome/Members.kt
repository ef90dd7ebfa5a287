package vn.fenridor.fastnail.welcome

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.facebook.FacebookSdk
import com.google.gson.JsonParser
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.data.model.RefreshStatus

/**
 * What the welcome and my-page tests share: members registered at the stand-in over its API (so
 * that no test changes a seeded account), typing into the app's input widgets, and the texts of
 * the dialog on screen.
 */
object Members {
    private var count = 0

    /** A new member with a full profile, registered the way the sign-up screen registers one. */
    fun register(password: String = "secret1"): String {
        val email = "member${++count}.${System.nanoTime()}@example.com"
        call("POST", "auth/register", """{"mail_address":"$email","name":"新規 会員","ruby":"シンキ カイイン",
            "gender_id":2,"birthday":"1992/03/04","postal_code":"1500001","prefecture_id":13,"city":"渋谷区",
            "house_number":"1-2-3","phone":"09011112222","forget_password_question":"Instagram",
            "forget_password_answer":"$password","welfare":true}""")
        return email
    }

    /** A request to API B at the stand-in; the HTTP status and the body. */
    fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, String> {
        val connection = URL(StandInApp.server.baseUrlB() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = connection.responseCode
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        return status to (stream?.bufferedReader()?.use { it.readText() } ?: "")
    }

    fun canLogIn(email: String, password: String) =
        call("POST", "auth/login", """{"email":"$email","password":"$password"}""").first == 200

    /** The user id the stand-in gives the member. */
    fun id(email: String): Long = StandInApp.server.store().userByEmail(email).id

    /** The last password-reset mail the stand-in sent. */
    fun lastMailedCode(): String =
        StandInApp.server.store().logs["mail"]!!.last().get("code").asString

    /**
     * A fresh process starts with the app's global flags at their initial values and a bus that
     * the activities of earlier tests (never destroyed in the test JVM) no longer listen to.
     */
    fun resetAppFlags() {
        Constant.isShowGlobalError = false
        Constant.isRefreshCalling = false
        Constant.lastTabSelectedTime = 0
        Constant.refreshStatus = RefreshStatus.START
        val bus = EventBus::class.java.getDeclaredField("publisher").apply { isAccessible = true }.get(null)
        val listeners = PublishSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val current = listeners.get(bus) as AtomicReference<Array<Any>>
        current.set(java.lang.reflect.Array.newInstance(current.get().javaClass.componentType, 0) as Array<Any>)
    }

    /** What the manifest's FacebookInitProvider does on a device. */
    fun startFacebook() {
        @Suppress("DEPRECATION")
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(StandInApp.context)
    }

    /** Taps the dialog's positive button. */
    fun tapPositive() {
        latestDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        idle()
    }

    /** Runs what is due on the main looper over a second of virtual time (no waiting for the server). */
    fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private val launched = mutableListOf<ActivityController<*>>()

    /** Starts the activity as the system does (created, started, resumed, visible). */
    fun <A : Activity> launch(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    /** Recreates a started activity as a rotation does, its state saved and restored: the new one. */
    fun <A : Activity> recreate(activity: A): A {
        @Suppress("UNCHECKED_CAST")
        return (launched.first { it.get() === activity } as ActivityController<A>).recreate().get()
    }

    /** Ends the activities a test started, as leaving the app would. */
    fun finishLaunched() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Types into the EditText inside one of the app's input widgets. */
    fun type(widget: View, text: String) {
        val edit = (widget as? EditText) ?: listOf(R.id.edtInput, R.id.edtInputInfo)
            .firstNotNullOf { widget.findViewById<EditText>(it) }
        edit.setText(text)
    }

    /** The latest alert, while it shows (the loading indicator, a plain Dialog, may be shown after it). */
    fun latestDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog }?.takeIf { it.isShowing }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun dialogTexts(): List<String> = latestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    fun token(json: String): String =
        JsonParser.parseString(json).asJsonObject.getAsJsonObject("data").get("access_token").asString
}
