/*
 * Drives missions end to end against the in-process server that TownTest starts. startMission logs
 * the test user in, opens the home tab and waits for the mission list to fill. It then starts the
 * mission at the given position. Each test follows the screen the app asks for next. It then
 * checks that the server's store has a mission log of the expected kind for that beauty id, which
 * logOf reads under the store's lock. The photo test first registers a camera handler and a
 * media-store provider, because capturing a photo goes through both.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import standin.store.MissionLog;
import town.fastnail.fastnail.activity.HomePageActivity;
import town.fastnail.fastnail.activity.MissionActivity;
import town.fastnail.fastnail.activity.MissionCaptureImageActivity;
import town.fastnail.fastnail.activity.MissionSurveyActivity;
import town.fastnail.fastnail.activity.MissionViewActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.home.HomeBeautyGroupItem;

/** Missions from the home screen: reading a page, answering a survey, sending a photo. */
public class MissionTest extends TownTest {

    /** Logged in, home shows its missions; opens the one at the position and starts it. */
    private static void startMission(int position) throws InterruptedException {
        // Both run before the tab frame is built, so the frame starts with a user logged in and
        // without its first-run popups.
        logInHanako();
        pastFirstRun();
        PageTabActivity tabs = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        ViewGroup missions = ((HomePageActivity) shown(tabs)).findViewById(R.id.layoutBeautyGallery);
        // Mission rows come from the server on other threads. The wait needs more children than
        // the position so that getChildAt finds a row: position 3 needs at least 4.
        waitFor(() -> missions.getChildCount() > position);
        ((HomeBeautyGroupItem) missions.getChildAt(position)).gotoBeautyDetail();
        // gotoBeautyDetail asks for MissionActivity, and follow builds it. startMission(null) then
        // leaves the mission's own screen as the next requested activity for the caller.
        follow(MissionActivity.class).startMission(null);
    }

    /**
     * Returns the first log for user id 1 and the beauty, or null while there is none yet, which
     * lets waitFor poll it. The store is read under its lock because the server writes to it from
     * its own threads.
     */
    private MissionLog logOf(long beautyId) {
        synchronized (store.lock()) {
            return store.missionLogs.stream().filter(l -> l.userId == 1 && l.beautyId == beautyId).findFirst().orElse(null);
        }
    }

    @Test
    public void readingTheMissionPageEarnsItsVisit() throws Exception {
        // Position 0 is the first mission in the list, and its log is looked up below under beauty
        // id 1.
        startMission(0);
        MissionViewActivity view = follow(MissionViewActivity.class);
        WebView page = view.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page the WebView loaded must be the first stored beauty's detailUrl.
        assertEquals(store.beauties.get(0).detailUrl, url);
        // the page has loaded, as the WebView tells its client
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // The wait comes after onPageFinished, so the log is expected only once the page has
        // reported itself finished.
        waitFor(() -> logOf(1) != null);
        assertEquals("complete", logOf(1).kind);
    }

    @Test
    public void theMissionPageRestoredInANewProcessClosesWithoutItsMission() throws Exception {
        // the system restores the page with its intent, but the new process has no missions loaded yet
        MissionViewActivity view = Robolectric.buildActivity(MissionViewActivity.class,
                new Intent(app(), MissionViewActivity.class).putExtra("HOME_BEAUTY_ITEM_POSITION", 0)).setup().get();
        // The check runs straight after setup with no waiting, so the screen must close itself
        // during its own creation.
        assertTrue(view.isFinishing());
    }

    @Test
    public void aSurveyMissionOpensTheSurveyPageForTheUser() throws Exception {
        // Position 2 is the third mission, and the page's query must carry its id as "3".
        startMission(2);
        MissionSurveyActivity survey = follow(MissionSurveyActivity.class);
        // The loaded URL is parsed so that its path, id and token can be checked separately. The
        // token must equal the one stored for the logged-in user.
        Uri page = Uri.parse(shadowOf((WebView) survey.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(page.getPath().endsWith("/beauties/survey"));
        assertEquals("3", page.getQueryParameter("id"));
        assertEquals(app().getUserPrefs().getToken(), page.getQueryParameter("token"));
    }

    @Test
    public void aPhotoFromTheCameraIsSentForTheCaptureMission() throws Exception {
        // The permissions are granted before the flow starts, so the capture screen finds them
        // already held.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registering a handler for ACTION_IMAGE_CAPTURE gives the camera intent an app to resolve
        // to. The package and class names are only labels.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Installs the provider class below under the media store's authority, so the app's
        // media-store calls reach it.
        Robolectric.setupContentProvider(MediaStoreOnTheDevice.class, MediaStore.AUTHORITY);

        startMission(3);
        // startMission only asks for the capture screen here, so the test builds that screen by
        // hand from the requested intent.
        Intent asked = next(MissionCaptureImageActivity.class);
        MissionCaptureImageActivity capture = Robolectric.buildActivity(MissionCaptureImageActivity.class, asked).setup().get();
        // camera(null) starts the camera for a result. The recorded request is kept so that
        // receiveResult can answer it.
        capture.camera(null);
        ShadowActivity.IntentForResult shot = shadowOf(capture).getNextStartedActivityForResult();
        // the camera app writes its photo where it was asked to: the media store's entry of the app's file
        try (FileOutputStream file = new FileOutputStream(MediaStoreOnTheDevice.scanned)) {
            // A 64×48 bitmap saved as a JPEG at quality 90 gives send a real image file. Only the
            // log's kind is checked, not the picture.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // Answers RESULT_OK with an empty data intent, so the photo can only be found in the file
        // written above.
        shadowOf(capture).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        // The capture log for beauty 4, the mission at position 3, appears once the server has
        // handled the upload.
        capture.send(null);
        waitFor(() -> logOf(4) != null);
        assertEquals("capture", logOf(4).kind);
    }

    /**
     * The media store of a device, which the system asks to scan a camera's file:// output when the
     * app targets an SDK before 30: the camera is handed the store's entry of the file instead.
     */
    public static class MediaStoreOnTheDevice extends ContentProvider {
        /**
         * The content Uri handed back to the app in place of the file path.
         */
        static final Uri ENTRY = Uri.parse("content://media/external/images/media/1");
        static File scanned;

        /**
         * Records the path passed as arg so the test knows where to write the photo, and answers
         * with ENTRY under EXTRA_STREAM. The fields are static because Robolectric creates the
         * provider, and the test reaches it only through its class.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, ENTRY);
            return out;
        }

        /**
         * onCreate returns true so the provider counts as started. The other operations answer
         * only with null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
