/*
 * Drives the account screens under Robolectric against the app's store, with one test per flow: a
 * refused e-mail login, guest browsing, LINE and Facebook logins, two-step registration and a
 * three-step password reset. Each test types into the real views and calls the screens' click
 * handlers directly. It then checks both what the screen shows and what the store and the app's
 * saved user now hold. The third-party logins are completed by feeding a crafted result intent
 * back to the activity that asked for it, without running the other app.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.linecorp.linesdk.auth.LineLoginApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.Date;

import standin.store.PasswordReset;
import standin.store.Store;
import standin.store.User;
import town.fastnail.fastnail.activity.GalleryActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.MainActivity;
import town.fastnail.fastnail.activity.OtherLoginActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.activity.RegisterStep1Activity;
import town.fastnail.fastnail.activity.RegisterStep2Activity;
import town.fastnail.fastnail.activity.ResetPasswordStep1Activity;
import town.fastnail.fastnail.activity.ResetPasswordStep2Activity;
import town.fastnail.fastnail.activity.ResetPasswordStep3Activity;

/** Logging in (e-mail, guest, Facebook, LINE), registering and resetting a password. */
public class AccountTest extends TownTest {

    /**
     * Builds a fresh login screen through its whole start-up lifecycle, so each test begins on its
     * own instance rather than sharing one.
     */
    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void aWrongPasswordIsRefusedWithItsMessage() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.email, "hanako@example.com");
        type(login, R.id.password, "password2");
        login.login(null);
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The login is refused: the toast carries the wrong e-mail or password text, the screen
        // stays open and the app holds no logged-in user.
        assertEquals(login.getString(R.string.title_wrong_email_password), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void aGuestBrowsesTheTabsWithoutLoggingInAndTakesTheSurvey() throws Exception {
        LoginActivity login = loginScreen();
        login.withoutLoginClick(null);
        assertTrue(login.isFinishing());

        PageTabActivity tabs = follow(PageTabActivity.class);
        // no user to keep the picks for: the gallery opens all the same
        takeTheTwoHandSurvey(tabs);
        assertTrue(shown(tabs) instanceof GalleryActivity);
        assertFalse(app().isLoggedIn());
    }

    @Test
    public void lineHandsItsProfileBackAndTheAppLogsInAsThatUser() throws Exception {
        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        // Asking for a LINE login starts an activity for a result, and the test captures that
        // request instead of letting another app answer it.
        other.loginWithLine(other.findViewById(R.id.backBtn));
        ShadowActivity.IntentForResult asked = shadowOf(other).getNextStartedActivityForResult();
        assertEquals(LineLoginApi.ACTION_LOGIN, asked.intent.getAction());

        // Answers the request as LINE would, with a user id and a display name, so the app can
        // find or make the matching account.
        shadowOf(other).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(LineLoginApi.EXTRA_USER_ID, "U-line-77").putExtra(LineLoginApi.EXTRA_DISPLAY_NAME, "Line Taro"));
        waitFor(other::isFinishing);

        // The store now holds a user with that LINE id, and the app's saved user is that same
        // account before it moves on to the main screen.
        User made = Store.first(store.users, u -> "U-line-77".equals(u.lineId));
        assertEquals(made.id, app().getUserPrefs().getUser().getId());
        next(MainActivity.class);
    }

    @Test
    public void facebookHandsItsTokenBackAndTheAppLogsInAsItsUser() throws Exception {
        loginScreen().goOtherRegister(null);
        OtherLoginActivity other = follow(OtherLoginActivity.class);
        other.loginWithFacebook(null);
        ShadowActivity.IntentForResult asked = shadowOf(other).getNextStartedActivityForResult();

        // What Facebook's login activity returns: its request and the token of the seeded user fb-1003.
        AccessToken token = new AccessToken("fb-token-3", com.facebook.FacebookSdk.getApplicationId(), "fb-1003",
                Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Builds the login request the SDK itself makes for the email permission, calling its
        // method by reflection, because the result built below must refer to a request.
        Object request = ReflectionHelpers.callInstanceMethod(com.facebook.login.LoginManager.getInstance(), "createLoginRequest",
                ClassParameter.from(java.util.Collection.class, Collections.singleton("email")));
        // Wraps the request and the token into the SDK's login result, the object its login
        // activity returns.
        Object result = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"), "createTokenResult",
                ClassParameter.from(Class.forName("com.facebook.login.LoginClient$Request"), request),
                ClassParameter.from(AccessToken.class, token));
        // Delivers that result under the extra key the SDK reads, so the app's callback receives
        // the token for fb-1003 as if the login had succeeded.
        shadowOf(other).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) result));
        waitFor(other::isFinishing);

        User fb = Store.first(store.users, u -> "fb-1003".equals(u.facebookId));
        assertEquals(fb.id, app().getUserPrefs().getUser().getId());
        next(MainActivity.class);
    }

    @Test
    public void registrationRefusesAKnownAddressThenMakesTheAccount() throws Exception {
        loginScreen().goRegister(null);
        // Starting registration first shows the policy dialog, and the taps below act on that
        // dialog's views.
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        // OK opens registration only once the agreement is ticked
        assertFalse(policy.findViewById(R.id.btnOk).isEnabled());
        tap(policy.findViewById(R.id.checkbox_agree));
        tap(policy.findViewById(R.id.btnOk));
        RegisterStep1Activity step1 = follow(RegisterStep1Activity.class);

        type(step1, R.id.email, "hanako@example.com");
        type(step1, R.id.password, "Nails2024!");
        type(step1, R.id.password_confirm, "Nails2024!");
        step1.register(null);
        // The address is already registered, so once the progress dialog closes no next screen has
        // been started and the form stays on step one.
        waitFor(() -> !((Dialog) ReflectionHelpers.getField(step1, "progressDialog")).isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Only the address changes; the passwords typed on the first try are kept.
        type(step1, R.id.email, "new.user@example.com");
        step1.register(null);
        RegisterStep2Activity step2 = awaitAndFollow(RegisterStep2Activity.class);
        Spinner visits = step2.findViewById(R.id.spiner);
        // The visit choices are filled in after the screen opens, so the test waits for more than
        // one entry before selecting one.
        waitFor(() -> visits.getCount() > 1);
        type(step2, R.id.txtName, "新井 花");
        type(step2, R.id.txtKana, "アライ ハナ");
        type(step2, R.id.txtPhone, "09012345678");
        // Index 2 is saved on the account as visitElement 2, which the test checks at the end.
        visits.setSelection(2);
        // the option shown as receiving the mail news subscribes (the popup's OK keeps it)
        ViewGroup receive = step2.findViewById(R.id.layoutDefault2);
        // Checks that the first child of this option carries the receiving label before tapping
        // it, so the tap really chooses to receive the news.
        assertEquals(step2.getString(R.string.title_register_mail2), ((TextView) receive.getChildAt(0)).getText().toString());
        tap(receive);
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok));
        step2.register(null);
        awaitAndFollow(PageTabActivity.class);

        // The new account keeps the kana as typed, the chosen visit index and the news
        // subscription, and it becomes the app's logged-in user.
        User made = store.userByEmail("new.user@example.com");
        assertEquals("アライ ハナ", made.kana);
        assertEquals(2, made.visitElement);
        assertTrue(made.isMagazine);
        assertEquals(made.id, app().getUserPrefs().getUser().getId());
    }

    @Test
    public void aPasswordIsResetWithTheMailedCodeAndAWrongCodeIsRefused() throws Exception {
        loginScreen().forgotPasswordClik(null);
        ResetPasswordStep1Activity step1 = follow(ResetPasswordStep1Activity.class);
        type(step1, R.id.txtMail, "yuki@example.com");
        step1.sendClick(null);
        ResetPasswordStep2Activity step2 = awaitAndFollow(ResetPasswordStep2Activity.class);
        // The test takes the store's first reset record as the one just mailed for this address;
        // its code is what step two accepts.
        PasswordReset mailed = store.resets.get(0);

        // Types a code that surely differs from the mailed one: if the mailed code is 000000,
        // 111111 is typed, otherwise 000000.
        type(step2, R.id.txtKey, "000000".equals(mailed.code) ? "111111" : "000000");
        step2.checkClick(null);
        // A wrong code shows a dialog with an OK button and starts no next screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The mailed code is accepted, and step three sets the new password, which logs the user
        // in and opens the tabs.
        type(step2, R.id.txtKey, mailed.code);
        step2.checkClick(null);
        ResetPasswordStep3Activity step3 = awaitAndFollow(ResetPasswordStep3Activity.class);
        type(step3, R.id.txtPassword, "NewPass99");
        type(step3, R.id.txtConfirmPassword, "NewPass99");
        step3.updateClick(null);
        awaitAndFollow(PageTabActivity.class);

        assertEquals("yuki@example.com", app().getUserPrefs().getUser().getEmail());
        // The stored hash now matches the new password, so the change reached the store and not
        // only the app.
        assertTrue(Store.checkPassword(store.userByEmail("yuki@example.com").passwordHash, "NewPass99"));
    }
}
