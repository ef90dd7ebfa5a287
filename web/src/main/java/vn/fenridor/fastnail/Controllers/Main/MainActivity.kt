/*
 * Runs the app's main screen: a ViewPager of web pages driven by a custom bottom navigation bar,
 * plus an add view whose entries open ReserveActivity searches. Deep links arrive in onCreate as a
 * KEY_LINK_URI extra or as the intent data. deepLinkAction turns them into a ConstPages target and
 * a URL, and openTabDirect then loads that URL in the matching tab's WebPageFragment or hands it
 * to ReserveActivity. Results from ReserveActivity come back through startForResult and take the
 * same openTabDirect path. GlobalObject holds shared references to this activity and to any open
 * ReserveActivity, and openTabDirect checks the latter to decide whether to launch a new one.
 */
package vn.fenridor.fastnail.Controllers.Main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import io.repro.android.Log
import io.repro.android.Repro
import vn.fenridor.fastnail.Common.ConstPages
import vn.fenridor.fastnail.Controllers.App.DeepLink
import vn.fenridor.fastnail.Controllers.Com.Global.GlobalObject
import vn.fenridor.fastnail.Controllers.Com.Global.IGlobalStateChangEvent
import vn.fenridor.fastnail.Controllers.Com.web.WebPageFragment
import vn.fenridor.fastnail.Controllers.Login.LoginActivity
import vn.fenridor.fastnail.Controllers.Reserve.ReserveActivity
import vn.fenridor.fastnail.Extentions.animation
import vn.fenridor.fastnail.Extentions.getWidthScreen
import vn.fenridor.fastnail.Extentions.onClick
import vn.fenridor.fastnail.Extentions.showOneButtonDialog
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate before initListeners and every other use, so nothing may touch it earlier.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Stays null until onCreate, so the getItem calls that read it rely on onCreate having run.
     */
    private var pagerAdapter: MainPageAdapter? = null
    /**
     * Bottom-nav item ids in pager order; the reselect handler indexes this list by
     * binding.viewPager.currentItem, so the order must match the adapter's page positions.
     */
    private val pages = mutableListOf(R.id.page_catalog, R.id.page_cupon, R.id.page_book, R.id.page_news, R.id.page_profile)
    /**
     * Registered with GlobalObject in initListeners and removed in onDestroy; the same instance
     * must be used for both calls or removal finds nothing.
     */
    private val glistener = globalStateChangEventListener()
    /**
     * Time of the last accepted tab change, used by the debounce in setOnItemSelectedListener;
     * rejected taps do not update it.
     */
    private var lastTabSelectedTime: Long = 0

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires; it receives every ReserveActivity launched from this
     * class.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {  result ->
        GlobalObject.setReserveActivity(null)
        // The GlobalObject reference is cleared first because ReserveActivity has closed; a later
        // SEARCH_NAIL link will then launch a new one. Cancelled results stop here.
        if(result != null && result.resultCode == Activity.RESULT_OK)
        {
            // Maps the returned KEY_OPEN_PAGE id to a ConstPages value; an unknown or missing id
            // falls back to CATALOG further down.
            var pid: ConstPages? = null
            var url: String? = null
            val intent = result.data
            if(intent != null)
            {
                val optionKey = intent.getStringExtra("KEY_OPEN_PAGE")
                url = intent.getStringExtra("KEY_OPEN_URL_OPTION_KEY")
                if(optionKey == ConstPages.CATALOG.id) {
                    pid = ConstPages.CATALOG
                }
                else if(optionKey == ConstPages.COUPON.id) {
                    pid = ConstPages.COUPON
                }
                else if(optionKey == ConstPages.NEWS.id) {
                    pid = ConstPages.NEWS
                }
                else if(optionKey == ConstPages.PROFILE.id) {
                    pid = ConstPages.PROFILE
                }
                else if(optionKey == ConstPages.SEARCH_AREA.id) {
                    pid = ConstPages.SEARCH_AREA
                }
                else if(optionKey == ConstPages.SEARCH_NAIL.id) {
                    pid = ConstPages.SEARCH_NAIL
                }
                else if(optionKey == ConstPages.LOGIN_TOP.id)
                {
                    // LOGIN_TOP clears the task and starts LoginActivity; pid stays null here, so
                    // the CATALOG fallback and openTabDirect below still run.
                    val i = Intent(application, LoginActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                    finish()
                }
                if(pid == null)
                {
                    pid = ConstPages.CATALOG
                }
                // The URL from KEY_OPEN_URL_OPTION_KEY may be null, and openTabDirect then reloads
                // the tab instead of loading a page.
                openTabDirect(pid, url)
            }
        }
    }
    /**
     * Fetches the FCM token asynchronously and passes it to Repro for push delivery; a failed task
     * is dropped without retry or logging.
     */
    private fun sendFirebaseToken()
    {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result

                Repro.setPushRegistrationID(token)
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // create an instance of the ViewPager Adapter
        pagerAdapter = MainPageAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // Keeps up to five neighbouring pages alive, so switching tabs does not recreate the web
        // fragments.
        binding.viewPager.offscreenPageLimit = 5


        // initListeners needs binding and the adapter, so it must follow the two steps above.
        initListeners()

        checkPermission()
        sendFirebaseToken()
        // A KEY_LINK_URI extra takes precedence over intent.data; when both are present, only the
        // extra is handled.
        var frpath = intent.getStringExtra("KEY_LINK_URI")
        if(frpath != null )
        {
            deepLinkAction(Uri.parse(frpath))
        }
        else if(intent.data != null)
        {
            deepLinkAction(intent.data)
        }

        Repro.enableInAppMessagesOnForegroundTransition(this)

        // Done last, so other code reaching this activity through GlobalObject sees it only after
        // its views and adapter exist.
        GlobalObject.setMainActivity(this)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so GlobalObject stops calling into a destroyed activity.
        GlobalObject.removeGlobalStateChangedListener(glistener)
        super.onDestroy()
    }

    /**
     * Its loginStatusChanged callback is empty, so registration alone has no visible effect.
     */
    private inner class globalStateChangEventListener : IGlobalStateChangEvent {
        override fun loginStatusChanged(on: Boolean) {

        }
    }

    /**
     * Reports whether the user allows notifications for the app, which on older platforms can
     * differ from the POST_NOTIFICATIONS permission.
     */
    internal fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    private fun initListeners() {
        GlobalObject.addGlobalStateChangedListener(glistener)

        // Horizontal offset that centres the add view. Example: a 1080 px screen and a 200 px
        // bottom_add_width give (1080 - 200) / 2 = 440.
        val gap = (getWidthScreen(this).toFloat() - resources.getDimension(R.dimen.bottom_add_width)) / 2

        // Tapping the add button animates the add view from the tapped x (it) to the centred gap
        // over VIEW_MORE_DURATION ms.
        binding.cnBottomNav.onAddSelected = {
            Repro.track("予約（footer）タップ")
            binding.vAdd.onScale()
            val animator = binding.vAdd.animation("translationX", it, gap, VIEW_MORE_DURATION)
            animator.start()
        }
        // Tapping any other item hides the add view's contents and then, after TIME_DELAY, moves
        // the add view to the tapped item's x.
        binding.cnBottomNav.onItemSelected = {
            binding.vAdd.hideViews()
            // Waits TIME_DELAY (200 ms) for hideViews to run before the add view is moved
            // to the tapped item's x.
            Handler(Looper.getMainLooper() ).postDelayed({
                binding.vAdd.x =  it
            }, TIME_DELAY)
        }
        // When the add view finishes showing, the nav bar marks the add item selected at the
        // centred position.
        binding.vAdd.setOnAddShowed {
            binding.cnBottomNav.addSelected(gap)
        }

        // Debounce: a tap within DURATION (600 ms) of the last accepted one returns false and is
        // rejected. Example: accepted at t=1000, a tap at 1400 is refused, and a tap at 1700 is
        // accepted.
        binding.cnBottomNav.setOnItemSelectedListener {
            val now = System.currentTimeMillis()
            if (now - lastTabSelectedTime < DURATION) {
                false
            } else {
                lastTabSelectedTime = now
                // select specific view pager item based on the selected bottom menu item
                val position = when (it.itemId) {
                    // page_book has no pager page, so it maps to -1: the selection is accepted,
                    // but the pager stays where it is.
                    R.id.page_catalog -> MainPageAdapter.PAGE.CATALOG.position

                    R.id.page_cupon -> MainPageAdapter.PAGE.COUPON.position

                    R.id.page_news -> MainPageAdapter.PAGE.NOTICE.position

                    R.id.page_profile -> MainPageAdapter.PAGE.MY_PAGE.position

                    else -> -1
                }
                if (position != -1) {
                    binding.viewPager.setCurrentItem(position, false)
                }
                true
            }
        }
        // Reselecting the book item moves the highlight back to the item of the page still shown;
        // reselecting a page item reloads that tab's web view.
        binding.cnBottomNav.setOnItemReselectedListener {
            if( it.itemId == R.id.page_book)
            {
                binding.cnBottomNav.backSelected(pages[binding.viewPager.currentItem])
            }
            else {
                val position = when (it.itemId) {
                    R.id.page_catalog -> MainPageAdapter.PAGE.CATALOG.position

                    R.id.page_cupon -> MainPageAdapter.PAGE.COUPON.position

                    R.id.page_news -> MainPageAdapter.PAGE.NOTICE.position

                    R.id.page_profile -> MainPageAdapter.PAGE.MY_PAGE.position

                    else -> -1
                }
                if (position > -1) {
                    // Every tab page is expected to be a WebPageFragment; the cast would throw for
                    // any other fragment type.
                    val page = pagerAdapter?.getItem(position)
                    (page as WebPageFragment).reloadUrl()
                }
            }
        }
        // Search by area
        val llLocation = binding.vAdd.findViewById<LinearLayoutCompat>(R.id.llLocation)
        // Both add-view entries open ReserveActivity through startForResult, so their result
        // reaches the handler at the top of this class.
        llLocation.onClick {
            val intent = Intent(this, ReserveActivity::class.java)
            intent.putExtra("KEY_OPEN_PAGE", ConstPages.SEARCH_AREA.id)
            startForResult.launch(intent)
        }
        // Search near the current location
        val llNearMe = binding.vAdd.findViewById<LinearLayoutCompat>(R.id.llNearMe)
        llNearMe.onClick {
            val intent = Intent(this, ReserveActivity::class.java)
            intent.putExtra("KEY_OPEN_PAGE", ConstPages.SEARCH_HERE.id)
            startForResult.launch(intent)
        }
    }
    private fun modLinkValue(value:String?): String {
        if(value == null)
        {
            return ""
        }
        return value.trim().replace("[","").trim().replace("]","").trim().replace("\uFEFF","")
    }
    fun fullpath(root: String, add: String): String
    {
        var rootpath = root
        var addpath = add
        if(rootpath.last() == '/')
        {
            rootpath = rootpath.dropLast(1)
        }
        if(addpath != "" && addpath.first() == '/')
        {
            addpath = addpath.substring(1)
        }
        return "$rootpath/$addpath"
    }
    /**
     * Turns a deep link into a tab and URL and opens them through openTabDirect.
     */
    fun deepLinkAction(data: Uri?) {

        // Defaults used when the type is unknown, is OPEN_APP, or has no usable id: the catalog
        // tab is reloaded without a new URL.
        var pid: ConstPages = ConstPages.CATALOG
        var url: String = ""

        // runOnUiThread runs the block at once when already on the main thread, which is how
        // openTabDirect below sees the pid and url assigned inside it.
        runOnUiThread {
            var typeValue = data?.getQueryParameter(DeepLink.Key.TYPE.key)
            if (typeValue == DeepLink.TypeValue.MY_ORDER.value) {
                pid = ConstPages.PROFILE
                url = ConstPages.PROFILE.url

            } else if (typeValue == DeepLink.TypeValue.SHOP_DETAIL.value) {
                // Only st fills the %s in the booking path; SEARCH_NAIL then sends the resulting
                // URL to ReserveActivity.
                var shop_id = data?.getQueryParameter(DeepLink.Key.ID.key)
                var st = data?.getQueryParameter(DeepLink.Key.SHOP_ID.key)
                var tmp = "/booking/select-date-simple?plan=3&re=1&st=%s&ar=1&is_from_deeplink=true"

                pid = ConstPages.SEARCH_NAIL
                url = fullpath(ConstPages.CATALOG.url, String.format(tmp, st))
            } else if (typeValue == DeepLink.TypeValue.MY_FAVORITE.value) {
                pid = ConstPages.CATALOG
                url = fullpath(ConstPages.CATALOG.url,"?page=1&type=favorited")
            } else if (typeValue == DeepLink.TypeValue.OPEN_APP.value) {
                Log.d("deeplink open url")
            } else if (typeValue == DeepLink.TypeValue.DETAIL.value) {
                var nail_id = data?.getQueryParameter(DeepLink.Key.ID.key)
                var photo_cd = data?.getQueryParameter(DeepLink.Key.PHOTO_CD.key)
                pid = ConstPages.CATALOG
                if (nail_id != null) {
                    // A non-numeric id or an id of zero or less leaves url empty, so
                    // the catalog is only reloaded.
                    if ((nail_id.toIntOrNull() ?: 0) > 0) {
                        url = fullpath(ConstPages.CATALOG.url,"/nails/$nail_id")
                    }
                } else {
                    // Used only when no id parameter exists; the photo code is placed in the path
                    // as it comes, without a check.
                    url = fullpath(ConstPages.CATALOG.url,"/nails/photo-cd/$photo_cd")
                }

            } else if (typeValue == DeepLink.TypeValue.SEARCH_CONDITION.value) {
                pid = ConstPages.CATALOG
                // Uses a fixed host instead of a ConstPages url.
                url = fullpath("https://salon-app.example", "/search/conditions")
            } else if (typeValue == DeepLink.TypeValue.SEARCH.value) {
                var pr = "";
                // Each non-empty parameter adds "name=value&" under its web-side name, for example
                // PARTS becomes positions and GENRES becomes categories. Example: only tags=a and
                // colors=b give "tags=a&colors=b&", trimmed below to "tags=a&colors=b".
                val key = modLinkValue(data?.getQueryParameter(DeepLink.Key.PHOTO_CD.key))
                pr += if (key != "") "key=$key&" else ""
                val tag = modLinkValue(data?.getQueryParameter(DeepLink.Key.TAGS.key))
                pr += if (tag != "") "tags=$tag&" else ""
                val pos = modLinkValue(data?.getQueryParameter(DeepLink.Key.PARTS.key))
                pr += if (pos != "") "positions=$pos&" else ""
                val design = modLinkValue(data?.getQueryParameter(DeepLink.Key.DESIGNS.key))
                pr += if (design != "") "designs=$design&" else ""
                val recommend = modLinkValue(data?.getQueryParameter(DeepLink.Key.SCENES.key))
                pr += if (recommend != "") "recommend=$recommend&" else ""
                val category = modLinkValue(data?.getQueryParameter(DeepLink.Key.GENRES.key))
                pr += if (category != "") "categories=$category&" else ""
                val color = modLinkValue(data?.getQueryParameter(DeepLink.Key.COLORS.key))
                pr += if (color != "") "colors=$color&" else ""
                val minPrice = modLinkValue(data?.getQueryParameter(DeepLink.Key.MIN_PRICE.key))
                pr += if (minPrice != "") "min_price=$minPrice&" else ""
                val maxPrice = modLinkValue(data?.getQueryParameter(DeepLink.Key.MAX_PRICE.key))
                pr += if (maxPrice != "") "max_price=$maxPrice&" else ""
                pr = pr.removeSuffix("&")

                //Send tag to tab catalog
                pid = ConstPages.CATALOG
                // With no search parameters this opens "/search/result?" with an empty query.
                url = fullpath(ConstPages.CATALOG.url,"/search/result?$pr")
            }
            else if (typeValue == DeepLink.TypeValue.COUPON.value)
            {
                var couponId = data?.getQueryParameter(DeepLink.Key.COUPON_ID.key)
                // A missing or blank coupon id keeps the catalog defaults.
                if(couponId != null && !couponId.isBlank())
                {
                    pid = ConstPages.COUPON
                    url = fullpath(ConstPages.COUPON.url,"/${couponId}")
                }
            }
            else if (typeValue == DeepLink.TypeValue.BOOKED_DETAIL.value)
            {
                var orderId = data?.getQueryParameter(DeepLink.Key.ORDER_ID.key)
                if(orderId != null && !orderId.isBlank())
                {
                    pid = ConstPages.PROFILE
                    url = fullpath("https://salon-app.example", "/booking/${orderId}")
                }
            }
            else if (typeValue == DeepLink.TypeValue.BEAUTY_INFORMATION.value)
            {
                var beautyId = data?.getQueryParameter(DeepLink.Key.BEAUTY_INFO_ID.key)
                // A missing beauty id opens the news tab's root URL instead.
                var turl = if(beautyId != null) "/beauty/${beautyId}" else ""

                pid = ConstPages.NEWS
                if(turl != "") {
                    url = fullpath(ConstPages.NEWS.url,turl)
                }
                else{
                    url = ConstPages.NEWS.url
                }
            }
            else{
                // Fallback for links with no known type: a URL string containing the NAIL_DETAIL
                // path segment is parsed for a numeric nail id. A null data becomes the string
                // "null" here.
                if (data.toString().contains(DeepLink.TypeValue.NAIL_DETAIL.value))
                {
                    // Removes the scheme, the host_name string and the "/<segment>/" part, leaving
                    // the id and whatever follows it.
                    var text = data.toString().replace("http://","").replace("https://","").replace(
                        getString(R.string.host_name),"").replace("/${DeepLink.TypeValue.NAIL_DETAIL.value}/","")

                    // The id is taken before "?" first and then before "/". Example: "123?x=1"
                    // gives 123, and "123/abc" fails the first parse and gives 123 on the second.
                    // With no number, the catalog defaults stay.
                    var nid = text.split("?").first().toLongOrNull()
                    if(nid == null)
                    {
                        nid = text.split("/").first().toLongOrNull()
                    }

                    if(nid != null)
                    {
                        url = "/nails/$nid"
                        pid = ConstPages.CATALOG
                        url = fullpath(ConstPages.CATALOG.url,url)
                    }
                }
            }
        }
        openTabDirect(pid, url)
    }

    /**
     * SEARCH_NAIL goes to ReserveActivity, the four tab targets load or reload their
     * WebPageFragment, and every other ConstPages value leaves tid at 0 and page null, so no page
     * loads.
     */
    fun openTabDirect(pid: ConstPages, url:String?) {
        if(pid == ConstPages.SEARCH_NAIL)
        {
            // An open ReserveActivity registered in GlobalObject gets the URL directly; otherwise
            // a new one is started and its result comes back through startForResult.
            if(GlobalObject.getReserveActivity() != null)
            {
                if(url != null)
                {
                    GlobalObject.getReserveActivity()?.DeeplinkLoadNailCurrent(url)
                }
            }
            else {
                val intent = Intent(this, ReserveActivity::class.java)
                intent.putExtra("KEY_OPEN_PAGE", ConstPages.SEARCH_NAIL.id)
                intent.putExtra("KEY_OPEN_URL_OPTION_KEY", url)
                startForResult.launch(intent)
            }
        }
        else
        {
            runOnUiThread(
                Runnable {
                    var tid = 0
                    var page: WebPageFragment? = null
                    if(pid == ConstPages.CATALOG)
                    {
                        tid = R.id.page_catalog
                        page = pagerAdapter?.getItem(MainPageAdapter.PAGE.CATALOG.position) as WebPageFragment
                    }
                    else if(pid == ConstPages.COUPON)
                    {
                        tid = R.id.page_cupon
                        page = pagerAdapter?.getItem(MainPageAdapter.PAGE.COUPON.position) as WebPageFragment
                    }
                    else if(pid == ConstPages.NEWS)
                    {
                        tid = R.id.page_news
                        page = pagerAdapter?.getItem(MainPageAdapter.PAGE.NOTICE.position) as WebPageFragment
                    }
                    else if(pid == ConstPages.PROFILE)
                    {
                        tid = R.id.page_profile
                        page = pagerAdapter?.getItem(MainPageAdapter.PAGE.MY_PAGE.position) as WebPageFragment
                    }
                    // Moves the bottom-nav highlight to the target tab before loading, so the
                    // navigation bar matches the page shown.
                    binding.cnBottomNav.backSelected(tid)
                    // A null or empty URL reloads the tab's current page instead of navigating.
                    if(url != null && url.isNotEmpty())
                    {
                        page?.loadUrl(url)
                    }
                    else {
                        page?.reloadUrl()
                    }
                }
            )
        }
    }
    /**
     * Acts only on API 33 and later, where POST_NOTIFICATIONS is a runtime permission. Without the
     * permission it requests it; with the permission it shows the settings dialog only when
     * shouldShowRequestPermissionRationale is true.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //Not granted -> request
                pushNotificationRequestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                if (shouldShowRequestPermissionRationale ( Manifest.permission.POST_NOTIFICATIONS ))
                {
                    val message = getString(R.string.notification_permission_message)
                    val buttonName = getString(R.string.notification_permission_setting)

                    // The dialog's single button closes it and opens this app's system details
                    // screen, where the user can change notification settings.
                    showOneButtonDialog(message = message, buttonText = buttonName){ d ->
                        d.dismiss()
                        // Open settings
                        val intent =  Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val packageName = this.packageName
                        if(packageName != null )
                        {
                            intent.data = Uri.fromParts("package", packageName, null)
                        }
                        startActivity(intent)
                    }
                }
            }
        }
    }

    //Notification permission result
    private val pushNotificationRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            //Permission granted

        } else {
            //Permission is not granted
        }
    }
    /**
     * Times are in milliseconds: VIEW_MORE_DURATION for the add view's slide, DURATION for the tab
     * debounce, and TIME_DELAY before the add view moves.
     */
    companion object {
        private const val VIEW_MORE_DURATION = 500L
        private const val DURATION = 600L
        private const val TIME_DELAY = 200L
        private const val PAGE_LIMIT = 5
    }


}
