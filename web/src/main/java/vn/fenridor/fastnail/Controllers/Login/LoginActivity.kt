/*
 * Hosts the three login pages in a pager whose swiping is turned off, so the page changes only
 * through goTopPage, goLoginPage and goEntryPage, which the page fragments call. Back on any page
 * other than the root returns to the root page. On the root page, back is swallowed. A listener is
 * registered with GlobalObject in onCreate and removed in onDestroy, and a change to logged in
 * makes goMain start MainActivity in a fresh, cleared task.
 */
package vn.fenridor.fastnail.Controllers.Login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Com.Global.IGlobalStateChangEvent
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {
    /**
     * Kept in a field so that the same instance given to add is later given to remove.
     */
    private val glistener = globalStateChangEventListener()

    private inner class globalStateChangEventListener : IGlobalStateChangEvent {
        // Only a change to logged in acts; a false value is ignored.
        override fun loginStatusChanged(on: Boolean) {
            if (on) {
                goMain()
            }
        }
    }

    companion object {
        private const val PAGE_LIMIT = 3
    }

    private var pagerAdapter: LoginPageAdapter? = null
    private lateinit var binding: ActivityLoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pagerAdapter = LoginPageAdapter(supportFragmentManager)
        with(binding.viewPager) {
            adapter =
                pagerAdapter
            // A limit of 3 covers every page of LoginPageAdapter, so no page is torn down when
            // moving between them.
            offscreenPageLimit = PAGE_LIMIT //-- これは先読み枚数.
            setPagingEnabled(false)
            //-- スクロールロック
        }

        //-- トップページ以外ではバックボタンでトップページに戻る. トップページでは何もしない.
        val callback = (object : OnBackPressedCallback(true) {
            // The callback stays enabled, so the default back action that finishes the activity is
            // never reached, even when this does nothing.
            override fun handleOnBackPressed() {
                if (binding.viewPager.currentItem != LoginEnum.ROOT.id) {
                    goTopPage()
                }
            }
        })
        onBackPressedDispatcher.addCallback(callback)

        //-- ログインの状態が変わるのを監視
        GlobalObject.addGlobalStateChangedListener(glistener)

        Log.d("izm", "LoginActivity")
    }

    override fun onDestroy() {
        //-- ログインの状態が変わるのを監視を解除
        GlobalObject.removeGlobalStateChangedListener(glistener)

        super.onDestroy()
    }

    fun goTopPage() {
        binding.viewPager.currentItem = LoginEnum.ROOT.id
    }

    fun goLoginPage() {
        binding.viewPager.currentItem = (LoginEnum.LOGIN.id)
    }

    fun goEntryPage() {
        binding.viewPager.currentItem = (LoginEnum.ENTRY.id)
    }

    fun goMain() {
        val intent = Intent(this, MainActivity::class.java)
        // タスク内のActivityをすべてクリアし、MainActivityを新しいタスクで起動する
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)

    }
}
