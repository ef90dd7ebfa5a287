package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.store.Store;
import town.fastnail.fastnail.activity.GalleryActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.MainActivity;
import town.fastnail.fastnail.activity.NailDetailActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.activity.SearchActivity;
import town.fastnail.fastnail.activity.SplashActivity;
import town.fastnail.fastnail.activity.TwoHandActivity;
import town.fastnail.fastnail.localstore.UserSharedPreferences;
import town.fastnail.fastnail.search.SearchSurvey;
import town.fastnail.fastnail.search.SearchSurveyResult;

/**
 * What the app's tests share: the stand-in server started in-process for each test with the app
 * pointed at it, the tab hosts' real shadows, and steps a user or the system takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealActivityGroup.class,
        RealTabs.RealTabActivity.class, RealTabs.NoSdkSandbox.class, RealTabs.RealParentActivity.class})
public abstract class TownTest {
    protected StandInServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, so tests never clash on one. Each test gets a fresh server
        // and store.
        server = StandInServer.start(0);
        store = server.store();
        // Must come before the app sends any request in the test.
        System.setProperty(FastNailApplication.API_URL_PROPERTY, server.baseUrlA());
        // hanako's upcoming hand booking (seeded for March 2027) stays a month ahead whenever this runs
        store.booking(2).start = store.now().plusDays(30).withHour(11).withMinute(0).withSecond(0).withNano(0);
        // the stored user's singleton outlives Robolectric's application of the test before
        ReflectionHelpers.setStaticField(UserSharedPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(UserSharedPreferences.class, "settings", null);
        // so do the application's static deep-link flags (a new process starts with none)
        app().readDeepLink(null);
    }

    @After
    public void stopServer() {
        // The property keeps pointing at this closed server until the next test's setup replaces
        // it.
        server.close();
    }

    protected static FastNailApplication app() {
        return (FastNailApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds (HTTP answers arrive on other threads). The
     * bound only stops a broken test; a slow machine just takes more rounds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 2400 rounds of 25 ms, about a minute. The loop ends without failing, so the
        // caller's own assertion reports what went wrong.
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last round runs whatever the final answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for next, as the system would. */
    static <T extends Activity> T follow(Class<T> expected) {
        // Takes the intent off the queue, so each started activity is followed once.
        return Robolectric.buildActivity(expected, next(expected)).setup().get();
    }

    /** The next activity the app asked for, which must be of the class. */
    static Intent next(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent, unlike the peek in awaitAndFollow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the app to ask for an activity, and starts it. */
    static <T extends Activity> T awaitAndFollow(Class<T> expected) throws InterruptedException {
        // Peeks, so that follow can still take the intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(expected);
    }

    /** The screen shown in a tab or group host (the group's own current child). */
    static Activity shown(ActivityGroup host) {
        Activity current = host.getLocalActivityManager().getCurrentActivity();
        // Recurses through nested groups down to the innermost screen.
        return current instanceof ActivityGroup ? shown((ActivityGroup) current) : current;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(View view) {
        view.performClick();
        // Runs the work the click posted.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen opened from inside the app, as a tab's login prompt does. */
    static void logIn(String email, String password) throws InterruptedException {
        // isFirstOpen false marks a login opened from inside the app, not from the start path.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("isFirstOpen", false)).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.login(null);
        waitFor(login::isFinishing);
        assertEquals(email, app().getUserPrefs().getUser().getEmail());
        // Drops the activities the login started, so a test's next follow sees only its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Skips the tab frame's first-run popups (push notice, then reminder), as after a first run. */
    static void pastFirstRun() {
        // Stores "1" under both popup keys, which the tab frame then treats as seen.
        town.fastnail.fastnail.localstore.StoreLocal.save(app(), PREFS + "LOCAL_PUSH_NOTIFICATION", PREFS + "PUSH_NOTIFICATION", "1");
    }

    // Key prefix of the app's preferences. It must match the app's exactly, character for
    // character.
    static final String PREFS = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.";

    /** Opens a design as a link to it does: its detail in the gallery tab, once loaded. */
    static NailDetailActivity openDetail(long nailId) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fastnail://open?type=detail&id=" + nailId))).setup();
        follow(MainActivity.class);
        PageTabActivity tabs = follow(PageTabActivity.class);
        NailDetailActivity detail = (NailDetailActivity) shown(tabs);
        android.widget.TextView photoCd = detail.findViewById(R.id.txtPhotoCd);
        waitFor(() -> photoCd.getText().length() > 0);
        return detail;
    }

    /** Takes the gallery tab's two-hand survey, picking the left design of each pair: the picked ids, joined. */
    static String takeTheTwoHandSurvey(PageTabActivity tabs) throws InterruptedException {
        // The gallery is tab 2.
        tabs.getTabHost().setCurrentTab(2);
        idle();
        ((GalleryActivity) shown(tabs)).searchClick(null);
        ((SearchActivity) shown(tabs)).showTwoHandClick(null);
        TwoHandActivity survey = (TwoHandActivity) shown(tabs);
        View left = survey.findViewById(R.id.layoutHandLeft);
        waitFor(() -> ReflectionHelpers.getField(survey, "_searchSurveyResult") != null);

        List<SearchSurvey> pairs = ((SearchSurveyResult) ReflectionHelpers.getField(survey, "_searchSurveyResult")).getSearchSurveyList();
        StringBuilder picked = new StringBuilder();
        // Runs until the survey leaves the group. Pair n's left design is list entry 2n, so pair 1
        // picks entry 2.
        for (int pair = 0; shown(tabs) == survey; pair++) {
            picked.append(pair == 0 ? "" : ",").append(pairs.get(2 * pair).getId());
            survey.handLeftClick(null);
            // Waits until the next pair can be clicked, or the survey has closed.
            waitFor(() -> shown(tabs) != survey || left.isClickable());
        }
        return picked.toString();
    }

    static void logInHanako() throws InterruptedException {
        logIn("hanako@example.com", "password1");
    }
}
