/*
 * Tests the my-page screens inside the user tab group. Each test logs the test user in, builds
 * UserTabActivity with the extra "index" set to 1, and reaches each screen as the innermost child
 * that shown returns. Each change is checked on two sides. One is the server's store, through the
 * user found by email. The other is the app's own state, such as its stored user or login flag.
 * Several steps wait on private fields read by reflection, because the screens fill them from
 * answers that arrive on other threads.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.store.User;
import town.fastnail.fastnail.activity.ContactActivity;
import town.fastnail.fastnail.activity.MyPageActivity;
import town.fastnail.fastnail.activity.MyProfileActivity;
import town.fastnail.fastnail.activity.OtherActivity;
import town.fastnail.fastnail.activity.QRCodeLoginActivity;
import town.fastnail.fastnail.activity.UserTabActivity;

/** My page: the profile, settings and contact form, QR code login, and logging out. */
public class MyPageTest extends TownTest {

    /**
     * Kept in a field so that each later shown call looks inside the group that myPage built.
     */
    private UserTabActivity userTab;

    /**
     * The cast fails at once if the group opens on any screen other than MyPageActivity.
     */
    private MyPageActivity myPage() throws InterruptedException {
        logInHanako();
        userTab = Robolectric.buildActivity(UserTabActivity.class,
                new Intent(app(), UserTabActivity.class).putExtra("index", 1)).setup().get();
        return (MyPageActivity) shown(userTab);
    }

    private User hanako() {
        return store.userByEmail("hanako@example.com");
    }

    @Test
    public void theProfileIsEditedAndSaved() throws Exception {
        myPage().editProfileClick(null);
        MyProfileActivity profile = (MyProfileActivity) shown(userTab);
        EditText name = profile.findViewById(R.id.txtName);
        waitFor(() -> name.getText().length() > 0);
        // Reflection reads registerAdapterVisit. Editing waits until that field is non-null as
        // well as until the name is shown.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(profile, "registerAdapterVisit") != null);
        assertEquals(hanako().name, name.getText().toString());

        name.setText("山田 花");
        // updateProfileClick sends the new name. The name is then checked in three places: the
        // server's user, the screen shown and the user stored in the app's preferences.
        profile.updateProfileClick(null);
        // the screen closes once the server's answer has come back
        waitFor(() -> shown(userTab) instanceof MyPageActivity);
        assertEquals("山田 花", hanako().name);
        assertTrue(shown(userTab) instanceof MyPageActivity);
        assertEquals("山田 花", app().getUserPrefs().getUser().getName());
    }

    @Test
    public void aSettingIsSwitchedAndTheContactFormSent() throws Exception {
        myPage().otherClick(null);
        OtherActivity other = (OtherActivity) shown(userTab);
        SwitchCompat mail = other.findViewById(R.id.switchMail);
        // The old value is taken before the switch is flipped, so the wait below can end on a
        // change in either direction.
        boolean was = hanako().mailReminder;
        // The switch is toggled only once _settingResult has loaded. The wait then watches the
        // server's user for the new value.
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(other, "_settingResult") != null);
        mail.setChecked(!mail.isChecked());
        waitFor(() -> hanako().mailReminder != was);
        assertEquals(!was, hanako().mailReminder);

        // contactClick shows the contact form in the same group. Its fields are filled by id and
        // then sent.
        other.contactClick(null);
        ContactActivity contact = (ContactActivity) shown(userTab);
        type(contact, R.id.txtName, "山田 花子");
        type(contact, R.id.txtEmail, "hanako@example.com");
        type(contact, R.id.txtContent, "予約の変更について");
        contact.sendClick(null);
        // The server keeps posted logs by name. The first "contact" entry's content must be the
        // text typed above.
        waitFor(() -> store.logs.containsKey("contact"));
        assertEquals("予約の変更について", store.logs.get("contact").get(0).get("content").getAsString());
    }

    @Test
    public void aQrCodePhotographedFromMyPageLogsTheOtherScreenIn() throws Exception {
        // Only the camera permission is granted here, and a handler for ACTION_IMAGE_CAPTURE is
        // registered so that the camera intent resolves.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        myPage().qrCodeLoginClick(null);
        QRCodeLoginActivity scan = (QRCodeLoginActivity) shown(userTab);
        // The screen asks for the camera as soon as it opens, so its request is taken without any
        // click.
        ShadowActivity.IntentForResult shot = shadowOf(scan).getNextStartedActivityForResult();
        TextView message = scan.findViewById(R.id.txtMessage);

        // the camera's answer comes to the tab group that asked for it, which hands it on
        shadowOf(scan.getParent()).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", qrCode("login-7f3a")));
        // The QR code's text must reach the server, which logs it under "qrlogin" with that text
        // as its token.
        waitFor(() -> store.logs.containsKey("qrlogin"));
        assertEquals("login-7f3a", store.logs.get("qrlogin").get(0).get("token").getAsString());
        // The done message is set only after the server answers, so it has its own wait.
        waitFor(() -> message.getText().length() > 0);
        assertEquals(scan.getString(R.string.message_qr_login_done), message.getText().toString());
    }

    /**
     * Draws the text as a 200×200 QR code. ZXing's BitMatrix gives a boolean for each point: true
     * is painted black and false white, one pixel at a time, so the pixels match the matrix
     * exactly.
     */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    @Test
    public void loggingOutAsksFirstThenForgetsTheUser() throws Exception {
        // logoutClick only opens the confirmation, so the user must still be logged in until the
        // positive button is pressed.
        myPage().logoutClick(null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(app().isLoggedIn());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued on the main looper before the login state is read.
        idle();
        assertFalse(app().isLoggedIn());
    }
}
