/*
 * Receives a link intent and routes it to MainActivity. If MainActivity is the root of the app's
 * first task, the link is handed straight to the running instance. Otherwise a new MainActivity is
 * started with the link as a string extra.
 */
package vn.fenridor.fastnail.Controllers.App

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import vn.fenridor.fastnail.Common.CommonConst
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Main.MainActivity

class DeepLinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Class name of the base activity in the app's first task. It is null if the service or
        // task info is missing.
        val rootActivityClass = manager?.appTasks?.get(0)?.taskInfo?.baseActivity?.className

        // The running MainActivity is reached through GlobalObject, and this activity closes at
        // once.
        if (rootActivityClass == MainActivity::class.java.name) {
            intent.data?.also { deepLink ->
                GlobalObject.getMainActivity()?.deepLinkAction(deepLink)
            }
            finish()
        } else {
            intent.data?.also { deepLink ->
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra(CommonConst.LINK_URI, deepLink.toString())
                startActivity(intent)
                // Finishes this activity and those below it with the same affinity, so the started
                // MainActivity is left alone.
                finishAffinity()
            }
        }
    }
}
