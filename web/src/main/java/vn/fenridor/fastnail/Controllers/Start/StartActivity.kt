/*
 * Shows a splash screen, then after a fixed delay routes to the tutorial, main or login screen.
 * onCreate schedules the delayed routing and separately asks Firebase Messaging for the push
 * token, handing it to Repro when the request succeeds. The two run independently, so navigation
 * does not wait for the token. The routing checks the first-launch flag before the login flag, and
 * only the logged-in path carries the deep link extra forward.
 */
package vn.fenridor.fastnail.Controllers.Start

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.FirebaseMessaging
import io.repro.android.Repro
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.Controllers.Tutorial.TutorialActivity
import vn.fenridor.fastnail.databinding.ActivityStartBinding

class StartActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStartBinding

    /*** ディレイから遷移 （cancel時間） ***/
    private val TIME_DELAY: Long = 2000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // loading
        loadingDelay()
        // get token notification android
        FirebaseMessaging.getInstance().token.addOnCompleteListener{ task ->
            if (task.isSuccessful) {
                // When the request fails, no ID is passed on and nothing here retries.
                Repro.setPushRegistrationID(task.result)
                Log.d("firebase", "push registration id updated")
            }
        }

    }

    /*** loading delay ***/
    fun loadingDelay() {
        // Runs on the main thread after TIME_DELAY, 2000 ms, so the screen change happens on the
        // UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            //初回起動かフラグ
            if (GlobalObject.isFist(this)){
                // tutorial画面に遷移
                val i: Intent = Intent(this, TutorialActivity::class.java)
                startActivity(i)
                // Each branch finishes this activity so that Back does not return to the splash
                // screen.
                finish()
            } else {
                // 自動ログインかどうかのチェック
                // ログインしていた場合
                if (GlobalObject.isLogged(this)) {
                    // mainActivity
                    val intent = Intent(this, MainActivity::class.java)
                    // ディープリンクURIを引き継ぐ
                    val linkUri = this.intent.getStringExtra("KEY_LINK_URI")
                    // Copied only when the launch intent carried it, under the same key.
                    if (linkUri != null) {
                        intent.putExtra("KEY_LINK_URI", linkUri)
                    }
                    startActivity(intent)
                    finish()
                } else {
                    // ログイン画面
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }, TIME_DELAY)
    }

    companion object {
    }
}
