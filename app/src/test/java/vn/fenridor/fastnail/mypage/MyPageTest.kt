package vn.fenridor.fastnail.mypage

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.store.Booking
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.StandInApp.idleUntil
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.data.model.OtherType
import vn.fenridor.fastnail.databinding.FragmentBookingListBinding
import vn.fenridor.fastnail.databinding.FragmentMyPageContentContainerBinding
import vn.fenridor.fastnail.databinding.FragmentOtherPolicyBinding
import vn.fenridor.fastnail.databinding.FragmentOtherSettingBinding
import vn.fenridor.fastnail.databinding.FragmentOtherTermOfUseBinding
import vn.fenridor.fastnail.databinding.FragmentOtherTopBinding
import vn.fenridor.fastnail.databinding.FragmentOtherWithDrawBinding
import vn.fenridor.fastnail.databinding.FragmentProfileBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.mypage.MyPageContentContainerFragment
import vn.fenridor.fastnail.features.home.mypage.booking.BookingListFragment
import vn.fenridor.fastnail.features.home.mypage.profile.ProfileFragment
import vn.fenridor.fastnail.features.home.other.OtherActivity
import vn.fenridor.fastnail.features.home.other.policy.OtherPolicyFragment
import vn.fenridor.fastnail.features.home.other.setting.OtherSettingFragment
import vn.fenridor.fastnail.features.home.other.termofuse.OtherTermOfUseFragment
import vn.fenridor.fastnail.features.home.other.top.OtherTopFragment
import vn.fenridor.fastnail.features.home.other.draw.OtherWithDrawFragment
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.welcome.Members

/**
 * My page (booking history with its cancel, profile edit) and the other menu (settings, terms and
 * policy, logout, withdraw) of a member registered at the stand-in for each test.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {

    @After
    fun finish() = Members.finishLaunched()

    @Before
    fun start() {
        StandInApp.startFirebase()
        Members.resetAppFlags()
    }

    /** Home as the splash opens it for a signed-in member, on its My page tab. */
    private fun myPage(email: String): Pair<HomeActivity, MyPageContentContainerFragment> {
        // "secret1" is the password Members.register uses by default.
        StandInApp.signIn(email, "secret1")
        val welcome = Members.launch(WelcomeActivity::class.java, StandInApp.launcherIntent)
        // Peeks without consuming, so the next line can pop the intent WelcomeActivity chose and
        // launch it as Home.
        assertTrue(idleUntil { shadowOf(welcome).peekNextStartedActivity() != null })
        val home = Members.launch(HomeActivity::class.java, shadowOf(welcome).nextStartedActivity)
        // the notification permission prompt that home opens as it starts is not followed here,
        // so that startedNext waits for the screen a step opens
        shadowOf(home).clearNextStartedActivities()
        // Reset just before the tab is selected, as the link tests do before Home switches pages.
        Constant.lastTabSelectedTime = 0
        // Setting selectedItemId selects the item as a tap would; the fifth item is expected to
        // show MyPageContentContainerFragment.
        home.findViewById<BottomNavigationView>(R.id.vBottomNav).selectedItemId = R.id.page_5
        // The fragment is added after the selection, so this waits until it has a view before
        // returning it.
        assertTrue(idleUntil { find<MyPageContentContainerFragment>(home)?.view != null })
        return home to find<MyPageContentContainerFragment>(home)!!
    }

    /**
     * Searches the whole fragment tree, child managers included, and returns the first fragment of
     * type F, or null.
     */
    private inline fun <reified F : Fragment> find(activity: FragmentActivity): F? =
        activity.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<F>().firstOrNull()

    /**
     * Pre-order: each fragment comes before its children, at every depth.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    /** The row's view, the list laid out as on a phone screen. */
    private fun row(list: RecyclerView, position: Int): View {
        // Without a measure and layout pass the list has no size and binds no rows, so
        // findViewHolderForAdapterPosition would return null. 1080 by 6000 pixels, set exactly,
        // leaves room for every row these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // The !! fails the test when the position is not bound, for example when the adapter has
        // fewer items.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapDialogButtonOne(host: Fragment) {
        // A dialog counts only once its view exists, since btnOne is looked up in that view.
        assertTrue(idleUntil { host.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } })
        // last() takes the newest dialog when earlier ones are still attached to the host.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<View>(R.id.btnOne).performClick()
        // Lets the work started by the tap run on the main looper before the test goes on.
        Members.idle()
    }

    private fun bookAhead(email: String, days: Long): Booking {
        val store = StandInApp.server.store()
        return synchronized(store.lock()) {
            Booking().apply {
                id = store.nextId(store.bookings)
                userId = Members.id(email)
                shopId = store.shops[0].id
                // The time fields are cleared to noon: with days = 10, the booking starts at
                // 12:00:00 ten days after store.now().
                start = store.now().plusDays(days).withHour(12).withMinute(0).withSecond(0).withNano(0)
                durationMin = 90
                totalTaxed = 6600
                createdAt = store.now()
                updatedAt = store.now()
                store.bookings.add(this)
            }
        }
    }

    private fun other(email: String): Pair<OtherActivity, RecyclerView> {
        StandInApp.signIn(email, "secret1")
        // Launched with a plain explicit intent, without going through Home.
        val other = Members.launch(OtherActivity::class.java, Intent(StandInApp.context, OtherActivity::class.java))
        assertTrue(idleUntil { find<OtherTopFragment>(other)?.view != null })
        return other to FragmentOtherTopBinding.bind(find<OtherTopFragment>(other)!!.requireView()).rvOtherTop
    }

    private fun startedNext(activity: FragmentActivity): Intent? {
        // The result of idleUntil is ignored, so this returns null when nothing was started in
        // time, and callers fail on their !!.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun myPageGreetsTheMemberAndItsGearOpensTheOtherMenu() {
        val (home, page) = myPage(Members.register())
        val header = FragmentMyPageContentContainerBinding.bind(page.requireView()).vMyPageHeader
        // The name comes from register, joined with the app's name suffix string.
        assertTrue(Members.texts(header).contains("新規 会員" + home.getString(R.string.name_suffixes)))

        header.findViewById<View>(R.id.imgSetting).performClick()
        val otherIntent = startedNext(home)!!
        assertEquals(OtherActivity::class.java.name, otherIntent.component!!.className)
        // Shadows only record started intents, so the intent from the gear is launched by hand.
        val other = Members.launch(OtherActivity::class.java, otherIntent)
        assertTrue(idleUntil { find<OtherTopFragment>(other)?.view != null })
        val top = FragmentOtherTopBinding.bind(find<OtherTopFragment>(other)!!.requireView())
        // One row per OtherType value, and the rows are addressed by ordinal throughout this
        // class.
        assertEquals(OtherType.values().size, top.rvOtherTop.adapter!!.itemCount)
        assertTrue(top.tvAppVersionNumber.text.contains("2.0.27"))

        row(top.rvOtherTop, OtherType.FAST_NAIL_WEBSITE.ordinal).performClick()
        assertEquals("https://beauty-shop.example/", startedNext(other)!!.data.toString())
        // Lets the first click's work finish before the next row is tapped.
        Members.idle()
        row(top.rvOtherTop, OtherType.CONTACT.ordinal).performClick()
        val mail = startedNext(other)!!
        // Accepts the mailto intent either as it is or wrapped in a chooser under EXTRA_INTENT.
        assertTrue(mail.toString().contains("mailto") ||
            mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT).toString().contains("mailto"))
    }

    @Test
    fun bookingHistoryListsTheUpcomingBookingAndCancelsIt() {
        val email = Members.register()
        val booking = bookAhead(email, 10)
        val (home, _) = myPage(email)
        val listFragment = find<BookingListFragment>(home)!!
        val list = FragmentBookingListBinding.bind(listFragment.requireView()).recyclerView
        // title, the upcoming booking, title, "no data"
        assertTrue(idleUntil { list.adapter!!.itemCount == 4 })
        // Position 1 is the booking, right after the first title row.
        val upcoming = row(list, 1)
        assertEquals(View.GONE, upcoming.findViewById<View>(R.id.tvCanceled).visibility)

        upcoming.findViewById<View>(R.id.btnDetail).performClick()
        val detail = startedNext(home)!!
        assertEquals(BookingActivity::class.java.name, detail.component!!.className)
        // Read by the literal key name, with 0 as the default, so the booking's id must really be
        // sent.
        assertEquals(booking.id, detail.getLongExtra("KEY_ORDER_ID", 0))

        upcoming.findViewById<View>(R.id.btnCancel).performClick()
        // btnOne confirms the cancel in the dialog the list fragment shows.
        tapDialogButtonOne(listFragment)
        assertTrue(idleUntil { booking.isCancel })
        assertEquals(1, booking.cancelType)
        // the list is loaded again and shows the booking cancelled
        assertTrue(idleUntil { row(list, 1).findViewById<View>(R.id.tvCanceled).visibility == View.VISIBLE })
    }

    @Test
    fun cancelRefusedWithinTheConsultingTimeLocksTheRow() {
        val email = Members.register()
        // Three days ahead, so the cancel button still shows under the default consulting time.
        val booking = bookAhead(email, 3)
        val (home, _) = myPage(email)
        val listFragment = find<BookingListFragment>(home)!!
        val list = FragmentBookingListBinding.bind(listFragment.requireView()).recyclerView
        assertTrue(idleUntil { list.adapter!!.itemCount == 4 })
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.btnCancel)!!.visibility)

        // the consulting time before the booking has begun since the list was loaded
        val consulting = standin.store.Bookings.consultingMinutes
        standin.store.Bookings.consultingMinutes = 60 * 24 * 5
        // Restored in finally, because consultingMinutes is static and later tests would inherit
        // the changed value.
        try {
            row(list, 1).findViewById<View>(R.id.btnCancel)!!.performClick()
            tapDialogButtonOne(listFragment)
            // The refusal is expected to show as an alert.
            assertTrue(idleUntil { Members.latestDialog() != null })
        } finally {
            standin.store.Bookings.consultingMinutes = consulting
        }
        assertFalse(booking.isCancel)
        // After a refusal the row is expected to hide both its cancel and its detail button.
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.btnCancel)!!.visibility)
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.btnDetail)!!.visibility)
    }

    @Test
    fun profileEditSavesTheChangesAndAChangedEmailEndsTheSession() {
        val email = Members.register()
        val (home, page) = myPage(email)
        val tabs = FragmentMyPageContentContainerBinding.bind(page.requireView())
        // Tab 1 holds the profile form.
        tabs.tabLayout.getTabAt(1)!!.select()
        val form = FragmentProfileBinding.bind(find<ProfileFragment>(home)!!.requireView())
        // Waits for the profile to load. Register sent gender_id 2, which the form shows as
        // "Female".
        assertTrue(idleUntil { form.vName.getData() == "新規 会員" })
        assertEquals(email, form.vMailAddress.getData())
        assertEquals("Female", form.vGender.getData())

        // an empty name is refused on the spot and nothing is saved
        Members.type(form.vName, "")
        form.btnSubmit.performClick()
        Members.idle()
        // The error text belongs to the name widget itself.
        assertEquals(View.VISIBLE, form.vName.findViewById<View>(R.id.tvError).visibility)
        assertEquals(null, Members.latestDialog())
        assertEquals("新規 会員", StandInApp.server.store().userByEmail(email).name)

        Members.type(form.vName, "新規 花子")
        form.btnSubmit.performClick()
        assertTrue(idleUntil { Members.latestDialog() != null })
        // message_10 is the dialog text expected after a successful save.
        assertTrue(Members.dialogTexts().contains(home.getString(R.string.message_10)))
        assertEquals("新規 花子", StandInApp.server.store().userByEmail(email).name)
        // The new name must also reach the app's local repository and the My page header, not just
        // the server.
        assertEquals("新規 花子", StandInApp.localRepository().getUserName())
        assertTrue(Members.texts(tabs.vMyPageHeader).any { it.startsWith("新規 花子") })

        // a new e-mail address is asked about first, then the member signs in again
        val newEmail = "changed.${System.nanoTime()}@example.com"
        Members.type(form.vMailAddress, newEmail)
        Members.idle()
        form.btnSubmit.performClick()
        // Confirms the question about changing the e-mail address; the save follows.
        tapDialogButtonOne(find<ProfileFragment>(home)!!)
        val next = startedNext(home)!!
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        // KEY_LOGOUT marks the return to WelcomeActivity as a logout.
        assertTrue(next.getBooleanExtra(WelcomeActivity.KEY_LOGOUT, false))
        assertEquals(newEmail, StandInApp.server.store().userByEmail(newEmail)?.email)
    }

    @Test
    fun settingsSwitchesAreSavedAtTheServer() {
        val email = Members.register()
        val (other, menu) = other(email)
        // Opens the settings list from the menu row at SETTING's ordinal.
        row(menu, OtherType.SETTING.ordinal).performClick()
        assertTrue(idleUntil { find<OtherSettingFragment>(other)?.view != null })
        val list = FragmentOtherSettingBinding.bind(find<OtherSettingFragment>(other)!!.requireView()).rvOtherSetting
        assertTrue(idleUntil { list.adapter != null })
        // Row 0 is the magazine setting and row 1 is the reminder, each with its own
        // switchSetting.
        val magazine = row(list, 0).findViewById<android.widget.CompoundButton>(R.id.switchSetting)
        // registered with the magazine wanted
        assertTrue(magazine.isChecked)
        magazine.performClick()
        val member = StandInApp.server.store().userByEmail(email)
        assertTrue(idleUntil { !member.isMagazine })
        // each change sends all three settings: the reminder is turned off, the magazine stays off
        val reminder = row(list, 1).findViewById<android.widget.CompoundButton>(R.id.switchSetting)
        assertTrue(reminder.isChecked)
        reminder.performClick()
        assertTrue(idleUntil { !member.mailReminder })
        // The magazine stays off, so the second update did not send an old value back.
        assertFalse(member.isMagazine)
    }

    @Test
    fun termsAndPolicyOpenTheirPages() {
        val (other, menu) = other(Members.register())
        row(menu, OtherType.TERM_OF_USE.ordinal).performClick()
        assertTrue(idleUntil { find<OtherTermOfUseFragment>(other)?.view != null })
        val terms = FragmentOtherTermOfUseBinding.bind(find<OtherTermOfUseFragment>(other)!!.requireView())
        // lastLoadedUrl is the page the WebView was asked to load, with isWebview=true added.
        assertEquals("https://salon.example/term?isWebview=true", shadowOf(terms.webViewTermOfUse).lastLoadedUrl)
        // Back pops the terms page, and the menu shows again before the next row is tapped.
        other.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { find<OtherTermOfUseFragment>(other) == null })

        Members.idle()
        row(menu, OtherType.PRIVACY_POLICY.ordinal).performClick()
        assertTrue(idleUntil { find<OtherPolicyFragment>(other)?.view != null })
        val policy = FragmentOtherPolicyBinding.bind(find<OtherPolicyFragment>(other)!!.requireView())
        assertEquals("https://app-site.example/policy?isWebview=true", shadowOf(policy.webViewPolicy).lastLoadedUrl)
    }

    @Test
    fun logoutEndsTheSessionAtTheServer() {
        val (other, menu) = other(Members.register())
        val token = StandInApp.localRepository().getToken()
        row(menu, OtherType.LOG_OUT.ordinal).performClick()
        tapDialogButtonOne(find<OtherTopFragment>(other)!!)

        val next = startedNext(other)!!
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(WelcomeActivity.KEY_LOGOUT, false))
        // Logout leaves an empty token in the local repository.
        assertEquals("", StandInApp.localRepository().getToken())
        // The old token is refused with 401, so the session ended at the server, not just in the
        // app.
        assertEquals(401, Members.call("GET", "users/me", token = token).first)
    }

    @Test
    fun withdrawNeedsTheAgreementThenEndsTheMembership() {
        val email = Members.register()
        val (other, menu) = other(email)
        row(menu, OtherType.WITH_DRAW.ordinal).performClick()
        assertTrue(idleUntil { find<OtherWithDrawFragment>(other)?.view != null })
        val withdraw = find<OtherWithDrawFragment>(other)!!
        val form = FragmentOtherWithDrawBinding.bind(withdraw.requireView())
        // Next stays disabled until the agreement is ticked.
        assertFalse(form.btnNext.isEnabled)

        form.imgAgree.performClick()
        assertTrue(form.btnNext.isEnabled)
        form.edtWithDrawReason.setText("引っ越しのため")
        form.btnNext.performClick()
        // Confirms the withdrawal in the dialog that follows.
        tapDialogButtonOne(withdraw)

        val next = startedNext(other)!!
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        // After withdrawing, the member's login is refused.
        assertFalse(Members.canLogIn(email, "secret1"))
    }
}
