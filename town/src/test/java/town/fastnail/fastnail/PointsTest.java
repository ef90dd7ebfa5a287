/*
 * Follows one redemption through the user tab group opened with "index" 2. The balance shown must
 * match the stored user's points. The first listed item is bought, and after that the server must
 * hold one more purchase of item 1 by user 1. The stored balance must also fall by that item's
 * cost, and the history screen must list the item's name. The balance and purchase count are read
 * before the flow, so the checks hold whatever the seeded data already contains.
 */
package town.fastnail.fastnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.store.PointItem;
import standin.store.Store;
import town.fastnail.fastnail.activity.BoughtItemHistoryActivity;
import town.fastnail.fastnail.activity.BuyItemActivity;
import town.fastnail.fastnail.activity.BuyItemFinishActivity;
import town.fastnail.fastnail.activity.BuyItemListActivity;
import town.fastnail.fastnail.activity.UserPointActivity;
import town.fastnail.fastnail.activity.UserTabActivity;
import town.fastnail.fastnail.model.BoughtItemListResponse;

/** Points: the balance, redeeming an item for points, and the history of points used. */
public class PointsTest extends TownTest {

    @Test
    public void anItemIsRedeemedForPointsAndListedInTheHistory() throws Exception {
        logInHanako();
        int balance = app().getUserPrefs().getUser().getPoint();
        // Counted before buying, so the check below expects exactly one more: 2 before means 3
        // after.
        long bought = store.boughtItems.stream().filter(b -> b.userId == 1 && b.itemId == 1).count();
        UserTabActivity tab = Robolectric.buildActivity(UserTabActivity.class,
                new Intent(app(), UserTabActivity.class).putExtra("index", 2)).setup().get();
        UserPointActivity points = (UserPointActivity) shown(tab);
        assertEquals(String.valueOf(balance), ((TextView) points.findViewById(R.id.txtCurrentPoint)).getText().toString());

        points.redeem(null);
        BuyItemListActivity list = (BuyItemListActivity) shown(tab);
        RecyclerView items = list.findViewById(R.id.recyclerView);
        // The adapter is set once the items arrive. idle then lets the RecyclerView lay out, so
        // that position 0 has a view holder to tap.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        idle();
        tap(items.findViewHolderForAdapterPosition(0).itemView);
        BuyItemActivity buy = (BuyItemActivity) shown(tab);
        // add(null) and then save(null) are called only once pointModel has loaded.
        waitFor(() -> ReflectionHelpers.getField(buy, "pointModel") != null);
        buy.add(null);
        buy.save(null);
        waitFor(() -> shown(tab) instanceof BuyItemFinishActivity);

        PointItem item = Store.byId(store.pointItems, 1);
        assertEquals(bought + 1, store.boughtItems.stream().filter(b -> b.userId == 1 && b.itemId == 1).count());
        // For example, a balance of 500 and an item costing 100 leave 400 in the stored user.
        assertEquals(balance - item.point, app().getUserPrefs().getUser().getPoint());

        points.history(null);
        BoughtItemHistoryActivity history = (BoughtItemHistoryActivity) shown(tab);
        // The history's private items list is read by reflection and searched for the bought
        // item's name.
        List<BoughtItemListResponse.Item> used = ReflectionHelpers.getField(history, "items");
        waitFor(() -> used != null && !used.isEmpty());
        assertTrue(used.stream().anyMatch(i -> item.name.equals(i.getPointItemName())));
    }
}
