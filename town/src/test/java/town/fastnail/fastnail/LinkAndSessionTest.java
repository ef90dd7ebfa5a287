/*
 * Checks two paths that begin outside normal navigation: a design link handed to the splash
 * screen, and a saved token the server refuses. The link test follows the activities started from
 * the splash through to the tab frame and reads the child on show in the gallery tab. The session
 * tests log a made-up user in through the app's preferences, open a screen that makes a request,
 * and wait for the app to log out.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.store.Store;
import town.fastnail.fastnail.activity.FastNailGroupActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.MainActivity;
import town.fastnail.fastnail.activity.NailDetailActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.activity.SplashActivity;
import town.fastnail.fastnail.activity.UserTabActivity;
import town.fastnail.fastnail.model.UserModel;

/** Opening the app from a link, and a session the server no longer knows. */
public class LinkAndSessionTest extends TownTest {
    @Test
    public void aDesignLinkOpensItsDetailInTheGalleryTabForAGuest() throws Exception {
        // The link names design 3, and the detail screen must show that design's photo code.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fastnail://open?type=detail&id=3"));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        follow(MainActivity.class);
        PageTabActivity tabs = follow(PageTabActivity.class);

        assertEquals(2, tabs.getTabHost().getCurrentTab());
        // The gallery tab is a group activity, and its local activity manager holds the detail
        // screen on show.
        Activity detail = ((FastNailGroupActivity) tabs.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
        assertTrue(detail instanceof NailDetailActivity);
        TextView photoCd = detail.findViewById(R.id.txtPhotoCd);
        waitFor(() -> photoCd.getText().length() > 0);
        assertEquals(String.valueOf(Store.byId(store.nails, 3L).photoCd), photoCd.getText().toString());

        // the link is used up: the tabs opened again later (after a booking, a login) show the gallery
        PageTabActivity later = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        later.getTabHost().setCurrentTab(2);
        assertTrue(shown(later) instanceof town.fastnail.fastnail.activity.GalleryActivity);
    }

    @Test
    public void aRefusedSessionLogsOutToTheLoginScreen() throws Exception {
        FastNailApplication app = (FastNailApplication) RuntimeEnvironment.getApplication();
        UserModel user = new UserModel();
        user.setId(1);
        user.setToken("a-session-the-server-never-issued");
        // Saves a user whose token the server refuses, so the first request made with it fails.
        app.getUserPrefs().login(user);

        // Index 2 opens a page whose loading sends the refused token.
        Intent points = new Intent(app, UserTabActivity.class).putExtra("index", 2);
        Robolectric.buildActivity(UserTabActivity.class, points).setup();
        waitFor(() -> !app.isLoggedIn());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with SESSION_IS_EXPRIED set; the default of false would show
        // that the extra was missing.
        assertTrue(next.getBooleanExtra("SESSION_IS_EXPRIED", false));
    }

    @Test
    public void aSessionRefusedWhenLeavingTheTabsLogsOut() throws Exception {
        FastNailApplication app = (FastNailApplication) RuntimeEnvironment.getApplication();
        UserModel user = new UserModel();
        user.setId(1);
        user.setToken("a-session-the-server-never-issued");
        app.getUserPrefs().login(user);
        pastFirstRun();

        // leaving the tab frame refreshes the points, which the server refuses
        Robolectric.buildActivity(PageTabActivity.class).setup().pause();
        waitFor(() -> !app.isLoggedIn());
        assertFalse(app.isLoggedIn());
    }
}
