/*
 * Hosts the home screen: a view pager of container fragments switched by a bottom navigation bar,
 * plus a floating more panel that starts booking flows. Tab changes run through the navigation
 * listener, which throttles rapid taps, can stop guest users from opening the coupon and my-page
 * tabs, and moves the pager; a page-change callback then notifies the fragment now shown. Deep
 * links from the launch intent, the event bus or the beauty detail result all reach
 * handleDeeplink, which picks tabs by setting selectedItemId so that the same listener runs. The
 * near-me booking goes from a GPS settings check to a location permission request to
 * BookingActivity, and most outcomes, granted or not, end in that activity.
 */
package vn.fenridor.fastnail.features.home

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.bus.event.BackToCatalogEvent
import vn.fenridor.fastnail.arch.bus.event.DeepLinkEvent
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.extentions.afterPageChanged
import vn.fenridor.fastnail.arch.extentions.animation
import vn.fenridor.fastnail.arch.extentions.getWidthScreen
import vn.fenridor.fastnail.arch.extentions.isGPSOn
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.openDeeplink
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.showOneButtonDialog
import vn.fenridor.fastnail.arch.extentions.startActivity
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.MoreView
import vn.fenridor.fastnail.data.model.DeepLink
import vn.fenridor.fastnail.databinding.ActivityHomeBinding
import vn.fenridor.fastnail.features.home.HomePageAdapter.PAGE
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.BookingType
import vn.fenridor.fastnail.features.home.catalog.CatalogContainerFragment
import vn.fenridor.fastnail.features.home.coupon.CouponContainerFragment
import vn.fenridor.fastnail.features.home.information.BeautyInformationContainerFragment
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailActivity
import vn.fenridor.fastnail.features.home.mypage.MyPageContainerFragment
import vn.fenridor.fastnail.features.home.search.SearchActivity

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(R.layout.activity_home) {
    private val binding by viewBinding(ActivityHomeBinding::inflate)
    /**
     * Used only to build the settings check in turnOnGPS; it asks for high accuracy at a 1000 ms
     * interval, so the system judges whether location settings are good enough for that.
     */
    private val locationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        INTERVAL_REQUEST_LOCATION
    ).setWaitForAccurateLocation(false)
        .setMinUpdateIntervalMillis(500)
        .setMaxUpdateDelayMillis(100)
        .build()
    /**
     * Set once in afterViewCreated from the launch intent; showIAM reads it to hold back in-app
     * messages when the screen was opened by a deep link.
     */
    private var isFromDeepLink: Boolean = false

    /**
     * Receives the result of the system dialog that asks to turn location on; if the user accepts,
     * location permissions are requested next, otherwise the near booking screen opens anyway,
     * without location.
     */
    private val gpsTurnOnLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            locationPermissionRequest.launch(
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            startActivity<BookingActivity> {
                putExtra(
                    BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type
                )
            }
        }
    }
    /**
     * Launched by openBeautyDetail; the detail screen can hand back a deep link as the data URI of
     * its result intent, which is then routed like any other deep link.
     */
    private var beautyResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == RESULT_OK) {
                // Lấy dữ liệu deeplink từ Intent
                result.data?.data?.let { deeplink ->
                    handleDeeplink(deeplink)
                }
            }
        }

    private val pushNotificationRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

        }

    /**
     * Created in initViews, so every instantiateItem lookup through it yields null before that
     * call.
     */
    private var pagerAdapter: HomePageAdapter? = null

    /**
     * Menu ids indexed by pager position, used by the reselect listener to map the pager's current
     * item back to its tab; index 4 (page_5) matches MYPAGE_POSITION.
     */
    private val pages = mutableListOf(
        R.id.page_1,
        R.id.page_2,
        R.id.page_3,
        R.id.page_4,
        R.id.page_5
    )

    /**
     * Holds the URI only after a coupon-list deep link; it is passed to logout when a guest taps a
     * protected tab, and stays null otherwise.
     */
    private var dataDeeplink: Uri? = null

    /**
     * Branches in order: fine location granted, then coarse granted, then neither. Either grant
     * opens the near booking screen, so coarse alone is enough.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            permissions.getOrDefault(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                false
            ) -> {
                startActivity<BookingActivity> {
                    putExtra(
                        BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type
                    )
                }
            }

            permissions.getOrDefault(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                false
            ) -> {
                startActivity<BookingActivity> {
                    putExtra(
                        BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type
                    )
                }
            }

            else -> {
                // When a rationale can still be shown, the user denied without choosing never to
                // be asked again, so booking simply proceeds without location; otherwise a dialog
                // offers the app's system settings page.
                if (permissions.any {
                        shouldShowRequestPermissionRationale(it.key)
                    }) {
                    startActivity<BookingActivity> {
                        putExtra(
                            BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type
                        )
                    }
                } else {
                    // The settings route goes through permissionSettings, so returning from
                    // settings also ends in the near booking screen, as does closing the dialog.
                    showErrorAlert(
                        title = "",
                        message = "Fastnailで位置情報の設定をオンにします",
                        positiveButton = "設定に移動",
                        negativeButton = "閉じる ",
                        positiveButtonClicked = {
                            val intent =
                                Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", packageName, null)
                            permissionSettings.launch(intent)
                        },
                        negativeButtonClicked = {
                            startActivity<BookingActivity> {
                                putExtra(
                                    BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The result code is ignored: coming back from the settings page always opens the near booking
     * screen, whether or not permission was changed there.
     */
    private val permissionSettings =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity<BookingActivity> {
                putExtra(
                    BookingActivity.KEY_BOOKING_TYPE, BookingType.NEAR.type
                )
            }
        }

    /**
     * Views and listeners must exist before deep-link handling, because handleDeeplink selects
     * tabs through the navigation listener and looks up pages through pagerAdapter.
     */
    override fun afterViewCreated() {
        initViews()
        initListeners()

        intent?.let {
            if (it.getBooleanExtra(KEY_FROM_SIGN_UP, false)) {
                showErrorAlert(
                    title = getString(R.string.activity_home_title_sign_up_success),
                    message = getString(R.string.activity_home_message_sign_up_success)
                )
            }
        }
        // A launch counts as a deep link when the URI has a non-blank type query parameter or its
        // text contains the nail-detail or booking-menu value; with no URI, "${intent.data}" is
        // the string "null" and both contains checks run on that.
        val dataString = intent.data?.getQueryParameter(DeepLink.Key.TYPE.key)
        if (!dataString.isNullOrBlank() || "${intent.data}".contains(DeepLink.TypeValue.NAIL_DETAIL.value) || "${intent.data}".contains(
                DeepLink.TypeValue.BOOKING_MENU.value
            ))
        {
            isFromDeepLink = true
            // Posting defers handling until the current main-thread work is done, so the pager and
            // its pages are in place before tabs are switched.
            binding.viewPager.post {
                handleDeeplink(intent.data)
            }
        } else {
            isFromDeepLink = false
        }
        checkPermission()
    }


    private fun initViews() {
        pagerAdapter = HomePageAdapter(
            fragmentManager = supportFragmentManager
        )
        binding.run {
            with(viewPager) {
                adapter = pagerAdapter
                // A limit of 5 keeps all pages alive when switching tabs, so each container
                // fragment keeps its state and instantiateItem finds an existing instance.
                offscreenPageLimit = PAGE_LIMIT
            }
        }
        sendFirebaseToken()
    }

    private fun initListeners() {
        // Horizontal position that centres the more panel on screen; for example, a 1080 px screen
        // and a 200 px panel give (1080 - 200) / 2 = 440.
        val posX = (getWidthScreen() - resources.getDimension(R.dimen.bottom_more_width)) / 2
        binding.run {
            // Slides the more panel from the tapped x to the centred posX over VIEW_MORE_DURATION
            // ms after recording the tap.
            vBottomNav.onMoreSelected = { x ->
                Repro.track(KEY_REPRO_TRACKING_TAP_TO_VIEW_MORE)
                vMore.onScale()
                vMore.animation("translationX", x, posX, VIEW_MORE_DURATION).start()
            }
            // Hides the panel, then after TIME_DELAY ms moves it to the selected item's x so the
            // next open animates from there.
            vBottomNav.onItemSelected = { x ->
                vMore.hideViews()
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.postDelayed({
                    vMore.x = x
                }, TIME_DELAY)
            }
            vMore.onMoreClicked = { value ->
                when (value) {
                    MoreView.MORE.LOCATION -> {
                        startActivity<BookingActivity> {
                            putExtra(
                                BookingActivity.KEY_BOOKING_TYPE, BookingType.STORE.type
                            )
                        }
                    }

                    MoreView.MORE.CALENDAR -> {
                        startActivity<BookingActivity> {
                            putExtra(
                                BookingActivity.KEY_BOOKING_TYPE, BookingType.DATE.type
                            )
                        }
                    }

                    // With GPS already on, permissions are requested at once; otherwise the
                    // settings check in turnOnGPS comes first.
                    MoreView.MORE.NEAR_ME -> {
                        if (isGPSOn()) {
                            locationPermissionRequest.launch(
                                arrayOf(
                                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            )
                        } else {
                            turnOnGPS()
                        }
                    }

                    else -> {}
                }
            }
            vMore.onMoreShowed = {
                vBottomNav.moreSelected(posX)
            }
            // Declared outside the listener and reassigned on each selection.
            var position: Int
            vBottomNav.setOnNavigationItemSelectedListener {
                val now = System.currentTimeMillis()
                // Constant.lastTabSelectedTime is shared app-wide; a selection within DURATION
                // (600 ms) of the last accepted one returns false, leaving the old tab selected.
                // For example, accepted at 10000 ms, a tap at 10400 gives 400 < 600 and is
                // dropped, while one at 10600 is accepted. Programmatic selectedItemId changes
                // pass through here as well.
                if (now - Constant.lastTabSelectedTime < DURATION) return@setOnNavigationItemSelectedListener false
                Constant.lastTabSelectedTime = now

                position = when (it.itemId) {
                    R.id.page_1 -> PAGE.CATALOG.position
                    R.id.page_2 -> PAGE.COUPON.position
                    R.id.page_4 -> PAGE.NOTICE.position
                    R.id.page_5 -> PAGE.MY_PAGE.position
                    else -> -1
                }
                // Unmapped ids, including page_3, report success without moving the pager.
                if (position == -1) return@setOnNavigationItemSelectedListener true

                // When isShowGuestUserDialog returns true the selection is refused; its callback
                // logs out, passing any stored coupon deep link.
                if (position == PAGE.MY_PAGE.position || position == PAGE.COUPON.position) {
                    if (isShowGuestUserDialog {
                            logout(dataDeeplink)
                        }) {
                        return@setOnNavigationItemSelectedListener false
                    }
                }
                // Switches without scrolling animation, so pages in between are not shown.
                viewPager.setCurrentItem(position, false)
                true
            }

            // Notifies the newly shown container fragment, and shows search only on the catalog
            // page. instantiateItem gives the page shown, also one restored after a rotation.
            viewPager.afterPageChanged { position ->
                pagerAdapter?.instantiateItem(binding.viewPager, position)?.let { page ->
                    val isCatalogCategory = page is CatalogContainerFragment
                    when (page) {
                        is CatalogContainerFragment -> page.onFragmentSelected()
                        is MyPageContainerFragment -> page.onFragmentSelected()
                        is BeautyInformationContainerFragment -> page.onFragmentSelected()
                        is CouponContainerFragment -> {
                            // The coupon page is reset to its list each time it is shown, instead
                            // of being given onFragmentSelected.
                            page.openCouponListFragment()
                        }
                    }
                    btnSearch.makeVisible(isCatalogCategory)
                }
            }

            // Reselecting page_3 hands backSelected the menu id of the page actually shown, taken
            // from pages by the pager's current index.
            vBottomNav.setOnNavigationItemReselectedListener {
                if (it.itemId == R.id.page_3) {
                    vBottomNav.backSelected(pages[viewPager.currentItem])
                }
            }

            btnSearch.onClick {
                openSearch()
            }
        }
        // Bus events let other screens send the user back to the catalog's first tab.
        listenEvent(BackToCatalogEvent::class.java) {
            openCatalogTab()
        }

        // A DeepLinkEvent without a URI just opens the coupon tab; with a URI it is routed, and a
        // URI containing "shopdetail" also forces the catalog tab. Each tab change is skipped when
        // that tab is already selected.
        listenEvent(DeepLinkEvent::class.java) {
            if (it.uri == null) {
                if (binding.vBottomNav.selectedItemId != R.id.page_2) {
                    binding.vBottomNav.selectedItemId = R.id.page_2
                }
            } else {
                handleDeeplink(it.uri)

                if (it.uri.toString().contains("shopdetail") && binding.vBottomNav.selectedItemId != R.id.page_1){
                    binding.vBottomNav.selectedItemId = R.id.page_1
                }
            }
        }
    }

    /**
     * openDeeplink passes the link's type to the callback, which maps four types to tabs; other
     * types cause no tab change here. For coupon lists, dataDeeplink is stored before the tab is
     * selected, so the guest check on that tab can use it.
     */
    private fun handleDeeplink(data: Uri?) {
        openDeeplink(data) { type ->
            if (type == DeepLink.TypeValue.MY_ORDER.value) {
                binding.vBottomNav.selectedItemId = R.id.page_5
            } else if (type == DeepLink.TypeValue.MY_FAVORITE.value) {
                // instantiateItem returns the catalog fragment the pager already holds; the safe
                // cast gives null if it is a different type, and the call is then skipped.
                binding.vBottomNav.selectedItemId = R.id.page_1
                (pagerAdapter?.instantiateItem(binding.viewPager, PAGE.CATALOG.position) as? CatalogContainerFragment)?.openNailListFavoriteTab()
            } else if (type == DeepLink.TypeValue.OPEN_APP.value) {
                binding.vBottomNav.selectedItemId = R.id.page_1
                (pagerAdapter?.instantiateItem(binding.viewPager, PAGE.CATALOG.position) as? CatalogContainerFragment)?.openFirstTab()
            } else if (type == DeepLink.TypeValue.COUPON_LIST.value) {
                dataDeeplink = data
                binding.vBottomNav.selectedItemId = R.id.page_2
            }
        }
    }

    /**
     * Lets hosted fragments show or hide the bottom navigation bar.
     */
    internal fun isVisibleBottomNav(isVisible: Boolean) {
        binding.vBottomNav.makeVisible(isVisible)
    }

    /**
     * Same route as an open-app deep link: catalog tab, then its first inner tab.
     */
    private fun openCatalogTab() {
        binding.vBottomNav.selectedItemId = R.id.page_1
        (pagerAdapter?.instantiateItem(binding.viewPager, PAGE.CATALOG.position) as? CatalogContainerFragment)?.openFirstTab()
    }

    /**
     * The id goes under "KEY_BEAUTY_ID"; launching through beautyResultLauncher lets the detail
     * screen return a deep link.
     */
    internal fun openBeautyDetail(id: Long) {
        val intent = Intent(this, BeautyDetailActivity::class.java)
        intent.putExtra("KEY_BEAUTY_ID", id)
        beautyResultLauncher.launch(intent)
    }
    /**
     * Returns true only when the pager was not already on My Page, in which case the booking-list
     * tab is also selected; currentItem is read before selection, since the listener switches the
     * pager synchronously.
     */
    internal fun openMyPageTab(): Boolean {
        var isTabSelected = false
        val wasOnMyPage = binding.viewPager.currentItem == MYPAGE_POSITION
        binding.vBottomNav.selectedItemId = R.id.page_5
        if (!wasOnMyPage) {
            (pagerAdapter?.instantiateItem(binding.viewPager, MYPAGE_POSITION) as? MyPageContainerFragment)?.selectBookingListTab()
            isTabSelected = true
        }
        return isTabSelected
    }

    /**
     * True when the pager shows position 4, the my-page position.
     */
    internal fun isMyPageVisible() = binding.viewPager.currentItem == MYPAGE_POSITION

    /**
     * In-app messages on returning to the foreground are turned on only when this screen was not
     * opened by a deep link.
     */
    internal fun showIAM() {
        if (!isFromDeepLink) {
            Repro.enableInAppMessagesOnForegroundTransition(this)
        }
    }

    private fun openSearch() {
        startActivity<SearchActivity>()
    }

    /**
     * setAlwaysShow(true) shows the enable-location dialog without its never option. If settings
     * already meet locationRequest, permissions are requested directly; a resolvable failure opens
     * the system dialog through gpsTurnOnLauncher, and other failures do nothing further.
     */
    private fun turnOnGPS() {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result =
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())

        result.addOnSuccessListener {
            locationPermissionRequest.launch(
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )



        }.addOnFailureListener {
            if (it is ResolvableApiException) {
                val intentSenderRequest = IntentSenderRequest.Builder(it.resolution).build()
                gpsTurnOnLauncher.launch(intentSenderRequest)
            }
        }
    }

    /**
     * Runs only on Android 13 and above, where posting notifications needs a runtime permission;
     * on older versions nothing is asked.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                pushNotificationRequestLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Reached only when the permission is already granted; the dialog appears if the
                // system says a rationale should be shown.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    // Open Settings
                    showOneButtonDialog(
                        message = getString(R.string.dialog_open_notification_permission_message),
                        buttonText = getString(R.string.dialog_open_notification_permission_setting)
                    ) { dialog ->
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The settings intent targets this app's own details page through a
                        // package URI.
                        val uri = packageName?.let { Uri.fromParts("package", it, null) }
                        intent.data = uri
                        startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_FROM_SIGN_UP = "key_from_sign_up"
        private const val INTERVAL_REQUEST_LOCATION = 1000L
        /**
         * DURATION is the tab-throttle window and TIME_DELAY the wait before the more panel is
         * moved, both in ms.
         */
        private const val DURATION = 600L
        private const val TIME_DELAY = 200L
        private const val VIEW_MORE_DURATION = 500L
        /**
         * Must stay equal to the pager index of the my-page tab, since openMyPageTab and
         * isMyPageVisible compare currentItem against it.
         */
        private const val MYPAGE_POSITION = 4
        private const val PAGE_LIMIT = 5
        private const val KEY_REPRO_TRACKING_TAP_TO_VIEW_MORE = "予約（footer）タップ"
    }
}
