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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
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
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealActivityGroup.class,
        RealTabs.RealTabActivity.class, RealTabs.NoSdkSandbox.class,
        RealTabs.RealParentActivity.class})
public class StartPathTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(FastNailApplication.API_URL_PROPERTY, server.baseUrlA());
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for last, as the system would. */
    static <T extends Activity> T follow(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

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
        waitFor(login::isFinishing);
        assertTrue(login.getFastNailApplication().isLoggedIn());

        follow(MainActivity.class);
        PageTabActivity tabs = follow(PageTabActivity.class);
        TabHost tabHost = tabs.getTabHost();
        assertEquals(4, tabHost.getTabWidget().getTabCount());

        HomePageActivity home = (HomePageActivity) ((FastNailGroupActivity) tabs.getCurrentActivity())
                .getLocalActivityManager().getCurrentActivity();
        LinearLayout recommended = home.findViewById(R.id.layoutGallery);
        waitFor(() -> recommended.getChildCount() > 0);
        assertTrue(recommended.getChildCount() > 0);

        Class<?>[] firstScreens = {HomePageActivity.class, SelectOrderActivity.class, GalleryActivity.class, AreaListActivity.class};
        for (int i = 0; i < 4; i++) {
            tabHost.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            Activity first = ((FastNailGroupActivity) tabs.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
            assertEquals(firstScreens[i], first.getClass());
        }
    }
}
