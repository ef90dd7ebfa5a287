package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.store.Store;

import town.fastnail.fastnail.activity.GalleryActivity;
import town.fastnail.fastnail.activity.MainActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.activity.SplashActivity;
import town.fastnail.fastnail.activity.UserTabActivity;
import town.fastnail.fastnail.gallery.GalleryItem;
import town.fastnail.fastnail.gcm.MyGcmListenerService;

/** A push received by the app, and links opening its screens. */
public class PushAndLinkTest extends TownTest {

    /**
     * Each field is put as a string. order_id "2" is the value the notification's tap must carry
     * through to the order screen.
     */
    private static Bundle push(String type, long userId) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("receive_user_id", String.valueOf(userId));
        data.putString("message", "明日11:00のご予約です");
        data.putString("order_id", "2");
        return data;
    }

    @Test
    public void aReminderForTheUserIsShownAndOpensTheOrder() throws Exception {
        logInHanako();
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        // Sent for user 2 while user 1 is logged in, so no notification may be posted.
        service.onMessageReceived("sender", push("reminder", 2));
        assertEquals(0, shadowOf(notifications).size());

        service.onMessageReceived("sender", push("reminder", 1));
        // The reminder is looked up under notification id 100.
        Notification shown = shadowOf(notifications).getNotification(100);
        assertEquals("明日11:00のご予約です", shadowOf(shown).getContentText().toString());

        // The pending intent's saved intent is replayed into PageTabActivity as a tap would
        // deliver it. That must ask for UserTabActivity with the order id and leave the static
        // _orderId null.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(PageTabActivity.class, tapped).setup();
        Intent order = next(UserTabActivity.class);
        assertEquals("2", order.getStringExtra("order_id"));
        assertNull(PageTabActivity._orderId);
    }

    @Test
    public void aSearchLinkOpensTheGalleryFilteredByItsColour() throws Exception {
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fastnail://open?type=search&color_id=2"))).setup();
        follow(MainActivity.class);
        PageTabActivity tabs = follow(PageTabActivity.class);
        // The search link must open the tab frame on tab index 2.
        assertEquals(2, tabs.getTabHost().getCurrentTab());
        waitFor(() -> shown(tabs) instanceof GalleryActivity
                && !((List<?>) ReflectionHelpers.getField(shown(tabs), "galleryItemList")).isEmpty());
        List<GalleryItem> found = ReflectionHelpers.getField(shown(tabs), "galleryItemList");
        // The expected count is the enabled nails tagged with colour 2, capped at 20: 27 matches
        // expect 20, and 5 expect 5.
        assertEquals(Math.min(20, store.nails.stream().filter(n -> !n.disabled && n.colorIds.contains(2L)).count()), found.size());
        // Each item shown must also carry colour 2 in the store, not only be enabled.
        for (GalleryItem item : found) {
            assertTrue(Store.byId(store.nails, item.getId()).colorIds.contains(2L));
        }
    }
}
