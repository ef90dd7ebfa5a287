package vn.fenridor.fastnail.Controllers.Com.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.repro.android.Repro
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import vn.fenridor.fastnail.Common.CommonConst
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Main.MainActivity
import vn.fenridor.fastnail.databinding.WebPageBinding
import java.util.Locale

/**
 * One web page of the app (a tab, a login page or a reserve page) in a WebView. The page talks to
 * the app through WebAppInterface, registered as window.Android: Android.NativeInterface(json) with
 * one command of JSNativeCommand; answers come back through the page's callFromNative(json).
 */
class WebPageFragment : Fragment() {

    private var binding: WebPageBinding? = null

    /** The url set by setExtStartUrl or loadUrl; before that the start url of newInstance. */
    private var url: String? = null

    /**
     * With no url set yet this falls back to the start url, and with neither to "", which loads
     * nothing.
     */
    private val pageUrl: String
        get() = url ?: arguments?.getString(ARG_URL) ?: ""

    /** Registered on each create, so a page that its adapter adds again gets a live request. */
    private lateinit var locationPermission: ActivityResultLauncher<String>

    companion object {
        private const val TAG = "WebPageFragment"
        private const val ARG_ID = "page_id"
        private const val ARG_URL = "page_url"
        const val JS_INTERFACE_NAME = "Android"

        fun newInstance(id: String, url: String): WebPageFragment {
            val fragment = WebPageFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ID, id)
                putString(ARG_URL, url)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be registered before the fragment starts, hence onCreate. A denial sends nothing,
        // so getLocation then gets no answer.
        locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) sendLocation()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebPageBinding.inflate(inflater, container, false)
        this.binding = binding
        with(binding.MainView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // A page that cannot be loaded is replaced by the bundled error page.
                    if (request.isForMainFrame) view.loadUrl(CommonConst.WebErrorHtml)
                }
            }
            // Added before the first loadUrl, since an interface becomes visible to the page only
            // from the next load on.
            addJavascriptInterface(WebAppInterface(this@WebPageFragment), JS_INTERFACE_NAME)
            // An empty url leaves the view blank until loadUrl is called.
            if (pageUrl.isNotEmpty()) loadUrl(pageUrl)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // With binding null, loadUrl only stores the url, and reload and answers to the page are
        // skipped.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A page that its adapter adds again starts over from its start url.
        url = null
        super.onDestroy()
    }

    /** Shows url now if the page is built, else as soon as it is. */
    fun loadUrl(url: String) {
        // Stored first so that a view built later still loads it through pageUrl.
        this.url = url
        binding?.MainView?.loadUrl(url)
    }

    fun setExtStartUrl(url: String) = loadUrl(url)

    fun reloadUrl() {
        binding?.MainView?.reload()
    }

    /** Called by the page on the WebView's bridge thread; the command runs on the main thread. */
    fun rcvJavaScriptCmd(cmd: String) {
        // Bridge calls arrive off the main thread, while the WebView, the activity and
        // startActivity need the main one.
        Handler(Looper.getMainLooper()).post {
            try {
                runJavaScriptCmd(cmd)
            } catch (e: IllegalArgumentException) {
                // SerializationException included: a command the app cannot read is dropped.
                Log.w(TAG, "unreadable command: $cmd", e)
            }
        }
    }

    private fun runJavaScriptCmd(cmd: String) {
        // The fragment may have left its activity by the time the post runs; the command is then
        // dropped.
        val activity = activity ?: return
        // Only the key names pick the command; if several are present, the first branch below
        // wins. A cmd that is not a JSON object throws IllegalArgumentException.
        val keys = Json.parseToJsonElement(cmd).jsonObject.keys
        when {
            JSNativeCommand.jscmd_setLoginState in keys ->
                GlobalObject.setLoginStatus(activity, Json.decodeFromString<JsSetLoginState>(cmd).setLoginState)
            JSNativeCommand.jscmd_closeWindow in keys -> {
                // The closeWindow value is itself a JSON string, decoded a second time into its
                // parameters.
                val close = Json.decodeFromString<jsCloseWindow>(cmd).closeWindow
                closeWindow(activity, Json.decodeFromString<jsCloseWindowParam>(close))
            }
            JSNativeCommand.jscmd_openNative in keys -> {
                val link = Json.decodeFromString<jsOpenNative>(cmd).openNative
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            JSNativeCommand.jscmd_reproSet in keys -> Repro.setUserID(Json.decodeFromString<jsReproSet>(cmd).reproSet)
            JSNativeCommand.jscmd_reproTrack in keys -> Repro.track(Json.decodeFromString<jsReproTrack>(cmd).reproTrack)
            JSNativeCommand.jscmd_getLocation in keys -> sendLocation()
            JSNativeCommand.jscmd_nowNativePushStatus in keys -> {
                // The main screen's own check is used when there is one; otherwise the system
                // setting for this app.
                val enabled = GlobalObject.getMainActivity()?.areNotificationsEnabled()
                    ?: NotificationManagerCompat.from(activity).areNotificationsEnabled()
                // The page receives true or false.
                sendToPage(JSNativeCommand.jscmd_nowNativePushStatus, enabled.toString())
            }
            JSNativeCommand.jscmd_openNativePushSetting in keys ->
                startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
            else -> Log.w(TAG, "unknown command: $cmd")
        }
    }

    /**
     * Leaves this page for the one the page names: a tab of the main screen, the login top, or the
     * reserve screen's result that main acts on.
     */
    private fun closeWindow(activity: Activity, param: jsCloseWindowParam) {
        // An unknown target becomes EMPTY, which is still passed on below.
        val page = when (param.to) {
            JSNativeCommand.jscmdkey_closeWindowTo_catalog -> ConstPages.CATALOG
            JSNativeCommand.jscmdkey_closeWindowTo_logintop -> ConstPages.LOGIN_TOP
            JSNativeCommand.jscmdkey_closeWindowTo_nail -> ConstPages.SEARCH_NAIL
            JSNativeCommand.jscmdkey_closeWindowTo_mypage -> ConstPages.PROFILE
            else -> ConstPages.EMPTY
        }
        when (activity) {
            is MainActivity -> activity.openTabDirect(page, param.url)
            is LoginActivity -> if (page == ConstPages.LOGIN_TOP) activity.goTopPage() else activity.goMain()
            else -> {
                // Any other host, such as the reserve screen, hands page and url back to its
                // caller and closes.
                activity.setResult(Activity.RESULT_OK, Intent()
                    .putExtra(CommonConst.OPEN_PAGE_KEY, page.id)
                    .putExtra(CommonConst.OPEN_URL_OPTION_KEY, param.url))
                activity.finish()
            }
        }
    }

    /** Answers getLocation with the last known position, once the location permission is granted. */
    private fun sendLocation() {
        val context = context ?: return
        // Without the permission it asks and returns; the launcher's callback calls this again
        // once granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }
        val manager = context.getSystemService(LocationManager::class.java) ?: return
        // GPS first, then network; with no known position from either, the page gets no answer.
        val location = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { manager.getLastKnownLocation(it) } ?: return
        sendToPage(JSNativeCommand.jscmd_getLocation,
            String.format(Locale.US, JSNativeCommand.LocationJsonFormat, location.latitude, location.longitude))
    }

    private fun sendToPage(key: String, value: String) {
        // Only called on the main thread, as evaluateJavascript requires; the script's result is
        // ignored.
        binding?.MainView?.evaluateJavascript(String.format(JSNativeCommand.native2JsValueFormat, key, value), null)
    }
}
