/*
 * Robolectric tests that launch WelcomeActivity and drive its screens by tapping view-binding
 * widgets, then check the fragment in R.id.frContainer, the next activity the shadow recorded, the
 * local repository and the server store. loginTop launches the activity and waits for
 * LoginTopFragment. open performs a tap and waits for the wanted fragment type with a created
 * view. startedNext waits for and takes the next started intent. Each wait goes through idleUntil,
 * whose Boolean is asserted wherever the step must happen, so a screen that never appears fails
 * the test rather than hanging it.
 */
package vn.fenridor.fastnail.welcome

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment as FacebookLoginFragment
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
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.StandInApp
import vn.fenridor.fastnail.StandInApp.idleUntil
import vn.fenridor.fastnail.arch.widgets.popup.CustomPopupWindow
import vn.fenridor.fastnail.databinding.FragmentInputCodeBinding
import vn.fenridor.fastnail.databinding.FragmentInputEmailBinding
import vn.fenridor.fastnail.databinding.FragmentInputNewPasswordBinding
import vn.fenridor.fastnail.databinding.FragmentLoginBinding
import vn.fenridor.fastnail.databinding.FragmentLoginTopBinding
import vn.fenridor.fastnail.databinding.FragmentSignupBinding
import vn.fenridor.fastnail.features.home.HomeActivity
import vn.fenridor.fastnail.features.welcome.LoginTopFragment
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.features.welcome.email.ConfirmEmailFragment
import vn.fenridor.fastnail.features.welcome.forgot.code.SendCodeFragment
import vn.fenridor.fastnail.features.welcome.forgot.mail.SendEmailFragment
import vn.fenridor.fastnail.features.welcome.forgot.password.InputNewPasswordFragment
import vn.fenridor.fastnail.features.welcome.login.LoginFragment
import vn.fenridor.fastnail.features.welcome.signup.SignUpFragment
import vn.fenridor.fastnail.features.welcome.splash.SplashFragment

/**
 * The welcome screens against the stand-in: login top, e-mail and Facebook login, sign-up,
 * completing the profile after a Facebook sign-up, the password reset by mailed code, and the
 * session that ends when the refresh token is refused.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    /**
     * JUnit runs this after each test, including one that failed, so the activities launched
     * through Members are finished either way.
     */
    @After
    fun finish() = Members.finishLaunched()

    /**
     * JUnit runs this before each test, so every test starts from reset app flags with Firebase
     * and Facebook started before its first launch.
     */
    @Before
    fun start() {
        StandInApp.startFirebase()
        Members.resetAppFlags()
        Members.startFacebook()
    }

    /**
     * A launch after the tutorial without a session: the splash loads the master data, then the
     * login top; opened for booking confirm, WelcomeActivity starts at the login top.
     */
    private fun loginTop(authError: Boolean = false): WelcomeActivity {
        // Saved before the launch below so the value is already in place when WelcomeActivity
        // starts.
        StandInApp.localRepository().saveFirstTime(false)
        // The putExtra calls chain onto the else branch only. With authError false the plain
        // launcher intent is used, with no extras. With true it is an explicit WelcomeActivity
        // intent carrying both KEY_LOGOUT and KEY_IS_AUTH_ERROR, the booking-confirm case.
        val intent = if (!authError) StandInApp.launcherIntent else Intent(StandInApp.context, WelcomeActivity::class.java)
            .putExtra(WelcomeActivity.KEY_LOGOUT, true)
            .putExtra(WelcomeActivity.KEY_IS_AUTH_ERROR, true)
        val welcome = Members.launch(WelcomeActivity::class.java, intent)
        // Fails the test if the login top never takes the place of whatever frContainer shows
        // first.
        assertTrue(idleUntil { shown(welcome) is LoginTopFragment })
        return welcome
    }

    /**
     * The fragment now in frContainer, or null while none is there; every screen check in these
     * tests reads it.
     */
    private fun shown(welcome: WelcomeActivity): Fragment? = StandInApp.shown(welcome, R.id.frContainer)

    /**
     * reified lets the `is F` check see the fragment type at run time. The wait also requires the
     * view, because callers bind a view binding to requireView(), which throws while the view is
     * null.
     */
    private inline fun <reified F : Fragment> open(welcome: WelcomeActivity, tap: () -> Unit): F {
        tap()
        assertTrue(idleUntil { shown(welcome) is F && shown(welcome)!!.view != null })
        return shown(welcome) as F
    }

    /**
     * The wait is not asserted, so a missing start surfaces as a null that fails at the caller's
     * !!. peekNextStartedActivity leaves the intent queued, while nextStartedActivity removes it,
     * so a later call sees the one after.
     */
    private fun startedNext(welcome: Activity): Intent? {
        idleUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        return shadowOf(welcome).nextStartedActivity
    }

    /**
     * The caller must be at LoginTopFragment, as loginTop leaves it, because the top's binding is
     * taken from the shown fragment's view.
     */
    private fun login(welcome: WelcomeActivity): FragmentLoginBinding {
        val top = FragmentLoginTopBinding.bind(shown(welcome)!!.requireView())
        return FragmentLoginBinding.bind(open<LoginFragment>(welcome) { top.btnLogin.performClick() }.requireView())
    }

    @Test
    fun loginTopOpensLoginAndSignUpOrHomeWithoutLogin() {
        val welcome = loginTop()
        val top = FragmentLoginTopBinding.bind(shown(welcome)!!.requireView())
        open<SignUpFragment>(welcome) { top.btnSignUp.performClick() }
        // Back leaves sign-up, and the wait below confirms the login top is shown again before its
        // other button is tapped.
        welcome.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { shown(welcome) is LoginTopFragment })

        top.tvWithoutLogin.performClick()
        // Going on without login starts HomeActivity, and the welcome activity finishes itself.
        assertEquals(HomeActivity::class.java.name, startedNext(welcome)!!.component!!.className)
        assertTrue(welcome.isFinishing)

        // opened by booking confirm for a login: going on without one answers "cancelled"
        val forBooking = loginTop(authError = true)
        FragmentLoginTopBinding.bind(shown(forBooking)!!.requireView()).tvWithoutLogin.performClick()
        // Here no Home start is recorded; the caller just gets RESULT_CANCELED back as the
        // activity finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(forBooking).resultCode)
        assertTrue(forBooking.isFinishing)
        assertEquals(null, shadowOf(forBooking).peekNextStartedActivity())
    }

    @Test
    fun emailLoginKeepsTheSessionAndOpensHome() {
        val welcome = loginTop()
        val form = login(welcome)
        Members.type(form.edtEmail, "yuki@example.com")
        Members.type(form.edtPassword, "password2")
        form.btnLogin.performClick()

        assertEquals(HomeActivity::class.java.name, startedNext(welcome)!!.component!!.className)
        val local = StandInApp.localRepository()
        // A successful login stores both tokens, the has-e-mail flag and the member's name from
        // the server's record.
        assertTrue(local.getToken().isNotBlank() && local.getRefreshToken().isNotBlank())
        assertTrue(local.isUserHasEmail())
        assertEquals("佐藤 由紀", local.getUserName())
    }

    @Test
    fun loginChecksTheFieldsAndShowsTheServerRefusalWithoutLoggingOut() {
        val welcome = loginTop()
        val form = login(welcome)
        Members.type(form.edtEmail, "not-a-mail-address")
        Members.type(form.edtPassword, "password2")
        form.btnLogin.performClick()
        // Lets the validation run before the error view is read.
        Members.idle()
        // the e-mail rule refuses it on the spot: no request, no session
        assertEquals(View.VISIBLE, form.edtEmail.findViewById<View>(R.id.tvError).visibility)
        assertEquals(null, Members.latestDialog())

        Members.type(form.edtEmail, "yuki@example.com")
        Members.type(form.edtPassword, "wrong-password")
        form.btnLogin.performClick()
        // The server answer comes back asynchronously, so the test waits for the dialog instead of
        // checking at once.
        assertTrue(idleUntil { Members.latestDialog() != null })
        // a refused login shows the server's words, not the "session ended" message
        assertTrue(Members.dialogTexts().any { it.contains("パスワードが正しくありません") })
        Members.tapPositive()
        // After the dialog is dismissed the form stays, nothing is started and the token is still
        // empty.
        assertTrue(shown(welcome) is LoginFragment)
        assertEquals(null, shadowOf(welcome).peekNextStartedActivity())
        assertEquals("", StandInApp.localRepository().getToken())
    }

    /**
     * The Facebook SDK hands its result to the fragment's onActivityResult; a new Facebook account
     * then completes its profile (e-mail, phone, prefecture...) before it reaches Home.
     */
    @Test
    fun facebookSignUpCompletesTheProfileThenOpensHome() {
        val welcome = loginTop()
        login(welcome)
        val loginFragment = shown(welcome) as LoginFragment
        // nanoTime makes the token differ on every run, so it names a Facebook user the server
        // store has not seen.
        val facebookToken = "fb-token-new-${System.nanoTime()}"
        val permissions = setOf("email", "public_profile")
        // This request and the token form the LoginClient.Result that the Facebook SDK's login
        // fragment returns under RESULT_KEY, as if the Facebook screen had answered.
        val request = LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, permissions,
            com.facebook.login.DefaultAudience.FRIENDS, "rerequest", FacebookSdk.getApplicationId(), "auth-id")
        val token = AccessToken(facebookToken, FacebookSdk.getApplicationId(), "fb-user", permissions,
            null, null, null, null, null, null)
        val result = Intent().putExtra(FacebookLoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        // The Login offset's request code routes the result to the SDK callback that LoginFragment
        // registered.
        loginFragment.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, result)

        // A new Facebook account lands on ConfirmEmailFragment, whose view binds with the sign-up
        // layout's binding.
        assertTrue(idleUntil { shown(welcome) is ConfirmEmailFragment && shown(welcome)!!.view != null })
        val form = FragmentSignupBinding.bind(shown(welcome)!!.requireView())
        val firstGender = welcome.resources.getStringArray(R.array.fragment_sign_up_gender_selection)[0]
        // The gender picker's default is the first entry of the string array; waiting for it keeps
        // the form from being filled before the screen has set itself up.
        assertTrue(idleUntil { form.vGender.getData() == firstGender })
        val email = "facebook.${System.nanoTime()}@example.com"
        fillProfile(form, email)
        form.btnSubmit.performClick()

        val home = startedNext(welcome)!!
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // key_from_sign_up marks a Home start that follows an account creation.
        assertTrue(home.getBooleanExtra("key_from_sign_up", false))
        assertTrue(StandInApp.localRepository().isUserHasEmail())
        // The new account logs in with the mailed address and the password fillProfile typed.
        assertTrue(Members.canLogIn(email, "welcome1"))
    }

    @Test
    fun signUpCreatesTheMemberAndOpensHome() {
        val welcome = loginTop()
        val top = FragmentLoginTopBinding.bind(shown(welcome)!!.requireView())
        val form = FragmentSignupBinding.bind(open<SignUpFragment>(welcome) { top.btnSignUp.performClick() }.requireView())
        form.btnSubmit.performClick()
        Members.idle()
        // an empty form is refused field by field
        assertTrue(form.vMailAddress.isSelected || form.vName.isSelected)

        val email = "signup.${System.nanoTime()}@example.com"
        // The gender is chosen before fillProfile, which leaves vGender alone, so it reaches the
        // server: row 1 shows Female and is stored as gender 2.
        chooseFromPopup(form.vGender, 1)
        assertEquals("Female", form.vGender.getData())
        fillProfile(form, email)
        form.btnSubmit.performClick()

        val home = startedNext(welcome)!!
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("key_from_sign_up", false))
        assertEquals("鈴木 葵", StandInApp.localRepository().getUserName())
        assertTrue(Members.canLogIn(email, "welcome1"))
        // the stand-in, its seed and the Java app read 2 as female
        assertEquals(2, StandInApp.server.store().userByEmail(email).gender)
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        // A fresh member with password oldpass1; the returned e-mail is used for every step below.
        val email = Members.register("oldpass1")
        val welcome = loginTop()
        val form = login(welcome)
        val mail = FragmentInputEmailBinding.bind(
            open<SendEmailFragment>(welcome) { form.tvForgotPassword.performClick() }.requireView())
        Members.type(mail.vInputEmail, email)
        // Submitting the e-mail mails a code and opens the code screen.
        val code = FragmentInputCodeBinding.bind(open<SendCodeFragment>(welcome) { mail.btnSubmit.performClick() }.requireView())

        // a wrong code is refused by the server and the screen stays
        Members.type(code.vInputCode, "000000".takeIf { it != Members.lastMailedCode() } ?: "111111")
        code.btnNext.performClick()
        assertTrue(idleUntil { Members.latestDialog() != null })
        Members.tapPositive()
        assertTrue(shown(welcome) is SendCodeFragment)

        Members.type(code.vInputCode, Members.lastMailedCode())
        Members.idle()
        val reset = FragmentInputNewPasswordBinding.bind(
            open<InputNewPasswordFragment>(welcome) { code.btnNext.performClick() }.requireView())
        // two different passwords are refused before any request
        Members.type(reset.vPassword, "newpass1")
        Members.type(reset.vConfirmPassword, "newpass2")
        reset.btnSubmit.performClick()
        assertTrue(idleUntil { Members.latestDialog() != null })
        Members.tapPositive()
        // The mismatch never reached the server: the old password still works.
        assertTrue(Members.canLogIn(email, "oldpass1"))

        // Only the confirm field is retyped; vPassword still holds newpass1.
        Members.type(reset.vConfirmPassword, "newpass1")
        Members.idle()
        reset.btnSubmit.performClick()
        // done: the reset screens leave, back to the login top
        assertTrue(idleUntil { shown(welcome) is LoginTopFragment })
        assertTrue(Members.canLogIn(email, "newpass1"))
        // The reset replaced the password rather than adding one.
        assertFalse(Members.canLogIn(email, "oldpass1"))
    }

    @Test
    fun refusedRefreshEndsTheSessionAtTheLoginTop() {
        val email = Members.register()
        StandInApp.signIn(email, "secret1")
        // the session was ended elsewhere: access and refresh token are no longer good
        Members.call("GET", "auth/logout", token = StandInApp.localRepository().getToken())
        val welcome = Members.launch(WelcomeActivity::class.java, StandInApp.launcherIntent)
        // Through the launcher intent the splash runs first, and its refresh of the dead session
        // is refused.
        assertTrue(idleUntil { shown(welcome) is SplashFragment })

        assertTrue(idleUntil { Members.latestDialog() != null })
        // Unlike the refused login, which shows the server's words, a refused refresh shows the
        // app's unauthorized_message.
        assertTrue(Members.dialogTexts().contains(welcome.getString(R.string.unauthorized_message)))
        Members.tapPositive()
        // Confirming the dialog restarts WelcomeActivity with KEY_LOGOUT and clears both stored
        // tokens.
        val next = startedNext(welcome)!!
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(WelcomeActivity.KEY_LOGOUT, false))
        assertEquals("", StandInApp.localRepository().getToken())
        assertEquals("", StandInApp.localRepository().getRefreshToken())
    }

    /** Picks a row of the drop-down's popup as a tap on that row does. */
    private fun chooseFromPopup(dropDown: View, row: Int) {
        // Tapping tvContent opens the popup; Robolectric's application shadow keeps it as
        // latestPopupWindow.
        dropDown.findViewById<View>(R.id.tvContent).performClick()
        // The cast assumes the drop-down opens a CustomPopupWindow; any other popup type throws
        // ClassCastException here.
        val popup = shadowOf(StandInApp.context as android.app.Application).latestPopupWindow as CustomPopupWindow
        // onClickItem plays the tap on that row, so the drop-down gets the choice as a user's tap
        // would give it.
        popup.onClickItem(row)
        Members.idle()
    }

    private fun fillProfile(form: FragmentSignupBinding, email: String) {
        Members.type(form.vName, "鈴木 葵")
        Members.type(form.vRuby, "スズキ アオイ")
        Members.type(form.vMailAddress, email)
        Members.type(form.vPhoneNumber, "09055556666")
        Members.type(form.vZipCode, "1500002")
        Members.type(form.vCity, "渋谷区渋谷")
        Members.type(form.vHouseNumber, "2-21-1")
        Members.type(form.vPassword, "welcome1")
        // lastIndex picks the final prefecture in the stored list; with 47 entries it is row 46,
        // and an empty list would give -1.
        chooseFromPopup(form.vPrefectures, StandInApp.localRepository().getPrefectures().lastIndex)
        chooseFromPopup(form.vQuestion, 0)
        // Tapping the birthday opens a DatePickerDialog; its positive button accepts the preset
        // date, so no date is typed.
        form.vBirthday.findViewById<View>(R.id.tvContent).performClick()
        Members.idle()
        (Members.latestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Members.idle()
    }
}
