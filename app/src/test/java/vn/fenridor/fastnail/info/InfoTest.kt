package vn.fenridor.fastnail.info

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.catalog.Screens
import vn.fenridor.fastnail.catalog.Screens.await
import vn.fenridor.fastnail.catalog.Screens.count
import vn.fenridor.fastnail.catalog.Screens.row
import vn.fenridor.fastnail.databinding.DialogUseCouponBinding
import vn.fenridor.fastnail.databinding.FragmentBeautyDetailBinding
import vn.fenridor.fastnail.databinding.FragmentCouponDetailBinding
import vn.fenridor.fastnail.databinding.FragmentCouponListBinding
import vn.fenridor.fastnail.databinding.FragmentInformationBinding
import vn.fenridor.fastnail.databinding.FragmentInformationContainerBinding
import vn.fenridor.fastnail.databinding.FragmentNewsDetailBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailActivity
import vn.fenridor.fastnail.features.home.coupon.detail.CouponDetailFragment
import vn.fenridor.fastnail.features.home.coupon.list.CouponListFragment
import vn.fenridor.fastnail.features.home.information.InformationContainerFragment
import vn.fenridor.fastnail.features.home.information.InformationFragment
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailActivity
import vn.fenridor.fastnail.features.home.information.beauty.BeautyDetailFragment
import vn.fenridor.fastnail.features.home.information.beauty.SiteAccessFragment
import vn.fenridor.fastnail.features.home.information.news.NewsDetailActivity
import vn.fenridor.fastnail.features.home.information.news.NewsDetailFragment
import vn.fenridor.fastnail.welcome.Members

/** The coupon and information tabs with their detail screens. */
@RunWith(RobolectricTestRunner::class)
class InfoTest {

    @Before
    fun startFirebase() = StandInApp.startFirebase()

    @After
    fun close() {
        Screens.closeAll()
        // Only the rotation test launches through Members, and finishLaunched destroys those
        // controllers and empties the list. Without this, a later recreate could match a
        // controller left over from an earlier test.
        Members.finishLaunched()
    }

    private fun tab(home: HomeActivity, id: Int) {
        // This global is shared by every tab switch, so clearing it before each selection means no
        // earlier call or test decides whether the switch happens.
        Constant.lastTabSelectedTime = 0
        // Setting selectedItemId runs the navigation listener the same way a user tap does.
        home.findViewById<BottomNavigationView>(R.id.vBottomNav).selectedItemId = id
    }

    /**
     * The view is bound again on each call so that the beauty and news fragments each give their
     * own list.
     */
    private fun rows(fragment: InformationFragment): RecyclerView =
        FragmentInformationBinding.bind(fragment.requireView()).rvInformation

    @Test
    fun theCouponTabListsUsableCouponsAndDropsAOneTimeCouponOnceUsed() {
        Screens.member("hanako@example.com", "password1")
        val home = Screens.home()
        tab(home, R.id.page_2)
        // Coupons arrive asynchronously, so the test waits for the fragment whose list has at
        // least one row.
        val list = await<CouponListFragment>(home) { count(FragmentCouponListBinding.bind(it.requireView()).rvCoupon) > 0 }
        val rows = FragmentCouponListBinding.bind(list.requireView()).rvCoupon
        // coupon 3 has expired
        assertEquals(listOf(1L, 2L), list.viewModel.getCoupons().map { it.id })

        // The first row is coupon 1, because the list holds coupons 1 and 2 in that order.
        row(rows, 0).performClick()
        // The list starts the detail for a result, which is why the result can be delivered back
        // to it below.
        val detail = shadowOf(home).nextStartedActivityForResult
        assertEquals(CouponDetailActivity::class.java.name, detail.intent.component!!.className)
        assertEquals(1L, detail.intent.getLongExtra(CouponDetailActivity.KEY_COUPON_ID, -1))
        // the detail answers that coupon 1, good for one use, was used
        shadowOf(home).receiveResult(detail.intent, Activity.RESULT_OK,
            Intent().putExtra(CouponDetailActivity.KEY_COUPON_ID, 1L))
        // Once the result names coupon 1, both the view model and the list are down to coupon 2
        // alone.
        assertEquals(listOf(2L), list.viewModel.getCoupons().map { it.id })
        assertEquals(1, count(rows))
    }

    @Test
    fun aGuestIsKeptOffTheCouponTab() {
        val home = Screens.home()
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        tab(home, R.id.page_2)
        // A guest gets the one-button dialog in place of the coupon page.
        assertTrue(StandInApp.idleUntil { home.supportFragmentManager.findFragmentByTag("OneButtonDialog") != null })
        // The pager stays on its first page, so the coupon tab never became current.
        assertEquals(0, pager.currentItem)
    }

    /**
     * Both objects are returned because callers need the activity to check finishing and results,
     * and the fragment to read its view.
     */
    private fun couponDetail(id: Long): Pair<CouponDetailActivity, CouponDetailFragment> {
        val activity = Screens.start(CouponDetailActivity::class.java) { putExtra(CouponDetailActivity.KEY_COUPON_ID, id) }
        return activity to await(activity)
    }

    @Test
    fun aOneTimeCouponIsUsedOnceAndThenRefused() {
        Screens.member("yuki@example.com", "password2")
        val (activity, fragment) = couponDetail(1)
        val view = FragmentCouponDetailBinding.bind(fragment.requireView())
        assertTrue(StandInApp.idleUntil { view.viewCoupon.tvCouponName.text == "初回限定500円OFF" })

        view.viewCoupon.btnCouponUse.performClick()
        // The dialog is a child fragment of the detail fragment. Binding it before its view exists
        // would make requireView throw, so the test waits for the view first.
        assertTrue(StandInApp.idleUntil { fragment.childFragmentManager.findFragmentByTag("UseCouponDialog")?.view != null })
        val dialog = fragment.childFragmentManager.findFragmentByTag("UseCouponDialog")!!
        DialogUseCouponBinding.bind(dialog.requireView()).btnUseCoupon.performClick()
        // Confirming use finishes the detail with RESULT_OK and the coupon's id, which is the same
        // answer the list test feeds back by hand.
        assertTrue(StandInApp.idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1L, shadowOf(activity).resultIntent.getLongExtra(CouponDetailActivity.KEY_COUPON_ID, -1))

        // opened again (from a link), the used coupon answers 400 and the screen says it is no longer valid
        val (again, _) = couponDetail(1)
        assertTrue(StandInApp.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        val message = StandInApp.context.getString(R.string.fragment_coupon_detail_valid_id_message)
        assertTrue(Screens.alertTexts().contains(message))
        // Accepting the alert closes the whole detail screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StandInApp.idleUntil { again.isFinishing })
    }

    @Test
    fun theInformationTabListsBeautiesAndNewsAndOpensThem() {
        Screens.member("hanako@example.com", "password1")
        val home = Screens.home()
        tab(home, R.id.page_4)
        val beauties = await<InformationFragment>(home) { count(rows(it)) > 0 }
        // the fifth feature has ended
        assertEquals(4, count(rows(beauties)))
        row(rows(beauties), 0).performClick()
        val beauty = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(BeautyDetailActivity::class.java.name, beauty.component!!.className)
        // The tracked event name ends with the id of the tapped banner, so the event is tied to
        // the intent that was actually started.
        assertTrue(Repro.trackedEvents().contains("バナーをタップした_${beauty.getLongExtra(BeautyDetailActivity.KEY_BEAUTY_ID, -1)}"))

        val container = await<InformationContainerFragment>(home)
        // The second tab of the container switches the information list to news.
        FragmentInformationContainerBinding.bind(container.requireView()).tlInformation.getTabAt(1)!!.select()
        // Without the identity check, await would return the beauty fragment again, since that
        // fragment already has rows.
        val news = await<InformationFragment>(home) { it !== beauties && count(rows(it)) > 0 }
        assertEquals(10, count(rows(news)))
        row(rows(news), 0).performClick()
        // News detail is started without a result, unlike beauty detail.
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // Zero is the fallback for a missing extra, so a positive value shows that an id was
        // passed.
        assertTrue(detail.getLongExtra(NewsDetailActivity.KEY_NEWS_DETAIL_ID, 0) > 0)
    }

    @Test
    fun aRotatedHomeLoadsTheInformationTabWhenItIsChosen() {
        Screens.member("hanako@example.com", "password1")
        // This global flag is cleared here because the home screen is launched directly, not
        // through Screens.home.
        Constant.isShowGlobalError = false
        // The activity is launched through Members so that Members.recreate can find its
        // controller. That lookup uses first, which throws if the activity was started any other
        // way.
        val home = Members.recreate(Members.launch(HomeActivity::class.java, Intent(StandInApp.context, HomeActivity::class.java)))
        tab(home, R.id.page_4)
        // After the rotation, the restored home still loads the four live beauties once the tab is
        // chosen.
        assertEquals(4, count(rows(await<InformationFragment>(home) { count(rows(it)) > 0 })))
    }

    @Test
    fun aGuestTappingABeautyBannerIsAskedToRegisterInstead() {
        val home = Screens.home()
        tab(home, R.id.page_4)
        val beauties = await<InformationFragment>(home) { count(rows(it)) > 0 }
        row(rows(beauties), 0).performClick()
        assertTrue(StandInApp.idleUntil { home.supportFragmentManager.findFragmentByTag("OneButtonDialog") != null })
        // nextStartedActivity gives null when no intents remain, so this sequence drains every
        // intent the tap started.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == BeautyDetailActivity::class.java.name })
    }

    @Test
    fun aBeautyDetailShowsItsArticleAndItsButtonOpensTheSite() {
        Screens.member("hanako@example.com", "password1")
        val activity = Screens.start(BeautyDetailActivity::class.java) { putExtra(BeautyDetailActivity.KEY_BEAUTY_ID, 2L) }
        val view = FragmentBeautyDetailBinding.bind(await<BeautyDetailFragment>(activity).requireView())
        assertTrue(StandInApp.idleUntil { view.tvBeautyDetailTitle.text == "ネイルが長持ちする5つのコツ" })
        // The content text is the title and the body joined by a newline.
        assertEquals("ネイルが長持ちする5つのコツ\n本文です。", view.tvBeautyDetailContent.text.toString())
        assertEquals("記事を読む", view.btnInfoDetail.text.toString())

        view.btnInfoDetail.performClick()
        // Tapping the button adds SiteAccessFragment to the activity, and await returns it once it
        // is there.
        assertNotNull(await<SiteAccessFragment>(activity))
    }

    @Test
    fun aNewsDetailShowsItsTitleAndDate() {
        // No member is logged in here, so the news detail loads without a session.
        val activity = Screens.start(NewsDetailActivity::class.java) { putExtra(NewsDetailActivity.KEY_NEWS_DETAIL_ID, 1L) }
        val view = FragmentNewsDetailBinding.bind(await<NewsDetailFragment>(activity).requireView())
        assertTrue(StandInApp.idleUntil { view.tvNewsDetailTitle.text == "お知らせ1：年末年始の営業" })
        assertEquals("2026/01/11", view.tvNewsDetailDate.text.toString())
    }
}
