/*
 * Routes an incoming deep link. When the task's base activity is HomeActivity, the link data goes
 * to it over the EventBus and this screen closes. Otherwise the app starts WelcomeActivity with
 * the push data and clears the task.
 */
package vn.fenridor.fastnail.features.deeplink

import android.app.ActivityManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.extentions.startActivityWithPushData
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

class DeepLinkActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the service, task or its info is unavailable, and that case falls to the
        // Welcome branch.
        val topComponentName = (getSystemService(ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.get(0)?.taskInfo?.baseActivity?.className

        if (topComponentName == HomeActivity::class.java.name) {
            EventBus.publish(DeepLinkEvent(intent.data))
            finish()
        }
        else {
            startActivityWithPushData<WelcomeActivity>()
            // Also finishes the activities below this one in the task that share its affinity.
            finishAffinity()
        }

    }
}
