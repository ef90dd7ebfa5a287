/*
 * Hosts a three-tab screen (favorites, my page, points) whose tab indicators are built in
 * createTab and restyled in onTabChanged. A PageTabActivity is handed over through the static
 * _pageTabActivity field, and this screen reports back to it: tab() tells it which main tab to
 * show and closes this screen, and the favorites and points tabs close this screen and ask it to
 * check login when no user is logged in. Launch extras choose the starting tab and can open order
 * history, an order detail or point history in the selected tab's page. The points indicator is
 * refreshed on resume and whenever the point-update broadcast arrives while the screen is in
 * front.
 */
package town.fastnail.fastnail.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import io.repro.android.Repro;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.localstore.UserSharedPreferences;

@SuppressWarnings("deprecation")
public class UserTabActivity extends FastNailTabActivity implements TabHost.OnTabChangeListener {
    /**
     * Static, so it is shared by all instances; each onCreate overwrites it with the newest
     * instance's host.
     */
    public static TabHost tabHost;
    /**
     * Indicator views of the three tabs, assigned in createTab; each stays null until its tab is
     * built, which the guard in onTabChanged relies on.
     */
    private View viewTab1 = null;
    private View viewTab2 = null;
    private View viewTab3 = null;

    public TabHost.TabSpec tab1;
    public TabHost.TabSpec tab2;
    public TabHost.TabSpec tab3;

    private static final String TAB1 = "tab1";
    private static final String TAB2 = "tab2";
    private static final String TAB3 = "tab3";

    /**
     * Main-tab index that tab() passes to PageTabActivity.changeTab; it stays 0 unless a header
     * button or the "current_tab" extra sets it.
     */
    private int stateTabSelect = 0;
    /**
     * Built in onCreate, registered in onResume and unregistered in onPause, so point updates
     * apply only while this screen is in front.
     */
    private BroadcastReceiver mReceiver;

    public PageTabActivity getPageTabActivity() {
        return pageTabActivity;
    }

    public void setPageTabActivity(PageTabActivity pageTabActivity) {
        this.pageTabActivity = pageTabActivity;
    }

    /**
     * Parent screen this one reports to; it may be null, and then tab() only records the state and
     * the login checks only close this screen.
     */
    private PageTabActivity pageTabActivity = null;
    /**
     * One-shot handoff: it is set before this activity starts, copied into pageTabActivity by
     * onCreate, then cleared so a later launch cannot pick up a stale screen.
     */
    public static PageTabActivity _pageTabActivity;
    private DataLayer mDataLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tab);
        // Must run before the static field is cleared a few lines below, or the handoff is lost.
        setPageTabActivity(_pageTabActivity);

        // Pushes an openScreen event to the Tag Manager data layer each time this activity is
        // created.
        mDataLayer = TagManager.getInstance(this).getDataLayer();

        mDataLayer.push(DataLayer.mapOf(
                "event", "openScreen",
                "screenName", "UserTabActivity"));

        _pageTabActivity = null;
        if (getPageTabActivity() != null) {
            // Gives the parent screen a reference back to this instance.
            getPageTabActivity().userTabActivity = this;
        }

        tabHost = getTabHost();
        // The listener is set before any tab is added, so calls during setup can reach
        // onTabChanged while some indicator views are still null.
        tabHost.setOnTabChangedListener(this);

        // The order of these calls fixes the indices used by the "index" extra and by createTab: 0
        // favorites, 1 my page, 2 points.
        tabHost.addTab(createTab(FastNailTabFavoriteGroupActivity.class, TAB1, "", 0));
        tabHost.addTab(createTab(FastNailTabMyPageGroupActivity.class, TAB2, "", 0));
        tabHost.addTab(createTab(FastNailUserPointPageGroupActivity.class, TAB3, "", 0));

        // go to order detail
        if(this.getIntent().getExtras() != null){
            // A missing "index" reads as 0. The tab must be selected before the lookups below,
            // because getCurrentActivity returns the activity of the selected tab.
            int index = this.getIntent().getExtras().getInt("index");
            tabHost.setCurrentTab(index);
            // Only stored for tab(); it does not switch tabs here.
            int currentTab = this.getIntent().getExtras().getInt("current_tab");
            changeState(currentTab);

            // Only the first matching extra is acted on, in this order: order_id, isOrderHistory,
            // isMission, EXTRA_GO_TO_ORDER_DETAIL. Each one reaches the page through the tab's
            // group activity and the context of its current view. It does nothing if the selected
            // tab or its page is of another type.
            if(this.getIntent().getExtras().getString("order_id") != null) {
                if(getCurrentActivity() != null  && getCurrentActivity() instanceof FastNailTabMyPageGroupActivity){
                    FastNailTabMyPageGroupActivity topActivity = (FastNailTabMyPageGroupActivity) getCurrentActivity();
                    if (topActivity.getCurrentView() != null && topActivity.getCurrentView().getContext() instanceof  MyPageActivity) {
                        MyPageActivity myPageActivity = (MyPageActivity) topActivity.getCurrentView().getContext();
                        myPageActivity.orderHistoryClick(this.getIntent().getExtras().getString("order_id"));
                    }

                }
            } else if(this.getIntent().getExtras().getBoolean("isOrderHistory")) {
                if(getCurrentActivity() != null  && getCurrentActivity() instanceof FastNailTabMyPageGroupActivity){
                    FastNailTabMyPageGroupActivity topActivity = (FastNailTabMyPageGroupActivity) getCurrentActivity();
                    if (topActivity.getCurrentView() != null && topActivity.getCurrentView().getContext() instanceof  MyPageActivity) {
                        MyPageActivity myPageActivity = (MyPageActivity) topActivity.getCurrentView().getContext();
                        myPageActivity.orderHistoryClick(true);
                    }
                }
            } else if(this.getIntent().getExtras().getBoolean("isMission")) {
                if(getCurrentActivity() != null  && getCurrentActivity() instanceof FastNailUserPointPageGroupActivity){
                    FastNailUserPointPageGroupActivity topActivity = (FastNailUserPointPageGroupActivity) getCurrentActivity();
                    if (topActivity.getCurrentView() != null && topActivity.getCurrentView().getContext() instanceof  UserPointActivity) {
                        UserPointActivity userPointActivity = (UserPointActivity) topActivity.getCurrentView().getContext();
                        userPointActivity.clickHistory();
                    }
                }
            }
            else if (getIntent().hasExtra("EXTRA_GO_TO_ORDER_DETAIL")) {
                if (getCurrentActivity() != null && getCurrentActivity() instanceof FastNailTabMyPageGroupActivity) {
                    FastNailTabMyPageGroupActivity topActivity = (FastNailTabMyPageGroupActivity) getCurrentActivity();
                    if (topActivity.getCurrentView() != null && topActivity.getCurrentView().getContext() instanceof MyPageActivity) {
                        MyPageActivity myPageActivity = (MyPageActivity) topActivity.getCurrentView().getContext();
                        // Without ORDER_ID, the EXTRA_GO_TO_ORDER_DETAIL flag alone has no effect.
                        if (getIntent().hasExtra("ORDER_ID")) {
                            myPageActivity.goToOrderDetail(getIntent().getStringExtra("ORDER_ID"));
                        }
                    }
                }
            }
        }



        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                changeShowPoint();
            }

        };
    }

    /**
     * Hides the soft keyboard on every switch. Once all three indicators exist, it logs the click
     * to Repro and highlights the chosen tab; arg0 is the tag that was given to createTab.
     */
    public void onTabChanged(String arg0) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
        if (viewTab1 == null || viewTab2 == null || viewTab3 == null) {
            return;
        }

        if (arg0.equals(TAB1)) {
            Repro.track(getString(R.string.repro_title_home)+ " "+getString(R.string.repro_action_favorite_click));
            viewTab1.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_selected);
            viewTab2.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_normal);
            viewTab3.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_normal);

            // Favorites need a login. Without one, this screen closes and the parent is asked to
            // check login; by then the highlight has already been applied.
            if (!getFastNailApplication().isLoggedIn()) {
                finish();
                if (getPageTabActivity() != null) {
                    getPageTabActivity().checkLogin();
                }
            }

        } else if (arg0.equals(TAB2)) {
            Repro.track(getString(R.string.repro_title_home)+ " "+getString(R.string.repro_action_my_page_click));
            viewTab1.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_normal);
            viewTab2.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_selected);
            viewTab3.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_normal);
        } else if (arg0.equals(TAB3)) {
            Repro.track(getString(R.string.repro_title_home)+ " "+getString(R.string.repro_action_point_click));
            // Same login rule as for favorites, but it is checked before the highlight, which is
            // still applied to the closing screen.
            if (!getFastNailApplication().isLoggedIn()) {
                finish();
                if (getPageTabActivity() != null) {
                    getPageTabActivity().checkLogin();
                }
            }
            viewTab1.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_normal);
            viewTab2.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_normal);
            viewTab3.findViewById(R.id.layoutGroup).setBackgroundResource(
                    R.drawable.background_page_selected);

        }

    }

    /**
     * Builds one tab from its content intent and an indicator view inflated from layout_user_tab.
     * The view is stored in the viewTab field for the tag, highlighted when the launch "index"
     * names this tab, and given the icon and title for its tag.
     */
    private TabHost.TabSpec createTab(Class<?> intentClass, String tag,
            String label, int iconId) {
        Intent intent = new Intent().setClass(this, intentClass);
        // 起動時の extras が無い場合は先頭タブを選択状態にする
        int index = this.getIntent().getExtras() != null
                ? this.getIntent().getExtras().getInt("index") : 0;

        View tabview = LayoutInflater.from(
                getTabHost().getContext()).inflate(R.layout.layout_user_tab,
                null);
        if (tag.equals(TAB1)) {
            viewTab1 = tabview;
            // Example: with index 2 this stays normal and only the points tab starts highlighted.
            if (index == 0) {
                viewTab1.findViewById(R.id.layoutGroup).setBackgroundResource(
                        R.drawable.background_page_selected);
            } else {
                viewTab1.findViewById(R.id.layoutGroup).setBackgroundResource(
                        R.drawable.background_page_normal);
            }
            RelativeLayout relativeLayout = (RelativeLayout) viewTab1
                    .findViewById(R.id.layoutGroup);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relativeLayout
                    .getLayoutParams();
            // Doubles only the outer margin of the first tab, e.g. a left margin of 5 px becomes
            // 10; the points tab does the same on its right side.
            linearParams.leftMargin *= 2;
            ImageView imageView = (ImageView) viewTab1
                    .findViewById(R.id.image);
            imageView.setImageResource(R.drawable.favorite);
            TextView titleView = (TextView) viewTab1
                    .findViewById(R.id.txtTitle);
            titleView.setText(this.getString(R.string.title_favorite));

        } else if (tag.equals(TAB2)) {
            viewTab2 = tabview;
            if (index == 1) {
                viewTab2.findViewById(R.id.layoutGroup).setBackgroundResource(
                        R.drawable.background_page_selected);
            } else {
                viewTab2.findViewById(R.id.layoutGroup).setBackgroundResource(
                        R.drawable.background_page_normal);
            }
            ImageView imageView = (ImageView) viewTab2
                    .findViewById(R.id.image);
            imageView.setImageResource(R.drawable.user);
            TextView titleView = (TextView) viewTab2
                    .findViewById(R.id.txtTitle);
            titleView.setText(this.getString(R.string.title_my_page));
            // The title switches to the logged-in header text when the stored preferences report a
            // login.
            if (UserSharedPreferences.getInstance(this).isLoggedIn()) {
                titleView.setText(this
                        .getString(R.string.title_header_logined));
            }
        } else if (tag.equals(TAB3)) {
            viewTab3 = tabview;

            if (index == 2) {
                viewTab3.findViewById(R.id.layoutGroup).setBackgroundResource(
                        R.drawable.background_page_selected);
            } else {
                viewTab3.findViewById(R.id.layoutGroup).setBackgroundResource(
                        R.drawable.background_page_normal);
            }


            RelativeLayout relativeLayout = (RelativeLayout) viewTab3
                    .findViewById(R.id.layoutGroup);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relativeLayout
                    .getLayoutParams();
            linearParams.rightMargin *= 2;

            ImageView imageView = (ImageView) viewTab3
                    .findViewById(R.id.image);
            imageView.setImageResource(R.drawable.p);
            // Called only after viewTab3 is assigned, since changeShowPoint reads it.
            changeShowPoint();
        }
        return getTabHost().newTabSpec(tag).setIndicator(tabview)
                .setContent(intent);
    }

    /**
     *
     * ポイントの表示形式を変更する
     */
    public void changeShowPoint() {
        TextView textView = (TextView) viewTab3
                .findViewById(R.id.txtTitle);
        // Logged in: the title shows the stored user's point count, e.g. 120 becomes "120".
        // Otherwise it shows the generic points title. This runs from createTab, onResume and the
        // broadcast receiver.
        if (getFastNailApplication().isLoggedIn()) {
            if (viewTab3 != null) {
                textView.setText(String.valueOf(getFastNailApplication().getUserPrefs()
                        .getUser().getPoint()));
            }
        } else {
            textView.setText(this.getString(R.string.title_point));
        }
    }

    /**
     * Works like changeShowPoint, but shows the given value in place of the stored point count.
     */
    public void setPoint(int set) {
        TextView textView = (TextView) viewTab3
                .findViewById(R.id.txtTitle);
        if (getFastNailApplication().isLoggedIn()) {
            if (viewTab3 != null) {
                getFastNailApplication().getUserPrefs().getUser();
                textView.setText(String.valueOf(set));
            }
        } else {
            textView.setText(this.getString(R.string.title_point));
        }
    }

    /**
     * Called when the activity will start interacting with the user. At this
     * point your activity is at the top of the activity stack, with user input
     * going to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the points first, because broadcasts sent while the screen was paused were not
        // received.
        changeShowPoint();
        registerReceiver(mReceiver,
                new IntentFilter("town.fastnail.fastnail.activity.Update_User_Point"));
    }

    /**
     * Called when the current activity is being paused and the previous
     * activity is being resumed. There is no guarantee of when onPause will
     * called
     */
    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; the exception is printed
        // and ignored so that pausing carries on.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最初のページへ返す
     *
     * @param button
     */
    public void tab(View button) {
        // Records the header button's index. If a parent exists, it switches the parent to that
        // main tab, moves the task to the back and closes this screen; without a parent only the
        // index is stored.
        changeState(button);
        if (getPageTabActivity() != null) {
            getPageTabActivity().changeTab(stateTabSelect);
            moveTaskToBack(false);
            finish();
        }
    }

    /**
     * 遷移アニメーションなしで閉じる
     */
    @Override
    public void finish() {
        super.finish();
        // Covers every close from this class, including the login redirects and tab().
        overridePendingTransition(0, 0);
    }

    public void requestPermissionCamera() {
        // 113 is the request code that marks this request when the permission result is delivered.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 113);
    }

    /** Records which of the header's tabs (v_header_tab_0..3) was touched. */
    private void changeState(View button) {
        // Example: a button with id v_header_tab_2 stores 2; an id not in this list leaves
        // stateTabSelect unchanged.
        int[] tabs = {R.id.v_header_tab_0, R.id.v_header_tab_1, R.id.v_header_tab_2, R.id.v_header_tab_3};
        for (int i = 0; i < tabs.length; i++) {
            if (button.getId() == tabs[i]) {
                changeState(i);
            }
        }
    }

    /** The main tab that tab() returns to. */
    public void changeState(int currentTab) {
        // No range check is made; the value goes to changeTab as it is.
        stateTabSelect = currentTab;
    }
}
