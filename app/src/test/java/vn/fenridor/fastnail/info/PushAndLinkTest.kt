/*
 * Robolectric tests that feed FCM data messages to FastNailFirebaseMessagingService and check the
 * notifications it posts, then start DeepLinkActivity or HomeActivity with a link as intent data
 * and check the screen or ViewPager page each link leads to. Firebase is started through
 * StandInApp before every test, and Screens.closeAll runs after each one. Before a link is opened,
 * taskBase sets the app task that ActivityManager reports. With DeepLinkActivity as the task's
 * base, the link is expected to go through WelcomeActivity; with HomeActivity as the base, the
 * running Home is expected to start the screen itself. Started activities are read from
 * Robolectric's shadows, so nothing is really launched.
 */
package vn.fenridor.fastnail.info

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppTask
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.catalog.Screens
import vn.fenridor.fastnail.catalog.Screens.await
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.databinding.FragmentNailListContainerBinding
import vn.fenridor.fastnail.features.deeplink.DeepLinkActivity
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.catalog.detail.CatalogDetailActivity
import vn.fenridor.fastnail.features.home.catalog.list.NailListContainerFragment
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailActivity
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailActivity
import vn.fenridor.fastnail.features.home.search.SearchActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.service.FastNailFirebaseMessagingService

/** Pushes as FCM hands them to the app's service, and links as the system hands them to DeepLinkActivity. */
@RunWith(RobolectricTestRunner::class)
class PushAndLinkTest {

    @Before
    fun startFirebase() = StandInApp.startFirebase()

    @After
    fun close() = Screens.closeAll()

    /**
     * A getter, so each read takes a fresh shadow of the system NotificationManager;
     * allNotifications lists what is posted at that moment.
     */
    private val notifications get() = shadowOf(StandInApp.context.getSystemService(NotificationManager::class.java))

    @Test
    fun aPushIsMarkedForReproAndItsNotificationOpensTheLinkThroughDeepLinkActivity() {
        // setupService creates the service and runs its onCreate, as the system does before it
        // delivers a message.
        val service = Robolectric.setupService(FastNailFirebaseMessagingService::class.java)
        service.onNewToken("fcm-token-1")
        // The test expects the new FCM token to be passed on to Repro as its push registration id.
        assertEquals("fcm-token-1", Repro.pushRegistrationId())

        // Repro campaigns put title, body and link under these rpr_ keys in the data payload
        // rather than in a notification payload.
        val data = mapOf("rpr_title" to "New designs", "rpr_body" to "Spring nails are in",
            "rpr_url" to "fastnailopenapp://open?type=coupon&coupon_id=2")
        // The builder needs a recipient string; only the data map matters to the service.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build())
        assertTrue(Repro.receivedPushes().contains(data))
        // single() fails the test if the push posted no notification or more than one.
        val shown = notifications.allNotifications.single()
        // "android.title" and "android.text" are the framework's Notification.EXTRA_TITLE and
        // EXTRA_TEXT keys.
        assertEquals("New designs", shown.extras.getCharSequence("android.title")?.toString())
        assertEquals("Spring nails are in", shown.extras.getCharSequence("android.text").toString())
        // savedIntent is the Intent wrapped in the notification's PendingIntent, which is what a
        // tap would send.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(Uri.parse(data["rpr_url"]), tap.data)
        // MATCH_DEFAULT_ONLY resolves the way startActivity does for an implicit intent, so the
        // tap intent is shown to resolve to exactly one activity: DeepLinkActivity.
        val opens = StandInApp.context.packageManager.queryIntentActivities(tap, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(listOf(DeepLinkActivity::class.java.name), opens.map { it.activityInfo.name })

        // a campaign sent with the app's own keys, and one with no text at all
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("app_title" to "Coupon", "app_body" to "10% off", "app_url" to "fastnailopenapp://open?type=coupons")).build())
        // This map has none of the title keys, so the expected title below is the app name.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("x" to "y")).build())
        val titles = notifications.allNotifications.map { it.extras.getCharSequence("android.title")?.toString() }
        // containsAll together with a size of 3 shows that all three pushes are still posted side
        // by side and none of them replaced another.
        assertTrue(titles.containsAll(listOf("New designs", "Coupon", StandInApp.context.getString(R.string.app_name))))
        assertEquals(3, titles.size)
    }

    @Test
    fun aPushWithoutALinkOpensTheApp() {
        val service = Robolectric.setupService(FastNailFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .setData(mapOf("rpr_title" to "Hello", "rpr_body" to "See what is new")).build())
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        // Without a link, the tap intent names WelcomeActivity explicitly instead of carrying a
        // URI.
        assertEquals(WelcomeActivity::class.java.name, tap.component?.className)
    }

    @Test
    fun aPushToANewServiceInstanceKeepsTheEarlierNotification() {
        for (title in listOf("First", "Second")) {
            // Each iteration sets up a new service instance. Both notifications staying posted
            // shows that the second one did not reuse the first one's slot.
            Robolectric.setupService(FastNailFirebaseMessagingService::class.java).onMessageReceived(
                RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("rpr_title" to title)).build())
        }
        val titles = notifications.allNotifications.map { it.extras.getCharSequence("android.title").toString() }
        // Sorted, because the order of allNotifications is not relied on.
        assertEquals(listOf("First", "Second"), titles.sorted())
    }

    /** The task DeepLinkActivity finds itself in, as the system reports it. */
    private fun taskBase(activity: Class<*>) {
        // A shadow AppTask whose RecentTaskInfo names the given base activity. It is installed as
        // the only app task, so it is the task DeepLinkActivity sees.
        val task = ShadowAppTask.newInstance()
        Shadow.extract<ShadowAppTask>(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            baseActivity = ComponentName(StandInApp.context, activity)
        })
        shadowOf(StandInApp.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setAppTasks(listOf(task))
    }

    /**
     * Starts DeepLinkActivity with the link as its intent data, the way a tapped link or a
     * notification reaches it.
     */
    private fun link(uri: String): DeepLinkActivity = Screens.start(DeepLinkActivity::class.java) { data = Uri.parse(uri) }

    @Test
    fun aLinkWithTheAppClosedStartsItFromTheWelcomeScreenWithTheLink() {
        // With the link activity itself as the task's base, the app counts as not running, so the
        // link is expected to be handed to WelcomeActivity with the same URI.
        taskBase(DeepLinkActivity::class.java)
        val uri = "fastnailopenapp://open?type=beautyinfo&beautyinfo_id=2"
        val deepLink = link(uri)
        val next = shadowOf(deepLink).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertEquals(Uri.parse(uri), next.data)
        assertTrue(deepLink.isFinishing)
    }

    @Test
    fun eachLinkTypeReachesItsScreenFromARunningHome() {
        Screens.member("hanako@example.com", "password1")
        // A running Home with a signed-in member; the HomeActivity task base below makes
        // DeepLinkActivity pass links to it.
        val home = Screens.home()
        taskBase(HomeActivity::class.java)

        fun opened(uri: String): Intent {
            // Pops every intent Home has already started, so that the wait below only sees what
            // this link starts.
            while (shadowOf(home).nextStartedActivity != null) Unit
            // Reset before every link, as each test here does before Home handles one.
            Constant.lastTabSelectedTime = 0
            val deepLink = link(uri)
            assertTrue(deepLink.isFinishing)
            var next: Intent? = null
            // Waits until Home starts something other than WelcomeActivity. The URI is the failure
            // message, so a failing link type names itself.
            assertTrue(uri, StandInApp.idleUntil {
                next = shadowOf(home).nextStartedActivity
                next?.component?.className?.let { it != WelcomeActivity::class.java.name } == true
            })
            return next!!
        }
        val base = "fastnailopenapp://open?type="

        opened(base + "coupon&coupon_id=2").let {
            assertEquals(CouponDetailActivity::class.java.name, it.component!!.className)
            // The default of -1 makes a missing extra fail instead of matching.
            assertEquals(2L, it.getLongExtra(CouponDetailActivity.KEY_COUPON_ID, -1))
        }
        opened(base + "detail&id=5").let {
            assertEquals(CatalogDetailActivity::class.java.name, it.component!!.className)
            // Compared as text, so the check holds whether the id extra is stored as a number or
            // as a string.
            assertEquals("5", it.extras!!.get(CatalogDetailActivity.KEY_ID).toString())
        }
        opened(base + "shopdetail&shop_id=3").let {
            assertEquals(BookingActivity::class.java.name, it.component!!.className)
            assertEquals("3", it.extras!!.get(BookingActivity.KEY_SHOP_ID).toString())
        }
        opened(base + "bookeddetail&order_id=1").let {
            assertEquals(BookingActivity::class.java.name, it.component!!.className)
            assertEquals(1L, it.getLongExtra(BookingActivity.KEY_ORDER_ID, -1))
        }
        opened(base + "beautyinfo&beautyinfo_id=2").let {
            assertEquals(BeautyDetailActivity::class.java.name, it.component!!.className)
            assertEquals(2L, it.getLongExtra(BeautyDetailActivity.KEY_BEAUTY_ID, -1))
        }
        assertEquals(SearchActivity::class.java.name, opened(base + "searchcondition").component!!.className)
        assertTrue(opened(base + "searchrecommend").getBooleanExtra(SearchActivity.KEY_FROM_DEEP_LINK_RECOMMEND, false))
        // The comma list becomes one id per color: colors=2,3 gives ids [2, 3], parts=1 gives [1],
        // and max_price=8000 gives a maxPrice of 8000.
        opened(base + "search&parts=1&colors=2,3&max_price=8000").let {
            val filter = it.getParcelableExtra<SearchFilterData>(SearchActivity.KEY_SEARCH_FILTER_DATA)!!
            assertEquals(listOf(1L), filter.parts!!.map { part -> part.id })
            assertEquals(listOf(2L, 3L), filter.colors!!.map { color -> color.id })
            assertEquals(8000L, filter.maxPrice)
        }
        // Web links are routed as well: the booking menu path opens BookingActivity with booking
        // type 1, and a /nails/12 path opens the catalog detail for id 12.
        opened("https://nail-salon.example/booking/menu").let {
            assertEquals(BookingActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra(BookingActivity.KEY_BOOKING_TYPE, -1))
        }
        opened("https://nail-salon.example/nails/12").let {
            assertEquals(CatalogDetailActivity::class.java.name, it.component!!.className)
            assertEquals(12L, it.getLongExtra(CatalogDetailActivity.KEY_ID, -1))
        }
    }

    @Test
    fun tabLinksSwitchHomesPages() {
        // as the splash hands a link on to Home (startActivityWithPushData)
        Screens.member("hanako@example.com", "password1")
        // Starts Home with the link as its data and waits until its ViewPager shows the expected
        // page.
        fun home(uri: String, page: Int): HomeActivity {
            Constant.lastTabSelectedTime = 0
            val home = Screens.start(HomeActivity::class.java) { data = Uri.parse(uri) }
            val pager = home.findViewById<ViewPager>(R.id.viewPager)
            assertTrue(uri, StandInApp.idleUntil { pager.currentItem == page })
            return home
        }
        // The current page of the inner pager in the nail list fragment; await waits until that
        // fragment exists.
        fun nailTab(home: HomeActivity) =
            FragmentNailListContainerBinding.bind(await<NailListContainerFragment>(home).requireView()).viewPager.currentItem
        val base = "fastnailopenapp://open?type="

        home(base + "myorder", 4)
        home(base + "coupons", 1)
        // myfavorite and openapp both land on page 0, but on different inner nail tabs: 3 and 0.
        home(base + "myfavorite", 0).let { assertTrue(StandInApp.idleUntil { nailTab(it) == 3 }) }
        home(base + "openapp", 0).let { assertTrue(StandInApp.idleUntil { nailTab(it) == 0 }) }
    }

    @Test
    fun homeOpenedWithALinkFollowsIt() {
        // the splash hands the link on to Home (startActivityWithPushData)
        Screens.member("hanako@example.com", "password1")
        Constant.lastTabSelectedTime = 0
        // A detail link can carry photo_cd instead of id; Home is expected to pass it on under
        // KEY_PHOTO_CD.
        val home = Screens.start(HomeActivity::class.java) { data = Uri.parse("fastnailopenapp://open?type=detail&photo_cd=100021") }
        var next: Intent? = null
        assertTrue(StandInApp.idleUntil {
            next = shadowOf(home).nextStartedActivity
            next?.component?.className == CatalogDetailActivity::class.java.name
        })
        assertEquals("100021", next!!.extras!!.get(CatalogDetailActivity.KEY_PHOTO_CD).toString())
    }
}
