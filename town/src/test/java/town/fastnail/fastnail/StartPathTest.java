/*
 * Walks a fresh start from the splash screen: each screen the app asks for is followed, the
 * introduction is skipped and the login form is used. The tab frame is checked afterwards. Its
 * current tab is a group whose local activity manager holds the real screen, so each check reaches
 * two levels down. With the tab shadows from TownTest, switching tabs starts each tab's first
 * screen, which is compared with the expected class for that index.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import town.fastnail.fastnail.activity.AreaListActivity;
import town.fastnail.fastnail.activity.FastNailGroupActivity;
import town.fastnail.fastnail.activity.GalleryActivity;
import town.fastnail.fastnail.activity.HomePageActivity;
import town.fastnail.fastnail.activity.IntroductionActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.MainActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.activity.SelectOrderActivity;
import town.fastnail.fastnail.activity.SplashActivity;

/** The app's start: Splash -> Main -> Introduction -> Login, and after a login the four tabs. */
public class StartPathTest extends TownTest {
    @Test
    public void guestGoesThroughIntroductionToLoginAndAUserToTheTabs() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        IntroductionActivity introduction = follow(IntroductionActivity.class);
        introduction.skip(null);
        LoginActivity login = follow(LoginActivity.class);

        ((EditText) login.findViewById(R.id.email)).setText("hanako@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("password1");
        login.login(null);
        // The login screen finishes only after the server's answer, so the wait ends there before
        // the login state is read.
        waitFor(login::isFinishing);
        assertTrue(login.getFastNailApplication().isLoggedIn());

        // After the login, MainActivity is requested again, and it then asks for the tab frame.
        follow(MainActivity.class);
        PageTabActivity tabs = follow(PageTabActivity.class);
        TabHost tabHost = tabs.getTabHost();
        // The four indicators show only because the tab shadows let the framework add them to the
        // TabWidget.
        assertEquals(4, tabHost.getTabWidget().getTabCount());

        HomePageActivity home = (HomePageActivity) ((FastNailGroupActivity) tabs.getCurrentActivity())
                .getLocalActivityManager().getCurrentActivity();
        LinearLayout recommended = home.findViewById(R.id.layoutGallery);
        // Home's recommended gallery fills from the server, so one child is enough to show that it
        // loaded.
        waitFor(() -> recommended.getChildCount() > 0);
        assertTrue(recommended.getChildCount() > 0);

        // The first screen expected for each tab index, 0 to 3 in order.
        Class<?>[] firstScreens = {HomePageActivity.class, SelectOrderActivity.class, GalleryActivity.class, AreaListActivity.class};
        for (int i = 0; i < 4; i++) {
            tabHost.setCurrentTab(i);
            // Idling lets the tab switch start that tab's activity before the group is asked for
            // it.
            shadowOf(Looper.getMainLooper()).idle();
            Activity first = ((FastNailGroupActivity) tabs.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
            assertEquals(firstScreens[i], first.getClass());
        }
    }
}
