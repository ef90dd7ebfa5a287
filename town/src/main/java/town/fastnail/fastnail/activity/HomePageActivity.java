/*
 * Builds the home screen, which shows recommended items in rows of two and a list of beauty
 * entries, both fetched from the app's service. Loading waits for the gallery to have a measured
 * width, then the same pair of requests runs on first draw and again on each pull-to-refresh. Each
 * success callback clears its layout and rebuilds it from the response. The beauty items are also
 * copied into a list held by the application object, and the deep-link path reads that list to
 * open a mission screen. The activity puts itself on the application and in a static handler, so
 * code outside it can post a scroll-to-top message.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.repro.android.Repro;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.home.HomeBeauty;
import town.fastnail.fastnail.home.HomeBeautyGroupItem;
import town.fastnail.fastnail.home.HomeImageGroup;
import town.fastnail.fastnail.home.HomeRecommend;
import town.fastnail.fastnail.home.HomeRecommendItem;

public class HomePageActivity extends FastNailActivity implements Handler.Callback {

    /**
     * Message codes read by handleMessage from Message.what; SCROLL_TO_TOP is the only one it acts
     * on.
     */
    public static class MSG_TYPE {
        public static int SCROLL_TO_TOP = 1;
    }

    private static final String TAG = "HomePage";
    private LinearLayout layoutGallery = null;
    private LinearLayout layoutBeautyGallery = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * WIDTH is the measured gallery width and PADDING its top margin, both in pixels; they are
     * read again before each load and passed to every new HomeImageGroup, with PX starting equal
     * to PADDING.
     */
    private int WIDTH;
    private int PADDING;
    private int PX = 0;
    /**
     * Number of items in the row being filled by addHomeImageGroup; reset to 0 at the start and
     * after each full row of two.
     */
    private int count = 0;
    /**
     * Last row created by addHomeImageGroup; it is topped up on the next call only while it is
     * still attached to the target layout.
     */
    private HomeImageGroup homeImageGroup = null;
    private HomeRecommend _homeRecommend = null;
    /**
     * Every recommend item placed in a row is appended here; nothing in this class clears it, so
     * it grows with each load.
     */
    private ArrayList<HomeRecommendItem> _homeRecommendItemList = new ArrayList<HomeRecommendItem>();
    private HomeBeauty _homeBeauty = null;
    private boolean mIsEndScroll = false;

    /**
     * Static and public so code outside the activity can reach it; replaced on each onCreate and
     * routed to handleMessage below.
     */
    public static Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        FastNailApplication.sHomePageActivity = this;

        handler = new Handler(this);

        Repro.track(getString(R.string.repro_title_show_home_screen));

        layoutGallery = (LinearLayout) findViewById(R.id.layoutGallery);
        layoutBeautyGallery = (LinearLayout) findViewById(R.id.layoutBeautyGallery);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once instead of after the requests finish; getData then
                // reloads both sections.
                swipeRefreshLayout.setRefreshing(false);
                HomePageActivity.this.getData();
            }
        });

        ViewTreeObserver observe = layoutGallery.getViewTreeObserver();
        // Before the first layout pass getMeasuredWidth returns 0, so nothing loads until a
        // positive width appears; the loaded flag stops later passes, and returning true lets
        // every draw go ahead because the listener is never removed.
        observe.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean loaded = false;

            @Override
            public boolean onPreDraw() {
                int width = layoutGallery.getMeasuredWidth();
                // Load the content once, as soon as the gallery has been measured
                if (width > 0 && !loaded) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutGallery.getLayoutParams();
                    WIDTH = layoutGallery.getMeasuredWidth();
                    PADDING = params.topMargin;
                    PX = PADDING;
                    getFastNailApplication().getFastNailService().getRecommendWithParam("5",new FastNailCallback<HomeRecommend>(getParent()) {
                        @Override
                        public void success(HomeRecommend homeRecommend, Response response) {
                            super.success(homeRecommend, response);
                            _homeRecommend = homeRecommend;
                            // Cleared as in getData(), which loads the same items alongside.
                            layoutGallery.removeAllViews();
                            addHomeImageGroup(layoutGallery, PX, WIDTH, PADDING, true);
                            // On first load at most four items are shown, so the load-more button
                            // is hidden when four or fewer arrive; with 3 items it goes away, with
                            // 7 it stays and 4 are shown. Nothing here shows it again once hidden.
                            if (_homeRecommend.getHomeRecommendItemArrayList().size() <= 4) {
                                findViewById(R.id.btnHomeLoadMore).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                            super.failure(error);
                        }
                    });

                    getFastNailApplication().getFastNailService().getBeauty(new FastNailCallback<HomeBeauty>(getParent()) {
                        @Override
                        public void success(HomeBeauty homeBeauty, Response response) {
                            super.success(homeBeauty, response);
                            _homeBeauty = homeBeauty;
                            layoutBeautyGallery.removeAllViews();
                            // The shared list is replaced with this response so its indices match
                            // the child views added below, which goToSurveyDetailPageFromDeepLink
                            // relies on.
                            getFastNailApplication().getHomeBeautyItems().clear();
                            getFastNailApplication().getHomeBeautyItems().addAll(homeBeauty.getHomeBeautyItemList());
                            for (int i = 0; i < homeBeauty.getHomeBeautyItemList().size(); i++) {
                                // Each row gets its index into the shared list rather than the
                                // item, so addView order must follow list order.
                                HomeBeautyGroupItem item = new HomeBeautyGroupItem(HomePageActivity.this, i, PADDING);
                                layoutBeautyGallery.addView(item);
                            }
                            if(getFastNailApplication().isOpenSurveyFromDeeplink){
                                // The flag is cleared before navigating so that a later reload
                                // does not open the mission screen again.
                                getFastNailApplication().isOpenSurveyFromDeeplink = false;
                                goToSurveyDetailPageFromDeepLink();
                            }
                            super.success(homeBeauty,response);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.d(TAG, String.valueOf(error));
                            Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                            super.failure(error);
                        }
                    });

                    HomePageActivity.this.getData();

                    loaded = true;
                }
                return true;
            }
        });
        observe.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean loaded = false;

            @Override
            public boolean onPreDraw() {
                int width = layoutBeautyGallery.getMeasuredWidth();
                return true;
            }
        });
    }

    /**
     * Reads width and margin again, so rows built after a resize use the new size, then sends both
     * requests; each success handler clears and refills its layout.
     */
    private void getData() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutGallery.getLayoutParams();
        WIDTH = layoutGallery.getMeasuredWidth();
        PADDING = params.topMargin;
        PX = PADDING;
        getFastNailApplication().getFastNailService().getRecommendWithParam("5",new FastNailCallback<HomeRecommend>(getParent()) {
            @Override
            public void success(HomeRecommend homeRecommend, Response response) {
                super.success(homeRecommend, response);
                _homeRecommend = homeRecommend;
                // removeAllViews detaches the old rows, so homeImageGroup no longer has
                // layoutGallery as parent and addHomeImageGroup starts fresh rows instead of
                // topping up a removed one.
                layoutGallery.removeAllViews();
                addHomeImageGroup(layoutGallery, PX, WIDTH, PADDING, true);
                if (_homeRecommend.getHomeRecommendItemArrayList().size() <= 4) {
                    findViewById(R.id.btnHomeLoadMore).setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });

        getFastNailApplication().getFastNailService().getBeauty(new FastNailCallback<HomeBeauty>(getParent()) {
            @Override
            public void success(HomeBeauty homeBeauty, Response response) {
                super.success(homeBeauty, response);
                _homeBeauty = homeBeauty;
                layoutBeautyGallery.removeAllViews();
                getFastNailApplication().getHomeBeautyItems().clear();
                getFastNailApplication().getHomeBeautyItems().addAll(homeBeauty.getHomeBeautyItemList());
                for (int i = 0; i < homeBeauty.getHomeBeautyItemList().size(); i++) {
                    HomeBeautyGroupItem item = new HomeBeautyGroupItem(HomePageActivity.this, i, PADDING);
                    layoutBeautyGallery.addView(item);
                }
                if(getFastNailApplication().isOpenSurveyFromDeeplink){
                    getFastNailApplication().isOpenSurveyFromDeeplink = false;
                    goToSurveyDetailPageFromDeepLink();
                }
                super.success(homeBeauty,response);
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Finds the position of the item with this id in the last beauty response and calls
     * gotoBeautyDetail on the child view at the same position. It does nothing before data has
     * loaded or when no id matches; if that position has no child, getChildAt returns null and the
     * instanceof check skips it.
     */
    public void gotoBeautyDetai(int id) {
        Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_action_beauty_click));
        if (_homeBeauty != null) {
            LinearLayout layoutBeautyGallery = (LinearLayout) findViewById(R.id.layoutBeautyGallery);
            for (int i = 0; i < _homeBeauty.getHomeBeautyItemList().size(); i++) {
                if (_homeBeauty.getHomeBeautyItemList().get(i).getId() == id) {
                    if (layoutBeautyGallery.getChildAt(i) instanceof HomeBeautyGroupItem) {
                        HomeBeautyGroupItem anotherCategory = (HomeBeautyGroupItem) layoutBeautyGallery.getChildAt(i);
                        anotherCategory.gotoBeautyDetail();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Climbs two levels of parent activities; only when this activity is nested in a
     * FastNailGroupActivity inside a PageTabActivity does it switch to tab 2 and, if the gallery
     * activity instance exists, ask it to show all rankings. Otherwise it does nothing.
     */
    public void loadMore(View view) {
        if (this.getParent() != null && this.getParent() instanceof FastNailGroupActivity) {
            FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) this.getParent();
            if (fastNailGroupActivity.getParent() != null && fastNailGroupActivity.getParent() instanceof PageTabActivity) {
                PageTabActivity pageTabActivity = (PageTabActivity) fastNailGroupActivity.getParent();
                pageTabActivity.changeTab(2);
                if(GalleryActivity.sGalleryActivity != null)
                    GalleryActivity.sGalleryActivity.showAllNailRanking();
            }
        }
    }

    /**
     * Casts every child to HomeBeautyGroupItem, which is what the success handlers add; a child of
     * any other type would throw ClassCastException.
     */
    private ArrayList<HomeBeautyGroupItem> getHomeBeautyGroupItemList() {
        ArrayList<HomeBeautyGroupItem> list = new ArrayList<>();
        LinearLayout layoutBeautyGallery = (LinearLayout) findViewById(R.id.layoutBeautyGallery);
        for (int i = 0; i < layoutBeautyGallery.getChildCount(); i++) {
            list.add((HomeBeautyGroupItem) layoutBeautyGallery.getChildAt(i));
        }
        return list;
    }

    /**
     * Same as above for the gallery, whose children are expected to be HomeImageGroup rows.
     */
    private ArrayList<HomeImageGroup> getHomeImageGroupList() {
        ArrayList<HomeImageGroup> list = new ArrayList<>();
        LinearLayout layoutGallery = (LinearLayout) findViewById(R.id.layoutGallery);
        for (int i = 0; i < layoutGallery.getChildCount(); i++) {
            list.add((HomeImageGroup) layoutGallery.getChildAt(i));
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so each row that is shown rechecks its favorite
        // state.
        ArrayList<HomeImageGroup> list = getHomeImageGroupList();
        for (int i = 0; i < list.size(); i++) {
            HomeImageGroup group = list.get(i);
            group.checkFavorite();
        }
    }

    /**
     * Places the items of _homeRecommend into rows of two. Example, first load with 5 items and no
     * attached earlier row: the cap makes size 4, listTemp holds items 0 to 3, and rows [0,1] and
     * [2,3] are added. With 3 items the rows are [0,1] and [2].
     */
    private void addHomeImageGroup(LinearLayout linearLayout, int px, int width, int padding, boolean isFirstLoadIndex) {
        count = 0;
        ArrayList<HomeRecommendItem> listItem = null;
        // Index of the first response item not yet placed; after a top-up it starts past the items
        // used for it.
        int indexLoop = 0;
        // Fill up the last group if it still has free columns
        if (homeImageGroup != null && homeImageGroup.getParent() == linearLayout && homeImageGroup.getRecommendItemList().size() < homeImageGroup.COL_NUMBER) {
            indexLoop = homeImageGroup.COL_NUMBER - homeImageGroup.getRecommendItemList().size();
            for (int i = 0; i < indexLoop; i++) {
                if (i < _homeRecommend.getHomeRecommendItemArrayList().size()) {
                    homeImageGroup.updateItem(_homeRecommend.getHomeRecommendItemArrayList().get(i));
                    _homeRecommendItemList.add(_homeRecommend.getHomeRecommendItemArrayList().get(i));
                }
            }
        }
        ArrayList<HomeRecommendItem> listTemp = new ArrayList<HomeRecommendItem>();
        if (isFirstLoadIndex) {
            // The first load is capped at four items, so 10 items give a size of 4.
            int size = _homeRecommend.getHomeRecommendItemArrayList().size() > 4 ? 4 : _homeRecommend.getHomeRecommendItemArrayList().size();
            while (indexLoop < size) {
                listTemp.add(_homeRecommend.getHomeRecommendItemArrayList().get(indexLoop));
                indexLoop++;
            }
        } else {
            while (indexLoop < _homeRecommend.getHomeRecommendItemArrayList().size()) {
                listTemp.add(_homeRecommend.getHomeRecommendItemArrayList().get(indexLoop));
                indexLoop++;
            }
        }

        // Add the remaining items in groups of two
        for (int i = 0; i < listTemp.size(); i++) {
            if (count == 0) {
                listItem = new ArrayList<HomeRecommendItem>();
            }
            listItem.add(listTemp.get(i));
            _homeRecommendItemList.add(listTemp.get(i));
            count = count + 1;
            // A full pair closes a row; the else-if branch closes a last row of one when the list
            // ends on an odd count. For 3 items, i=1 adds [0,1], then at i=2 count is 1 and it is
            // the last index, so [2] is added.
            if (count == 2) {
                count = 0;
                homeImageGroup = new HomeImageGroup(this, width, px, padding, listItem);
                linearLayout.addView(homeImageGroup);
            } else if ((i == listTemp.size() - 1)) {
                homeImageGroup = new HomeImageGroup(this, width, px, padding, listItem);
                linearLayout.addView(homeImageGroup);
            }
        }

    }

    /**
     * Looks up the survey id from the link in the shared beauty list and starts MissionActivity
     * with the matching position; there is no break, so each match starts it. The static field
     * gives the mission screen a reference to this activity.
     */
    private void goToSurveyDetailPageFromDeepLink(){
        for(int i = 0; i < getFastNailApplication().getHomeBeautyItems().size(); i++){
            if(getFastNailApplication().getHomeBeautyItems().get(i).getId() == getFastNailApplication().getSurveyIdFromLink()){
                Intent intent = new Intent(getApplicationContext(), MissionActivity.class);
                MissionActivity._fastNailActivity = this;
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("HOME_BEAUTY_ITEM_POSITION", i);
                startActivity(intent);
            }

        }
    }

    /**
     * getLocationOnScreen fills x then y, so location[1] is the screen y of the header's top edge,
     * in pixels.
     */
    public int getLocationYOfViewGalleryHeaderOnScreen() {
        View headerView = findViewById(R.id.view_header_home_gallery);
        int[] location = new int[2];
        headerView.getLocationOnScreen(location);
        return location[1];
    }

    public int getLocationYOfViewBeautyHeaderOnScreen() {
        View headerView = findViewById(R.id.view_header_home_beauty);
        int[] location = new int[2];
        headerView.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TYPE.SCROLL_TO_TOP) {
            // The scroll is posted to the view's queue, and fling(0) replaces any fling in
            // progress with one of zero speed before smoothScrollTo animates to the top.
            final NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.sv_content);
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.fling(0);
                    nestedScrollView.smoothScrollTo(0, 0);
                }
            });
        }
        // Returning false reports the message as unhandled, so Handler also calls its own
        // handleMessage, which does nothing in the base class.
        return false;
    }
}
