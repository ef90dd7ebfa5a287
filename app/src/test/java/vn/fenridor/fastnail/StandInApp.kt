package vn.fenridor.fastnail

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import vn.fenridor.fastnail.data.repository.LocalRepository
import vn.fenridor.fastnail.di.modules.DataModule
import vn.fenridor.fastnail.di.modules.RestModule

/**
 * What the tests and the start command share: the stand-in server (API B) started in this
 * process with the app's API setting pointed at it, the main looper run while the app waits for
 * it, and a signed-in user stored the way the login screen stores one.
 */
object StandInApp {
    /**
     * Port 0 lets the system pick a free port; the API URL property is set as soon as the server
     * is up, on first use.
     */
    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty(RestModule.API_URL_PROPERTY, it.baseUrlB()) }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The !! fails at once if the manifest declares no launcher activity.
     */
    val launcherIntent: Intent
        get() = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /**
     * What the manifest's FirebaseInitProvider does on a device (Robolectric starts no content
     * providers): the default FirebaseApp from the app's google-services values. The stand-in is
     * started first, so that a test class run on its own already has the app pointed at it.
     */
    fun startFirebase() {
        // Reading the property is enough to run the lazy start above.
        server
        // Guarded so repeated calls across tests never initialize the default app twice.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }

    fun localRepository() = LocalRepository(
        context.getSharedPreferences(DataModule.PREFERENCES_NAME, Context.MODE_PRIVATE)
    )

    /** Runs the main looper (in steps of virtual time) until done() or a real minute passes (a busy machine is slow). */
    fun idleUntil(done: () -> Boolean): Boolean {
        // Real time, not virtual: idleFor advances Robolectric's clock by 100 ms per pass while
        // only about 10 ms of wall time passes in the sleep.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(10)
        }
        // One more check after the minute, so a condition met during the last sleep still counts.
        return done()
    }

    fun shown(activity: FragmentActivity, containerId: Int): Fragment? =
        activity.supportFragmentManager.findFragmentById(containerId)

    /** Logs in at the stand-in and keeps the session as LoginFragment/LoginViewModel do. */
    fun signIn(email: String, password: String) {
        val connection = URL(server.baseUrlB() + "auth/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"email":"$email","password":"$password"}""".toByteArray())
        }
        val auth = connection.inputStream.bufferedReader().use { JsonParser.parseString(it.readText()) }
            .asJsonObject.getAsJsonObject("data")
        localRepository().apply {
            saveToken(auth.get("access_token").asString)
            saveRefreshToken(auth.get("refresh_token").asString)
            setUserHasEmail(true, true)
            saveFirstTime(false)
        }
    }
}
