/*
 * Walks the browsing screens under Robolectric: the tab frame and its start-up popups, the home
 * page, the gallery with a colour search, the two-hand survey, ordering, favourites and the salon
 * list. Tests open activities inside the tab frame, take the child on show, and compare what its
 * views display with the store's records. Popups are told apart by the view ids they hold, through
 * dialogWith and find. Views nested in layouts are found with firstOf. Most checks first wait for
 * a view or the store to fill, because lists and texts are loaded after the screen opens.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.store.Nail;
import standin.store.Store;
import town.fastnail.fastnail.activity.AreaListActivity;
import town.fastnail.fastnail.activity.FavoritePageActivity;
import town.fastnail.fastnail.activity.GalleryActivity;
import town.fastnail.fastnail.activity.HomePageActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.MissionActivity;
import town.fastnail.fastnail.activity.NailDetailActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.activity.SearchActivity;
import town.fastnail.fastnail.activity.ShopDetailActivity;
import town.fastnail.fastnail.activity.UserTabActivity;
import town.fastnail.fastnail.gallery.GalleryItem;
import town.fastnail.fastnail.home.HomeBeautyGroupItem;
import town.fastnail.fastnail.search.SearchImageItem;
import town.fastnail.fastnail.shop.ShopItem;

/** The tab frame, home, gallery search, a design's detail, favourites and salons. */
public class BrowseTest extends TownTest {

    /** The last dialog shown that holds the view and none of the others (each popup has its own views). */
    static Dialog dialogWith(int id, int... without) throws InterruptedException {
        // Waits until a matching dialog is on screen, then looks it up again to return it, because
        // find returns null until one is shown.
        waitFor(() -> find(id, without) != null);
        return find(id, without);
    }

    /**
     * Scans the shown dialogs newest first and returns the first one that is still showing, holds
     * id and holds none of the without ids; it returns null if none does. For example,
     * dialogWith(btnOk, btnCancel) passes over a dialog with both buttons and picks one that has
     * OK only.
     */
    private static Dialog find(int id, int... without) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            boolean other = false;
            // Marks the dialog as another popup if it holds any excluded id; an empty without list
            // excludes nothing.
            for (int w : without) other |= d.findViewById(w) != null;
            if (d.isShowing() && d.findViewById(id) != null && !other) return d;
        }
        return null;
    }

    @Test
    public void theFrameShowsNewsAndItsFirstRunAndCampaignPopups() throws Exception {
        logInHanako();
        PageTabActivity tabs = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        // hanako has an upcoming booking: the salon check popup
        assertTrue(dialogWith(R.id.btn_go_to_order).isShowing());
        // The next popup has OK but no Cancel, and tapping its OK brings up a popup with Cancel
        // that is not the campaign popup.
        Dialog push = dialogWith(R.id.btnOk, R.id.btnCancel);
        tap(push.findViewById(R.id.btnOk));
        Dialog reminder = dialogWith(R.id.btnCancel, R.id.txtCampaignName);
        tap(reminder.findViewById(R.id.btnOk));
        // OK on that second popup moves the frame to tab 3.
        assertEquals(3, tabs.getTabHost().getCurrentTab());

        ListView news = tabs.findViewById(R.id.lv_notification);
        waitFor(() -> news.getAdapter().getCount() > 0);
        // Once loaded, the news list holds exactly 10 entries.
        assertEquals(10, news.getAdapter().getCount());

        // A second frame, started after the first frame's popups are done, shows the campaign
        // popup instead.
        PageTabActivity again = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        Dialog campaign = dialogWith(R.id.txtCampaignName);
        // The campaign shown is the store's first campaign, and its OK switches the frame to tab
        // 2.
        assertEquals(store.campaigns.get(0).name, ((TextView) campaign.findViewById(R.id.txtCampaignName)).getText().toString());
        tap(campaign.findViewById(R.id.btnOk));
        assertEquals(2, again.getTabHost().getCurrentTab());
        // Showing the campaign writes exactly one campaign_view log entry to the store.
        waitFor(() -> store.logs.containsKey("campaign_view"));
        assertEquals(1, store.logs.get("campaign_view").size());
    }

    @Test
    public void homeShowsMissionsAndOpensARecommendedDesignAndAMission() throws Exception {
        pastFirstRun();
        PageTabActivity tabs = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        HomePageActivity home = (HomePageActivity) shown(tabs);
        ViewGroup missions = home.findViewById(R.id.layoutBeautyGallery);
        ViewGroup nails = home.findViewById(R.id.layoutGallery);
        // Waits until both the missions and the designs have been added as children before
        // counting them.
        waitFor(() -> missions.getChildCount() > 0 && nails.getChildCount() > 0);
        // the seed's fifth mission ended in June 2026
        assertEquals(4, missions.getChildCount());

        // Taps the first design image, and the detail screen it opens must show the photo code of
        // the design ranked 1.
        tap(nails.findViewById(R.id.layoutImageGroup));
        NailDetailActivity detail = (NailDetailActivity) shown(tabs);
        TextView photoCd = detail.findViewById(R.id.txtPhotoCd);
        waitFor(() -> photoCd.getText().length() > 0);
        Nail first = store.nails.stream().filter(n -> n.rank == 1).findFirst().get();
        assertEquals(String.valueOf(first.photoCd), photoCd.getText().toString());

        ((HomeBeautyGroupItem) missions.getChildAt(1)).gotoBeautyDetail();
        // Opening the second mission passes its position, 1, to the mission screen as an extra; -1
        // would mean the extra is absent.
        assertEquals(1, next(MissionActivity.class).getIntExtra("HOME_BEAUTY_ITEM_POSITION", -1));
    }

    @Test
    public void theGallerySearchKeepsOnlyDesignsOfTheChosenColour() throws Exception {
        pastFirstRun();
        PageTabActivity tabs = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        // Tab 2 holds the gallery.
        tabs.getTabHost().setCurrentTab(2);
        GalleryActivity gallery = (GalleryActivity) shown(tabs);
        List<GalleryItem> shownNails = ReflectionHelpers.getField(gallery, "galleryItemList");
        waitFor(() -> !shownNails.isEmpty());
        // The unfiltered first page holds 20 designs.
        assertEquals(20, shownNails.size());

        gallery.searchClick(null);
        SearchActivity search = (SearchActivity) shown(tabs);
        waitFor(() -> !search.getSearchImageItemColorList().isEmpty());
        // Index 1 of the colour list is taken as the colour to filter by, and its id is read back
        // below.
        SearchImageItem red = search.getSearchImageItemColorList().get(1);
        tap(red.findViewById(R.id.layout_image));
        search.searchClick(null);
        // The search returns to the same gallery, and the wait ends once the list has refilled and
        // loading has stopped.
        waitFor(() -> shown(tabs) == gallery && !shownNails.isEmpty() && !(boolean) ReflectionHelpers.getField(gallery, "isLoading"));

        long red2 = red.getSearchColors().getId();
        long matching = store.nails.stream().filter(n -> !n.disabled && n.colorIds.contains(red2)).count();
        // The page holds at most 20, so the expected count is the number of enabled designs of
        // that colour capped at 20: 7 matches give 7, and 30 matches give 20.
        assertEquals(Math.min(20, matching), shownNails.size());
        // Each design shown must carry the chosen colour.
        for (GalleryItem item : shownNails) {
            assertTrue(Store.byId(store.nails, item.getId()).colorIds.contains(red2));
        }
    }

    @Test
    public void theTwoHandSurveyKeepsTheChosenDesignsForTheGallery() throws Exception {
        logInHanako();
        pastFirstRun();
        PageTabActivity tabs = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        String picked = takeTheTwoHandSurvey(tabs);
        assertTrue(shown(tabs) instanceof GalleryActivity);
        // The id string the survey returns is what the user's saved profile keeps as its survey
        // design.
        assertEquals(picked, app().getUserPrefs().getUser().getSurveyNailId());
    }

    @Test
    public void orderingADesignAsksAGuestToLogInAndChecksTheSectionsAlreadyBooked() throws Exception {
        pastFirstRun();
        // As a guest, ordering asks the user to log in; the popup is the one with OK and none of
        // the order buttons.
        NailDetailActivity asGuest = openDetail(41);
        asGuest.orderClick(null);
        tap(dialogWith(R.id.btnOk, R.id.btnCallToShop, R.id.btnContinueOrder).findViewById(R.id.btnOk));
        // The login screen opened from here gets isFirstOpen set to false, and the default of true
        // would show that the extra was missing.
        assertFalse(next(LoginActivity.class).getBooleanExtra("isFirstOpen", true));

        logInHanako();
        NailDetailActivity foot = openDetail(41);
        foot.orderClick(null);
        // Once logged in, design 41 offers to continue the order.
        assertTrue(dialogWith(R.id.btnContinueOrder).isShowing());

        // hanako already has an upcoming hand booking: the server answers 1011
        NailDetailActivity hand = openDetail(3);
        hand.orderClick(null);
        // For design 3 the popup with the call-to-shop button shows instead.
        assertTrue(dialogWith(R.id.btnCallToShop).isShowing());
    }

    @Test
    public void aFavouriteAddedOnTheDetailIsListedAndDeleted() throws Exception {
        logInHanako();
        pastFirstRun();
        NailDetailActivity detail = openDetail(4);
        // Adds design 4 from its detail screen, then waits until the store records it.
        detail.addFavoriteClick(detail.findViewById(R.id.img_favorite));
        waitFor(() -> isFavourite(4));
        assertTrue(isFavourite(4));

        // Opens the user tabs at index 0, the favourites page.
        UserTabActivity user = Robolectric.buildActivity(UserTabActivity.class,
                new Intent(app(), UserTabActivity.class).putExtra("index", 0)).setup().get();
        FavoritePageActivity favourites = (FavoritePageActivity) shown(user);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        // The list holds 6 entries after the addition, and 5 remain once it is deleted below.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        List<town.fastnail.fastnail.favorite.FavoritePage> rows = ReflectionHelpers.getField(favourites, "favoriteList");
        int at = 0;
        while (rows.get(at).getId() != 4) at++;
        list.scrollToPosition(at);
        idle();
        // The row's view holder exists only after the row has been scrolled into view and laid
        // out.
        View added = list.findViewHolderForAdapterPosition(at).itemView;
        assertEquals(String.valueOf(Store.byId(store.nails, 4).photoCd), ((TextView) added.findViewById(R.id.txtPhotoCd)).getText().toString());
        tap(added.findViewById(R.id.btnDelete));
        // Deleting the row both disables the store record and drops the row from the list.
        waitFor(() -> !isFavourite(4) && list.getAdapter().getItemCount() == 5);
        assertFalse(isFavourite(4));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /**
     * True while user 1 has an enabled favourite for the design. It reads under the store's lock,
     * so another thread holding that lock cannot change the list during the read.
     */
    private boolean isFavourite(long nailId) {
        synchronized (store.lock()) {
            return store.favorites.stream().anyMatch(f -> f.userId == 1 && f.nailId == nailId && !f.disabled);
        }
    }

    @Test
    public void aRegionListsItsSalonsAndOneOpensWithItsDetails() throws Exception {
        pastFirstRun();
        PageTabActivity tabs = Robolectric.buildActivity(PageTabActivity.class).setup().get();
        // Tab 3 shows the area list.
        tabs.getTabHost().setCurrentTab(3);
        idle();
        ((AreaListActivity) shown(tabs)).shopListDetailClick1(null);
        // After the region click, the child on show holds the salon layout.
        ViewGroup salons = shown(tabs).findViewById(R.id.layoutShop);
        // A one-slot array lets the lambda store the item it finds, since a lambda may only use
        // effectively final locals.
        ShopItem[] first = new ShopItem[1];
        waitFor(() -> (first[0] = firstOf(ShopItem.class, salons)) != null);

        // Tapping the item's first child opens the salon's detail, and the name shown must match
        // the store's record for that salon id.
        tap(first[0].getChildAt(0));
        ShopDetailActivity detail = (ShopDetailActivity) shown(tabs);
        standin.store.Shop shop = Store.byId(store.shops, first[0].getShop().getId());
        waitFor(() -> ((TextView) detail.findViewById(R.id.txtShopName)).getText().length() > 0);
        assertEquals(shop.name, ((TextView) detail.findViewById(R.id.txtShopName)).getText().toString());
    }

    /**
     * Searches depth first: it returns the view itself if it matches, otherwise the first match
     * among its children in order, and null if there is none.
     */
    static <T extends View> T firstOf(Class<T> type, View view) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(type, ((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
