/*
 * Shows the area picker screen, which runs inside a group activity that itself sits under a
 * PageTabActivity. Each region click handler sends a Repro event (except the fifth) and builds a
 * ShopListActivity intent carrying a fixed region number. It then swaps that screen into the
 * parent group and hides the tab host's notification panel, which onResume shows again. When the
 * application's deeplink flag is set, onCreate posts a switch to ShopDetailActivity through the
 * same parent group.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.repro.android.Repro;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;

public class AreaListActivity extends FastNailActivity {

    /**
     * Grandparent tab activity, assigned in onCreate only when getParent().getParent() is a
     * PageTabActivity; used to toggle its notification panel.
     */
    private PageTabActivity mPageTabActivity = null;
    /**
     * Captures this so the anonymous Runnable in onCreate can reach getParent().
     */
    private Activity activity = this;

    @Override
    public void onResume(){
        super.onResume();
        // Shows the panel the click handlers hid, once this screen is back in front.
        mPageTabActivity.showNotificationPanel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_list);
        // The parent is the group activity hosting this screen; the grandparent is the tab
        // activity.
        if (getParent().getParent() instanceof PageTabActivity) {
            mPageTabActivity = (PageTabActivity) getParent().getParent();
        }

        // Static flag on the application class; it is only read here and not reset.
        if (FastNailApplication.isOpenShopDetailFromDeeplink) {

                    // ディープリンクから店舗詳細を開く場合、画面表示後に切り替える
                    findViewById(android.R.id.content).post(new Runnable() {
                        @Override
                        public void run() {
                            // 店舗詳細画面に表示切替
                            Intent shopDetailIntent = new Intent(activity.getParent(), ShopDetailActivity.class);
                            // Remove then push under the same key, the same pattern every
                            // navigation in this class uses.
                            FastNailGroupActivity shopDetailActivity = (FastNailGroupActivity)activity.getParent();
                            shopDetailActivity.removeActivty("ShopDetailActivity");
                            shopDetailActivity.push("ShopDetailActivity", shopDetailIntent);
                        }
                    });
                }
        }


    /**
     * Public with one View parameter, the shape Android's android:onClick attribute requires; v is
     * not used.
     */
    public void shopListDetailClick1(View v) {
        // エリア1店舗一覧表示
        Repro.track(getString(R.string.repro_title_list_shop) + " " +
                getString(R.string.repro_action_detail1_click));
        // The parent is the context because the group activity, not this screen, hosts the new
        // one.
        Intent intent = new Intent(getParent(), ShopListActivity.class);
        // Region number as the int extra "regionId"; the five handlers differ only in this value
        // and in the tracked event.
        intent.putExtra("regionId", 1);
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        // Drops any entry already keyed "ShopListActivity" before pushing the new intent under
        // that key.
        fastNailGroupActivity.removeActivty("ShopListActivity");
        fastNailGroupActivity.push("ShopListActivity", intent);
        // Hidden while the shop list is shown; onResume shows it again.
        mPageTabActivity.hideNotificationPanel();
    }

    /**
     * Region 2 variant of the handler above.
     */
    public void shopListDetailClick2(View v) {
        // エリア2店舗一覧表示
        Repro.track(getString(R.string.repro_title_list_shop) + " " +
                getString(R.string.repro_action_detail2_email));
        Intent intent = new Intent(getParent(), ShopListActivity.class);
        intent.putExtra("regionId", 2);
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("ShopListActivity");
        fastNailGroupActivity.push("ShopListActivity", intent);
        mPageTabActivity.hideNotificationPanel();
    }

    /**
     * Region 3 variant of the handler above.
     */
    public void shopListDetailClick3(View v) {
        // エリア3店舗一覧表示
        Repro.track(getString(R.string.repro_title_list_shop) + " " +
                getString(R.string.repro_action_detail3_click));
        Intent intent = new Intent(getParent(), ShopListActivity.class);
        intent.putExtra("regionId", 3);
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("ShopListActivity");
        fastNailGroupActivity.push("ShopListActivity", intent);
        mPageTabActivity.hideNotificationPanel();
    }

    /**
     * Region 4 variant of the handler above.
     */
    public void shopListDetailClick4(View v) {
        // エリア4店舗一覧表示
        Repro.track(getString(R.string.repro_title_list_shop) + " " +
                getString(R.string.repro_action_detail4_click));
        Intent intent = new Intent(getParent(), ShopListActivity.class);
        intent.putExtra("regionId", 4);
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("ShopListActivity");
        fastNailGroupActivity.push("ShopListActivity", intent);
        mPageTabActivity.hideNotificationPanel();
    }

    /**
     * Region 5 variant; it navigates and hides the panel without a Repro.track call.
     */
    public void shopListDetailClick5(View v) {
        // エリア5店舗一覧表示
        Intent intent = new Intent(getParent(), ShopListActivity.class);
        intent.putExtra("regionId", 5);
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("ShopListActivity");
        fastNailGroupActivity.push("ShopListActivity", intent);
        mPageTabActivity.hideNotificationPanel();
    }

}
