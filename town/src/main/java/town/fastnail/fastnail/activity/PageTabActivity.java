/*
 * Hosts the app's main screen: a TabHost of four group activities, a second row of header tab
 * buttons that changeTab keeps in step with it, three header buttons that open UserTabActivity at
 * an index, and a news panel that slides up from the bottom. onCreate reads static handoff fields
 * and FastNailApplication deep-link flags to choose the first tab and any user-tab screen to open.
 * It then shows either a first-run notification dialog or, when allowed, a campaign dialog, and
 * for a logged-in user it may show an upcoming-order popup from the config API. The news panel's
 * raised or lowered state is kept only in the tag of mRlNotification. Drags, slide animations and
 * the cover fade all read that tag, and alphaAnimation writes it when a fade ends.
 */
package town.fastnail.fastnail.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.NotificationAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.campaign.CampaignBeautyResult;
import town.fastnail.fastnail.campaign.CampaignDetailResult;
import town.fastnail.fastnail.gallery.CampaignResult;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.localstore.UserSharedPreferences;
import town.fastnail.fastnail.model.Data;
import town.fastnail.fastnail.model.NewObject;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.TopOrderCheckModel;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.register.ConfigResponse;
import town.fastnail.fastnail.widgets.ScrollableListview;

@SuppressWarnings("deprecation")
public class PageTabActivity extends FastNailTabActivity implements OnTabChangeListener, OnClickListener, OnTouchListener {

    /**
     * Tab tags; createTab and onTabChanged compare the tab id with these to tell the four tabs
     * apart.
     */
    private static final String TAB1 = "tab1";
    private static final String TAB2 = "tab2";
    private static final String TAB3 = "tab3";
    private static final String TAB4 = "tab4";

    /**
     * Indicator views created by createTab, one per tag; onTabChanged recolours them and does
     * nothing until all four exist.
     */
    private View viewTab1 = null;
    private View viewTab2 = null;
    private View viewTab3 = null;
    private View viewTab4 = null;

    /**
     * Copied from the static handoff fields in onCreate, where they decide which UserTabActivity
     * screen, if any, opens at start.
     */
    private boolean isOrderHistory = false;
    private boolean isMission = false;
    private String orderId = null;

    /**
     * When set, onDestroy finishes this activity as well.
     */
    public UserTabActivity userTabActivity = null;

    /**
     * Overlay whose alpha follows the panel: it fades to 1 when the panel rises and to 0.01 when
     * it lowers; a touch on it while the panel is raised lowers the panel.
     */
    private View mVNotificationCover = null;

    /**
     * The sliding news panel. Its tag, NOTIFICATION_UP or NOTIFICATION_DOWN, is the only record of
     * whether it is raised, and it starts as NOTIFICATION_DOWN.
     */
    private RelativeLayout mRlNotification = null;

    private ImageButton mIbtnShowNotification = null;

    private RelativeLayout mRlHeader = null;

    private ScrollableListview mLvNotification = null;
    private NotificationAdapter mNotificationAdapter = null;

    /**
     * Backing list shared with the adapter; getNew appends each fetched page here, and the
     * load-more check compares its size with mMaxNews.
     */
    private List<Data> mNews = null;
    /**
     * Last page that loaded successfully. It advances only in getNew's success callback, so after
     * a failed request the next load-more asks for the same page again.
     */
    private int mPage = 1;
    private int mLimit = 10;
    private static final String NOTIFICATION_UP = "up";
    private static final String NOTIFICATION_DOWN = "down";

    /**
     * Total news count reported by the server. Before the first response it is still 0, so the
     * load-more check sees 0 >= 0 and requests nothing.
     */
    private int mMaxNews = 0;

    /**
     * Raw screen Y recorded at ACTION_DOWN on the header. Each drag distance in onTouch is the
     * event's raw Y minus this value, and it is negative when the finger moves up.
     */
    private float mContactY = 0;

    /**
     * Spring that sets the panel's translationY through the listener added in setSpringRebound;
     * TENSION and DAMPER become its tension and friction.
     */
    private Spring mSpring = null;
    private SpringSystem mSpringSystem = null;
    private static final double TENSION = 500;
    private static final double DAMPER = 30; // friction
    /**
     * Receives every header touch from onTouch; the distance and velocity limits below are what
     * GestureListener.onFling compares against.
     */
    private GestureDetector mGestureDetector = null;
    private static final int SWIPE_MIN_DISTANCE = 10;
    private static final int SWIPE_THRESHOLD_VELOCITY = 50;

    /**
     * True while slideUp or slideDown runs. During that time, ACTION_UP on the header and touches
     * on the cover return early, so no second slide starts partway through.
     */
    private boolean mIsAnimating = false;
    private boolean mIsEndScroll = false;

    private static final int TAB_POSITION_0 = 0;
    private static final int TAB_POSITION_1 = 1;
    private static final int TAB_POSITION_2 = 2;
    private static final int TAB_POSITION_3 = 3;
    /**
     * Tab to select at start; -1 means none was requested, and onCreate then falls back to
     * position 0.
     */
    private int currentTab;

    private DataLayer mDataLayer;

    public boolean isOrderHistory() {
        return isOrderHistory;
    }

    public void setIsOrderHistory(boolean isOrderHistory) {
        this.isOrderHistory = isOrderHistory;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isMission() {
        return isMission;
    }

    public void setIsMission(boolean isMission) {
        this.isMission = isMission;
    }

    /**
     * Static handoff values set before this activity starts. onCreate copies them into the
     * instance fields and then resets them to their defaults, so each request is applied by only
     * one creation.
     */
    public static int _currentTab = -1;
    public static boolean _isMission;
    public static boolean _isOrderHistory;
    public static String _orderId;
    /**
     * Static so other code and the tab touch listeners can reach the host; changeTab checks it for
     * null before use.
     */
    public static TabHost tabHost;

    /**
     * Set when the home tab is selected through changeTabInHeader. Selecting home again while it
     * is still true asks the home page to scroll to its top.
     */
    public static boolean isScrollingTop = false;


    /**
     * Expanded by changeTabInHeader for tabs 0 and 2, and by setScrollEnableForHeader when header
     * scrolling is switched off.
     */
    public AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they all read views
        // from it.
        setContentView(R.layout.activity_page_tab);
        // ----------------------------
        // begin add component for show heading.
        // ----------------------------
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // ----------------------------
        // end add component for show heading.
        // ----------------------------

        if (FastNailApplication.isOpenWebviewFromDeeplink) {
            // The flag is cleared before the web view launches, so a later onCreate does not open
            // it again.
            FastNailApplication.isOpenWebviewFromDeeplink = false;
            Intent i = new Intent(this, WebViewDeepLinkActivity.class);
            i.putExtra("id", getFastNailApplication().getWebviewIdFromLink());
            startActivity(i);
        }

        // All three header buttons go through page(v), and changePage picks the UserTabActivity
        // index from the button's id.
        findViewById(R.id.btnPage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page(v);
            }
        });
        findViewById(R.id.btnPage2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page(v);
            }
        });
        findViewById(R.id.btnPage3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page(v);
            }
        });

        // ----------------------------
        // begin add tag_manager
        // ----------------------------
        mDataLayer = TagManager.getInstance(this).getDataLayer();
        // Records an openScreen event for this screen in the Tag Manager data layer.
        mDataLayer.push(DataLayer.mapOf(
                "event", "openScreen",
                "screenName", "PageTabActivity"));
        // ----------------------------
        // end add tag_manager
        // ----------------------------

        mRlNotification = (RelativeLayout) findViewById(R.id.rl_notification);
        mVNotificationCover = findViewById(R.id.v_notification_cover);
        mIbtnShowNotification = (ImageButton) findViewById(R.id.ibtn_show_notification);
        mLvNotification = (ScrollableListview) findViewById(R.id.lv_notification);
        mRlHeader = (RelativeLayout) findViewById(R.id.rl_header);
        // The panel starts lowered. onClick, onTouch and the animations all read this tag, so it
        // must be set before any listener below can fire.
        mRlNotification.setTag(NOTIFICATION_DOWN);

        mIbtnShowNotification.setOnClickListener(this);
        mRlHeader.setOnClickListener(this);
        mRlHeader.setOnTouchListener(this);
        mVNotificationCover.setOnTouchListener(this);


        //Swipe View
        mGestureDetector = new GestureDetector(new GestureListener());
        // The list and adapter must exist before the first page request, because its success
        // callback appends to mNews and notifies the adapter.
        initListNotification();
        // Requests page 1 with the default limit of 10.
        getNew(mPage, mLimit);
        // The spring animates the panel itself.
        setSpringRebound(mRlNotification);

        changeShowPoint();
        // Copies the handoff values and then resets them. With _currentTab back at -1, a later
        // creation opens on the home tab unless a new value is set.
        setOrderId(_orderId);
        setCurrentTab(_currentTab);
        setIsOrderHistory(_isOrderHistory);
        setIsMission(_isMission);
        _orderId = null;
        _currentTab = -1;
        _isOrderHistory = false;
        _isMission = false;

        // Clear the stored campaign
        StoreLocal.delete(this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN");

        // Tabs are added in this order, so TAB1 to TAB4 take positions 0 to 3. These are the
        // numbers changeTab and the header tab buttons use.
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);
        tabHost.addTab(createTab(FastNailTabHomeGroupActivity.class, TAB1, "", TAB_POSITION_0));
        tabHost.addTab(createTab(FastNailTabBookingGroupActivity.class, TAB2, "", TAB_POSITION_0));
        tabHost.addTab(createTab(FastNailTabGalleryGroupActivity.class, TAB3, "", TAB_POSITION_0));
        tabHost.addTab(createTab(FastNailTabAreaListGroupActivity.class, TAB4, "", TAB_POSITION_0));

        // Deep-link flags take priority over a requested tab: detail and search links open
        // position 2, and a shop-detail link opens position 3.
        if (FastNailApplication.isOpenDetailFromDeeplink
                || FastNailApplication.isOpenSearchFromDeeplink
                || FastNailApplication.isOpenSearchConditionFromDeeplink) {
            changeTab(TAB_POSITION_2);

        } else if (FastNailApplication.isOpenShopDetailFromDeeplink) {
            changeTab(TAB_POSITION_3);
        } else {
            // Example: a _currentTab of 1 selects the second tab, while the default -1 fails this
            // test and position 0 is used.
            if (getCurrentTab() >= 0) {
                tabHost.setCurrentTab(getCurrentTab());
                changeTab(getCurrentTab());
            } else {
                tabHost.setCurrentTab(TAB_POSITION_0);
                changeTab(TAB_POSITION_0);
            }
        }

        // One touch listener for each of the four tab indicators added above.
        for (int i = 0; i < 4; i++) {
            final int tabPos = i;
            tabHost.getTabWidget().getChildAt(i).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching a tab other than the current one hides the news panel before the
                    // tab switches.
                    if (tabHost.getCurrentTab() != tabPos) {
                        hideNotificationPanel();
                    }
                    // On release, the current group's visible view is scrolled to the top. It uses
                    // the first of the ids root, rootView or scrollView found in that view, and
                    // whichever is found is cast to ScrollView.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        @SuppressWarnings("unchecked")
                        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) PageTabActivity.this.getCurrentActivity();
                        if (fastNailGroupActivity != null && fastNailGroupActivity.getCurrentView() != null) {
                            if (fastNailGroupActivity.getCurrentView().findViewById(R.id.root) != null) {
                                ((ScrollView) fastNailGroupActivity.getCurrentView().findViewById(R.id.root)).scrollTo(0, 0);

                            } else if (fastNailGroupActivity.getCurrentView().findViewById(R.id.rootView) != null) {
                                ((ScrollView) fastNailGroupActivity.getCurrentView().findViewById(R.id.rootView)).scrollTo(0, 0);

                            } else if (fastNailGroupActivity.getCurrentView().findViewById(R.id.scrollView) != null) {
                                ((ScrollView) fastNailGroupActivity.getCurrentView().findViewById(R.id.scrollView)).scrollTo(0, 0);

                            }
                        }
                    }
                    // Returning false leaves the event to the tab widget, so the tab still
                    // switches as usual.
                    return false;
                }
            });
        }

        // Logged-in users see the logged-in header title.
        if (UserSharedPreferences.getInstance(this).isLoggedIn()) {
            ((TextView) findViewById(R.id.txtMyPage)).setText(getString(R.string.title_header_logined));
        }

        if (FastNailApplication.isOpenFromQRLoginScheme) {
            // The QR-login flag is cleared first, then the QR login screen opens with no order id.
            FastNailApplication.isOpenFromQRLoginScheme = false;
            goToQRCodeLoginView(null);
        }

        // The dialog counts as already shown when any value is stored under this key; the OK
        // handler below stores "1".
        boolean isShowedNotification = StoreLocal.getValue(this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_PUSH_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.PUSH_NOTIFICATION") != null;
        if (!isShowedNotification) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_beauty_register);
            final PageTabActivity context = this;
            final Dialog finalDialog = dialog;
            View v = LayoutInflater.from(this).inflate(R.layout.popup_notification, null);
            v.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Repro.track(getString(R.string.repro_title_push_notification_dialog) + " " + getString(R.string.repro_action_ok_click));
                    finalDialog.dismiss();
                    // Saving before the reminder opens marks the first-run dialog as shown, even
                    // if the reminder is then dismissed.
                    StoreLocal.save(context, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_PUSH_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.PUSH_NOTIFICATION", "1");
                    final Dialog reminderDialog = new Dialog(context);
                    reminderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    reminderDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

                    View reminderView = LayoutInflater.from(context).inflate(R.layout.popup_reminder, null);
                    reminderView.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {   Repro.track(getString(R.string.repro_title_go_to_shop_dialog) + " " + getString(R.string.repro_action_yes_click));
                            reminderDialog.dismiss();
                            // Yes switches to position 3, the fourth tab.
                            changeTab(3);

                        }
                    });
                    reminderView.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Repro.track(getString(R.string.repro_title_go_to_shop_dialog) + " " + getString(R.string.repro_action_no_click));
                            reminderDialog.dismiss();
                        }
                    });
                    reminderDialog.setContentView(reminderView);
                    reminderDialog.show();
                    reminderDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            });
            dialog.setContentView(v);
            dialog.show();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The dialog takes three quarters of the screen width; for example, a screen 1080
            // pixels wide gives 810.
            int width = (metrics.widthPixels * 3) / 4;
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // The campaign check runs only when the first-run dialog has already been shown and no
            // order-history screen was requested.
            if (!isOrderHistory()) {
                boolean isCampaignShowed = StoreLocal.getValue(this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.CAMPAIGN") != null;
                if (!isCampaignShowed) {
                    // The loading indicator is hidden in both the success and the failure
                    // callbacks below.
                    Loading.show(this, getResources().getString(R.string.loading));
                    final PageTabActivity context = this;
                    getFastNailApplication().getFastNailService().checkCampain(new FastNailCallback<CampaignResult>(this) {
                        @Override
                        public void success(final CampaignResult campaignResult, Response response) {
                            super.success(campaignResult, response);
                            Loading.hide();
                            // Only the first campaign of a non-empty list is shown; a null or
                            // empty list shows no dialog.
                            if (campaignResult.getCampaignList() != null && campaignResult.getCampaignList().size() > 0) {
                                final Dialog dialog = new Dialog(context);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_beauty_register);

                                View v = LayoutInflater.from(context).inflate(R.layout.popup_campaign, null);
                                // For type "news" the title view is hidden. The type also decides
                                // which detail request the OK button sends and where it leads.
                                if (campaignResult.getCampaignList().get(0).getType().equals("news")) {
                                    v.findViewById(R.id.txtTitle).setVisibility(View.GONE);
                                }
                                ((TextView) v.findViewById(R.id.txtCampaignName)).setText(campaignResult.getCampaignList().get(0).getName());
                                v.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The campaign id is stored only on OK. Cancel leaves the
                                        // key empty, so the dialog can appear again on a later
                                        // check.
                                        StoreLocal.save(context, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.CAMPAIGN", campaignResult.getCampaignList().get(0).getId() + "");
                                        if (!campaignResult.getCampaignList().get(0).getType().equals("news")) {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("id", campaignResult.getCampaignList().get(0).getId() + "");
                                            params.put("write_log_view", "1");
                                            // Sends the view log with write_log_view=1, then
                                            // switches the TabHost straight to position 2; both
                                            // callbacks only pass their results to the base
                                            // callback.
                                            PageTabActivity.this.getFastNailApplication().getFastNailService().campaignDetail(params, new FastNailCallback<CampaignDetailResult>(PageTabActivity.this.getParent()) {
                                                @Override
                                                public void success(CampaignDetailResult campaignDetailResult, Response response) {
                                                    super.success(campaignDetailResult, response);
                                                }

                                                @Override
                                                public void failure(RetrofitError retrofitError) {
                                                    super.failure(retrofitError);
                                                }
                                            });
                                            tabHost.setCurrentTab(TAB_POSITION_2);
                                        } else {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("id", campaignResult.getCampaignList().get(0).getId() + "");
                                            params.put("write_log_view", "1");
                                            PageTabActivity.this.getFastNailApplication().getFastNailService().campaignBeautyDetail(params, new FastNailCallback<CampaignBeautyResult>(PageTabActivity.this.getParent()) {
                                                @Override
                                                public void success(CampaignBeautyResult campaignDetailResult, Response response) {
                                                    super.success(campaignDetailResult, response);
                                                }

                                                @Override
                                                public void failure(RetrofitError retrofitError) {
                                                    super.failure(retrofitError);
                                                }
                                            });

                                            // The beauty detail opens only when the current
                                            // group's visible view belongs to a HomePageActivity;
                                            // otherwise only the logging request is sent.
                                            FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) PageTabActivity.this.getCurrentActivity();
                                            if (fastNailGroupActivity.getCurrentView() != null && fastNailGroupActivity.getCurrentView().getContext() instanceof HomePageActivity) {
                                                HomePageActivity h = (HomePageActivity) fastNailGroupActivity.getCurrentView().getContext();
                                                h.gotoBeautyDetai(campaignResult.getCampaignList().get(0).getId());
                                            }
                                        }

                                        dialog.dismiss();
                                    }
                                });
                                v.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.setContentView(v);
                                dialog.show();
                                DisplayMetrics metrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            }

                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            Loading.hide();
                            super.failure(retrofitError);
                        }
                    });
                }
            }
        }



        // Open the user tab for a pending order, the order history or the mission page.
        if (getOrderId() != null) {
            // At most one of these three launches happens, checked in this order, and each first
            // registers this activity in UserTabActivity._pageTabActivity. A pending order or the
            // order history opens index 1, and a mission opens index 2.
            Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
            UserTabActivity._pageTabActivity = this;
            intent.putExtra("index", 1);
            intent.putExtra("order_id", getOrderId());
            intent.putExtra("current_tab", tabHost.getCurrentTab());
            startActivity(intent);
        } else if (isOrderHistory()) {
            Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
            UserTabActivity._pageTabActivity = this;
            intent.putExtra("index", 1);
            intent.putExtra("isOrderHistory", true);
            startActivity(intent);
        } else if (isMission()) {
            Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
            UserTabActivity._pageTabActivity = this;
            intent.putExtra("index", 2);
            intent.putExtra("isMission", true);
            startActivity(intent);

        }

        // Keeps a static reference to this activity on the application class.
        FastNailApplication.sPageTabActivity = this;

        //-----------------------------------
        // begin change interactive Header
        //-----------------------------------
        catchChangeHeaderTab();
        //end change

        if (FastNailApplication.isOpenMyFavoriteFromDeeplink) {
            // Each deep link to a user page is served by clicking the matching header button, so
            // changePage's login checks still apply.
            FastNailApplication.isOpenMyFavoriteFromDeeplink = false;
            findViewById(R.id.btnPage1).performClick();
        }

        if (FastNailApplication.isOpenMyOrderFromDeeplink
                || FastNailApplication.isOpenMyEtcFromDeeplink || FastNailApplication.isOpenMyProfileFromDeeplink) {
            findViewById(R.id.btnPage2).performClick();
        }

        if (FastNailApplication.isOpenMyPointFromDeeplink) {
            FastNailApplication.isOpenMyPointFromDeeplink = false;
            findViewById(R.id.btnPage3).performClick();
        }

        // For logged-in users, the stored profile is refreshed from the server and sent to Repro.
        if (getFastNailApplication().getUserPrefs().isLoggedIn()) {
            getUserDetailForUpdateUserProfileToRepro();
        }

        // The upcoming-order check is skipped when the activity was started with RESTART_ACTIVITY
        // set to true.
        if (UserSharedPreferences.getInstance(this).isLoggedIn() && !getIntent().getBooleanExtra("RESTART_ACTIVITY", false)) {
            callAPIForCheckUserOrdered();
        }
    }

    /**
     * Fetches the app config and shows the upcoming-order popup only when the config has an order,
     * an image URL and an enable flag of 1, and the activity is not finishing by the time the
     * response arrives.
     */
    private void callAPIForCheckUserOrdered() {
        getFastNailApplication().getFastNailService().getConfig(new FastNailCallback<ConfigResponse>(getParent()) {
            @Override
            public void success(ConfigResponse response, Response response2) {
                super.success(response, response2);
                if (response.getSetting().getTopOrdercheck() != null && response.getSetting().getTopOrdercheckPopupImageUrl() != null && response.getSetting().getTopOrdercheckPopupIsEnable() == 1 && !isFinishing()) {
                    showPopupForUserOrdered(response);
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Builds a full-screen popup that describes the user's reserved order. Its buttons open the
     * order detail or the QR login screen in UserTabActivity, or simply close the popup.
     */
    private void showPopupForUserOrdered(final ConfigResponse response) {
        final TopOrderCheckModel topOrderCheckModel = response.getSetting().getTopOrdercheck();
        final String imageUrl = response.getSetting().getTopOrdercheckPopupImageUrl();
        final Dialog dialog = new Dialog(this, R.style.DialogThemeFullScreen);
        View v = LayoutInflater.from(this).inflate(R.layout.popup_for_user_ordered, null);
        ImageView image = (ImageView) v.findViewById(R.id.img_image);
        final View loading = v.findViewById(R.id.loading);
        // NO_CACHE makes Picasso skip its memory cache for this load; the loading view is hidden
        // whether the image loads or fails.
        Picasso.with(this) //
                .load(imageUrl) //
                .networkPolicy(NetworkPolicy.NO_CACHE) //
                .into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        loading.setVisibility(View.GONE);
                    }
                });
        TextView txtPopupContent = (TextView) v.findViewById(R.id.txt_popup_content);

        // Formats the month and day with the localized month and day suffixes, followed by the
        // weekday, using the Japanese locale and the app's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM" + getString(R.string.title_month) + "dd" + getString(R.string.title_day) + "(E)", Locale.JAPAN);
        sdf.setTimeZone(FastNailApplication.TIME_ZONE);

        // The reservation date is in seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic; for example, 1,700,000,000 seconds times 1000 would exceed the int maximum
        // of 2,147,483,647.
        txtPopupContent.setText(getString(R.string.label_popup_for_user_ordered_content, sdf.format(new Date(topOrderCheckModel.getReservationDate() * 1000L)), topOrderCheckModel.getShopName()));
        final PageTabActivity context = this;
        v.findViewById(R.id.btn_go_to_order).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
                // The order id travels as a string extra, with the flag asking UserTabActivity to
                // open the order detail.
                intent.putExtra("ORDER_ID", topOrderCheckModel.getId() + "");
                intent.putExtra("EXTRA_GO_TO_ORDER_DETAIL", true);
                UserTabActivity._pageTabActivity = context;
                intent.putExtra("index", 1);
                intent.putExtra("current_tab", tabHost.getCurrentTab());
                startActivity(intent);
            }
        });

        v.findViewById(R.id.btn_go_to_qr_login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FastNailApplication.isOpenFromQRCodeFromPopupOrder = true;
                String orderId = topOrderCheckModel.getId() + "";
                goToQRCodeLoginView(orderId);
            }
        });
        v.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        final View viewImage = v.findViewById(R.id.view_image);

        // Posted so it runs after layout, when the measured width is known. The image area's
        // height becomes 3/4 of its width; for example, 800 wide gives 600 high.
        v.post(new Runnable() {
            @Override
            public void run() {
                int newHeight = viewImage.getMeasuredWidth() * 3 / 4;
                viewImage.getLayoutParams().height = newHeight;
            }
        });
    }

    /**
     * Opens UserTabActivity at index 1 on the QR login screen. orderId is null when this is
     * reached from the QR scheme, and it is the order's id when reached from the popup.
     */
    private void goToQRCodeLoginView(String orderId) {
        Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
        intent.putExtra("EXTRA_GO_TO_QR_CODE_LOGIN", true);
        intent.putExtra("ORDER_ID", orderId);
        UserTabActivity._pageTabActivity = this;
        intent.putExtra("index", 1);
        intent.putExtra("current_tab", tabHost.getCurrentTab());
        startActivity(intent);
    }

    /**
     * Loads the logged-in user's details by id, stores the returned user in the preferences and
     * sends that profile to Repro; a failure goes only to the base callback.
     */
    private void getUserDetailForUpdateUserProfileToRepro() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(getFastNailApplication().getUserPrefs().getUser().getId()));
        getFastNailApplication().getFastNailService().getUserDetail(params, new FastNailCallback<RegisterResponse>(getParent()) {
            @Override
            public void success(RegisterResponse registerResponse, Response response) {
                super.success(registerResponse, response);
                UserModel user = registerResponse.getUser();
                PageTabActivity.this.getFastNailApplication().getUserPrefs().updateUser(user);
                PageTabActivity.this.getFastNailApplication().updateUserProfileToRepro(user, PageTabActivity.this);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Shows the point total when logged in, "0" when logged in with no stored user, and a point
     * label when logged out; onCreate and onResume both call it.
     */
    public void changeShowPoint() {
        TextView point = (TextView) findViewById(R.id.txtPoint);
        if (getFastNailApplication().isLoggedIn()) {
            UserModel user = getFastNailApplication().getUserPrefs().getUser();
            if (user != null) {
                point.setText(user.getPoint() + "");

            } else {
                point.setText("0");

            }
        } else {
            point.setText(getString(R.string.title_point).toString());
        }
    }

    /**
     * Sets the same logged-in title as onCreate, for callers outside this class.
     */
    public void updateTitle() {
        if (UserSharedPreferences.getInstance(this).isLoggedIn()) {
            ((TextView) findViewById(R.id.txtMyPage)).setText(getString(R.string.title_header_logined));
        }
    }

    /**
     * Selects a tab in three steps: it sets header scrolling for the position, switches the
     * TabHost, then highlights the matching header button.
     */
    public void changeTab(int tabPosition) {
        switch (tabPosition) {
            // Home and gallery let the header collapse with scrolling, while positions 1 and 3 pin
            // it and expand it; any other number leaves the flags unchanged.
            case 0:
                setScrollEnableForHeader(true);
                break;

            case TAB_POSITION_1:
            case TAB_POSITION_3:
                setScrollEnableForHeader(false);
                break;

            case TAB_POSITION_2:
                //GalleryPageActivity
                setScrollEnableForHeader(true);
                break;

            default:
                break;
        }

        if (tabHost != null) {
            tabHost.setCurrentTab(tabPosition);
        }

        changeTabInHeader(tabPosition);
    }


    /**
     * Recolours the bottom indicators so that only the selected tab has the highlight colour and
     * its _selected image, and records a Repro event for that tab. It returns early until
     * createTab has made all four indicators.
     */
    @Override
    public void onTabChanged(String tabId) {
        if (viewTab1 == null || viewTab2 == null || viewTab3 == null || viewTab4 == null)
            return;

        LinearLayout tab1 = (LinearLayout) viewTab1.findViewById(R.id.layoutTab);
        ImageView image1 = (ImageView) viewTab1.findViewById(R.id.imageTab);
        LinearLayout tab2 = (LinearLayout) viewTab2.findViewById(R.id.layoutTab);
        ImageView image2 = (ImageView) viewTab2.findViewById(R.id.imageTab);
        LinearLayout tab3 = (LinearLayout) viewTab3.findViewById(R.id.layoutTab);
        ImageView image3 = (ImageView) viewTab3.findViewById(R.id.imageTab);
        LinearLayout tab4 = (LinearLayout) viewTab4.findViewById(R.id.layoutTab);
        ImageView image4 = (ImageView) viewTab4.findViewById(R.id.imageTab);
        if (tabId.equals(TAB1)) {
            Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_title_home));
            tab1.setBackgroundColor(Color.parseColor("#ff9292"));
            image1.setImageResource(R.drawable.tab1_selected);
            tab2.setBackgroundColor(Color.WHITE);
            image2.setImageResource(R.drawable.tab2);
            tab3.setBackgroundColor(Color.WHITE);
            image3.setImageResource(R.drawable.tab3);
            tab4.setBackgroundColor(Color.WHITE);
            image4.setImageResource(R.drawable.tab4);


        } else if (tabId.equals(TAB2)) {
            Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_action_booking_click));
            tab1.setBackgroundColor(Color.WHITE);
            image1.setImageResource(R.drawable.tab1);
            tab2.setBackgroundColor(Color.parseColor("#ff9292"));
            image2.setImageResource(R.drawable.tab2_selected);
            tab3.setBackgroundColor(Color.WHITE);
            image3.setImageResource(R.drawable.tab3);
            tab4.setBackgroundColor(Color.WHITE);
            image4.setImageResource(R.drawable.tab4);

        } else if (tabId.equals(TAB3)) {
            Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_action_gallery_click));
            tab1.setBackgroundColor(Color.WHITE);
            image1.setImageResource(R.drawable.tab1);
            tab2.setBackgroundColor(Color.WHITE);
            image2.setImageResource(R.drawable.tab2);
            tab3.setBackgroundColor(Color.parseColor("#ff9292"));
            image3.setImageResource(R.drawable.tab3_selected);
            tab4.setBackgroundColor(Color.WHITE);
            image4.setImageResource(R.drawable.tab4);

        } else if (tabId.equals(TAB4)) {
            Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_action_shop_click));
            tab1.setBackgroundColor(Color.WHITE);
            image1.setImageResource(R.drawable.tab1);
            tab2.setBackgroundColor(Color.WHITE);
            image2.setImageResource(R.drawable.tab2);
            tab3.setBackgroundColor(Color.WHITE);
            image3.setImageResource(R.drawable.tab3);
            tab4.setBackgroundColor(Color.parseColor("#ff9292"));
            image4.setImageResource(R.drawable.tab4_selected);
        }

    }

    public void showNotificationPanel() {
        mRlNotification.setVisibility(View.VISIBLE);
    }

    public void hideNotificationPanel() {
        mRlNotification.setVisibility(View.GONE);
    }

    /**
     * Shows the news panel for TAB2 and TAB4 and hides it for any other tab.
     */
    private void setupNotificationPanel(String tabId) {
        if (tabId.equals(TAB2) || tabId.equals(TAB4)) {
            showNotificationPanel();
        } else {
            hideNotificationPanel();
        }
    }

    /**
     * Builds a tab spec whose content is an intent for intentClass and whose indicator is a newly
     * inflated layout_tab view. The view is stored in viewTab1 to viewTab4 according to its tag,
     * and tabs 2 to 4 start unselected on white.
     */
    private TabSpec createTab(final Class<?> intentClass, final String tag, final String label, final int icon) {
        Intent intent = new Intent().setClass(this, intentClass);

        View tabIndicator = LayoutInflater.from(getTabHost().getContext()).inflate(R.layout.layout_tab, null);
        if (tag.equals(TAB1)) {
            viewTab1 = tabIndicator;
        } else if (tag.equals(TAB2)) {
            viewTab2 = tabIndicator;
            LinearLayout tab = (LinearLayout) viewTab2.findViewById(R.id.layoutTab);
            ImageView image = (ImageView) viewTab2.findViewById(R.id.imageTab);
            tab.setBackgroundColor(Color.WHITE);
            image.setImageResource(R.drawable.tab2);

        } else if (tag.equals(TAB3)) {
            viewTab3 = tabIndicator;
            LinearLayout tab = (LinearLayout) viewTab3.findViewById(R.id.layoutTab);
            ImageView image = (ImageView) viewTab3.findViewById(R.id.imageTab);
            tab.setBackgroundColor(Color.WHITE);
            image.setImageResource(R.drawable.tab3);

        } else if (tag.equals(TAB4)) {
            viewTab4 = tabIndicator;
            LinearLayout tab = (LinearLayout) viewTab4.findViewById(R.id.layoutTab);
            ImageView image = (ImageView) viewTab4.findViewById(R.id.imageTab);
            tab.setBackgroundColor(Color.WHITE);
            image.setImageResource(R.drawable.tab4);
        }
        return getTabHost().newTabSpec(tag).setIndicator(tabIndicator)
                .setContent(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().remove("order_id");
        }
        // If a UserTabActivity registered itself in userTabActivity, it is finished together with
        // this activity.
        if (userTabActivity != null) {
            userTabActivity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the point display each time the activity comes back to the front.
        changeShowPoint();
    }

    public void page(View v) {
        changePage(v);
    }

    /**
     * Asks a logged-out user to log in. OK opens LoginActivity with isFirstOpen false and cancel
     * only closes; the dialog is 4/5 of the screen wide, for example 864 on a 1080-pixel screen.
     */
    public void checkLogin() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_confirm, null);
        view.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.putExtra("isFirstOpen", Boolean.valueOf(false));
                startActivity(i);
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (metrics.widthPixels * 4) / 5;
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Maps each header button to a UserTabActivity index: btnPage1 to 0 and btnPage3 to 2, both
     * behind a login check, and btnPage2 to 1 with no check. Each launch passes the current tab
     * and registers this activity first.
     */
    private void changePage(View v) {
        switch (v.getId()) {
            case R.id.btnPage1:
                Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_action_favorite_click));
                if (!getFastNailApplication().isLoggedIn()) {
                    checkLogin();
                } else {
                    Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
                    UserTabActivity._pageTabActivity = this;
                    intent.putExtra("index", 0);
                    intent.putExtra("current_tab", tabHost.getCurrentTab());
                    startActivity(intent);
                }
                break;

            case R.id.btnPage2:
                Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_action_my_page_click));
                Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
                UserTabActivity._pageTabActivity = this;
                intent.putExtra("index", 1);
                intent.putExtra("current_tab", tabHost.getCurrentTab());
                startActivity(intent);
                break;

            case R.id.btnPage3:
                Repro.track(getString(R.string.repro_title_home) + " " + getString(R.string.repro_action_point_click));
                if (!getFastNailApplication().isLoggedIn()) {
                    checkLogin();
                } else {
                    Intent i = new Intent(getApplicationContext(), UserTabActivity.class);
                    UserTabActivity._pageTabActivity = this;
                    i.putExtra("index", 2);
                    i.putExtra("current_tab", tabHost.getCurrentTab());
                    startActivity(i);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks for confirmation before leaving. Only OK runs the default back handling, called through
     * PageTabActivity.super because the call sits inside the listener.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.message_exit));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                PageTabActivity.super.onBackPressed();
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.title_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Has the application update the point total whenever this activity leaves the front.
        getFastNailApplication().updatePoint();
    }

    @Override
    public void onClick(View v) {
        // The arrow button and a header tap toggle the panel by its tag: a raised panel lowers,
        // anything else rises. The full distance from getTranslateY is used because the panel is
        // at rest.
        switch (v.getId()) {
            case R.id.ibtn_show_notification:
            case R.id.rl_header:
                if (mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                    afterClickNotificationCover(getTranslateY());

                } else {
                    afterClickShowNotification(getTranslateY());
                }
                break;

            case R.id.v_notification_cover:
                break;

            default:
                break;
        }
    }

    /**
     * Raises the panel: the slide moves it translateY pixels up from where it is drawn, the cover
     * fades in to 1 and the list starts scrolling. A Repro event is recorded only on tab position
     * 1.
     */
    private void afterClickShowNotification(float translateY) {
        if (tabHost.getCurrentTab() == 1) {
            Repro.track(getString(R.string.repro_title_booking_online) + " " + getString(R.string.repro_action_notification_click));
        }
        slideUp(mRlNotification, 0, -translateY);
        alphaAnimation(mVNotificationCover, 1f);
        mLvNotification.setScrollable(true);
    }

    /**
     * Lowers the panel by translateY pixels, fades the cover to 0.01 and stops list scrolling; a
     * Repro event is recorded only on tab position 1.
     */
    private void afterClickNotificationCover(float translateY) {
        if (tabHost.getCurrentTab() == 1) {
            Repro.track(getString(R.string.label_notification) + " " + getString(R.string.repro_action_point_close_click));
        }
        slideDown(mRlNotification, 0, translateY);
        alphaAnimation(mVNotificationCover, 0.01f);
        mLvNotification.setScrollable(false);
    }

    /**
     * Moves the panel by setting the spring's target; the listener from setSpringRebound applies
     * each step to translationY.
     */
    private void springNotificationPanel(float currentValue) {
        mSpring.setEndValue(currentValue);
    }

    /**
     * Fades v from its current alpha to endAlpha over 200 ms. When the fade ends, the panel tag
     * becomes NOTIFICATION_UP only for exactly 1 and NOTIFICATION_DOWN only for exactly 0.01, so
     * callers must pass one of those values for the tag to change.
     */
    private void alphaAnimation(final View v, final float endAlpha) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", v.getAlpha(), endAlpha);
        anim.setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                super.onAnimationEnd(arg0);
                v.clearAnimation();
                v.setAlpha(endAlpha);
                if (endAlpha == 1.f) {
                    mRlNotification.setTag(NOTIFICATION_UP);

                } else if (endAlpha == 0.01f) {
                    mRlNotification.setTag(NOTIFICATION_DOWN);

                }
            }
        });
        anim.start();
    }

    /**
     * Plays a 200 ms view animation from startY to endY relative to where the panel is drawn.
     * fillAfter is false, so at the end the real translationY is set to -getTranslateY(), the
     * raised rest position, whatever distance was animated.
     */
    private void slideUp(final View v, final float startY, final float endY) {
        mIsAnimating = true;
        TranslateAnimation animation = new TranslateAnimation(0, 0, startY, endY);
        animation.setDuration(200);
        animation.setFillAfter(false);
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewHelper.setTranslationY(v, -getTranslateY());
                v.clearAnimation();
                mIbtnShowNotification.setImageResource(R.drawable.down_arrow);
                mIsAnimating = false;
            }
        });
        v.startAnimation(animation);
    }

    /**
     * Mirrors slideUp: after 200 ms the real translationY is set to 0, the lowered rest position,
     * and the button shows the up arrow.
     */
    private void slideDown(final View v, final float startY, final float endY) {
        mIsAnimating = true;
        TranslateAnimation animation = new TranslateAnimation(0, 0, startY, endY);
        animation.setDuration(200);
        animation.setFillAfter(false);
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewHelper.setTranslationY(v, 0);
                v.clearAnimation();
                mIsAnimating = false;
                mIbtnShowNotification.setImageResource(R.drawable.up_arrow);
            }
        });
        v.startAnimation(animation);
    }

    /**
     * Spins the view half a turn about its centre in 200 ms at constant speed, then shows the
     * arrow that matches the panel tag; the cast requires v to be an ImageButton.
     */
    private void rotateAnimation(final View v) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(200);
        rotateAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                    ((ImageButton) v).setImageResource(R.drawable.down_arrow);

                } else {
                    ((ImageButton) v).setImageResource(R.drawable.up_arrow);
                }
                v.clearAnimation();
            }
        });
        v.startAnimation(rotateAnimation);
    }

    /**
     * @return the from y-delta value
     */
    private int getTranslateY() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int bottomMargin = ((ViewGroup.MarginLayoutParams) mRlNotification.getLayoutParams()).bottomMargin;
        int viewHeight = mRlNotification.getLayoutParams().height;

        // Distance in pixels between the lowered and raised positions: half the screen height
        // minus half the panel's layout height minus its bottom margin. Example: a screen of 1920,
        // height 800 and margin 100 give 960 + 400 - 800 - 100 = 460.
        return (screenHeight / 2 + viewHeight / 2 - viewHeight) + -bottomMargin;
    }

    /**
     * Creates the empty shared list, attaches the adapter and sets up load-more paging on it; item
     * taps do nothing.
     */
    private void initListNotification() {
        mNews = new ArrayList<Data>();
        mNotificationAdapter = new NotificationAdapter(this, mNews);
        mLvNotification.setAdapter(mNotificationAdapter);
        mLvNotification.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
            }
        });
        mNotificationAdapter.setOnLoadMore(new NotificationAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops once every item the server reported has loaded. Example with a total of 25
                // and a limit of 10: pages 1, 2 and 3 bring the list to 25, and later calls return
                // here.
                if (mNews.size() >= mMaxNews) {
                    return;
                }

                int page = mPage + 1;
                getNew(page, mLimit);
            }
        });
    }

    /**
     * Requests one page of news that is not disabled, newest publish date first. Errors are
     * printed, whether the request fails or throws while being built.
     */
    private void getNew(final int page, final int limit) {
        try {
            HashMap<String, String> params = new HashMap<>();

            params.put("disable", String.valueOf(0));
            params.put("sort", "publish_date-desc");
            params.put("page", String.valueOf(page));
            params.put("limit", String.valueOf(limit));

            getFastNailApplication().getFastNailService().getNews(params, new FastNailCallback<NewObject>(this) {
                @Override
                public void success(NewObject newObject, Response response) {
                    super.success(newObject, response);

                    // The page number, the total and the items are taken only on success, and the
                    // items are appended rather than replacing earlier pages.
                    mPage = page;
                    mMaxNews = newObject.getBody().getTotal();
                    mNews.addAll(newObject.getBody().getData());
                    mNotificationAdapter.notifyDataSetChanged();
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    super.failure(error);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param v is animated view
     */
    private void setSpringRebound(final View v) {
        // Creates the spring whose every update sets v's translationY to the spring's current
        // value, configured with tension 500 and friction 30 from the constants.
        mSpringSystem = SpringSystem.create();
        mSpring = mSpringSystem.createSpring();
        mSpring.addListener(new SpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                ViewHelper.setTranslationY(v, value);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
            }

            @Override
            public void onSpringActivate(Spring spring) {
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
            }
        });
        SpringConfig config = new SpringConfig(TENSION, DAMPER);
        mSpring.setSpringConfig(config);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.rl_header) {
            // Every header event also goes to the gesture detector, but the return value of
            // onTouch does not depend on it.
            mGestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mContactY = event.getRawY();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Lowered panel dragged up: with d as raw Y minus mContactY and T as
                    // getTranslateY(), it follows the finger while 0 > d > -T and is held at -T
                    // beyond that.
                    if (event.getRawY() - mContactY < 0 && event.getRawY() - mContactY > -getTranslateY() && !mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                        ViewHelper.setTranslationY(mRlNotification, event.getRawY() - mContactY);
                        ViewHelper.setTranslationY(mRlNotification, event.getRawY() - mContactY);

                    } else if (event.getRawY() - mContactY < -getTranslateY() && !mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                        ViewHelper.setTranslationY(mRlNotification, -getTranslateY());
                    }
                    // Raised panel dragged down: it sits at -T + d while 0 < d < T and goes to 0
                    // beyond T.
                    if (event.getRawY() - mContactY > 0 && event.getRawY() - mContactY < getTranslateY() && mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                        ViewHelper.setTranslationY(mRlNotification, -getTranslateY() + (event.getRawY() - mContactY));

                    } else if (event.getRawY() - mContactY > getTranslateY() && mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                        ViewHelper.setTranslationY(mRlNotification, 0);
                    }
                    Log.e("rawY - contactY", "" + (event.getRawY() - mContactY));
                    // The cover's alpha follows the drag: a full travel of T sets the end value
                    // directly, otherwise the fraction travelled is used. Example: with T = 460, a
                    // lowered panel dragged up 230 gives 230 / 460 = 0.5.
                    if (Math.abs(event.getRawY() - mContactY) >= getTranslateY()) {
                        if (event.getRawY() - mContactY > 0 && (mRlNotification.getTag().equals(NOTIFICATION_UP))) {
                            mVNotificationCover.setAlpha(0.01f);

                        } else if (event.getRawY() - mContactY < 0 && mRlNotification.getTag().equals(NOTIFICATION_DOWN)) {
                            mVNotificationCover.setAlpha(1.f);
                        }
                    } else {
                        if (event.getRawY() - mContactY > 0 && (mRlNotification.getTag().equals(NOTIFICATION_UP))) {
                            mVNotificationCover.setAlpha((getTranslateY() - Math.abs(event.getRawY() - mContactY)) / getTranslateY());

                        } else if (event.getRawY() - mContactY < 0 && mRlNotification.getTag().equals(NOTIFICATION_DOWN)) {
                            mVNotificationCover.setAlpha(Math.abs(event.getRawY() - mContactY) / getTranslateY());
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    if (mIsAnimating) {
                        return false;
                    }
                    // A drag of more than 5 pixels against the panel's direction, up while raised
                    // or down while lowered, is ignored on release.
                    if (event.getRawY() - mContactY < -5 && mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                        return false;
                    }
                    if (event.getRawY() - mContactY > 5 && mRlNotification.getTag().equals(NOTIFICATION_DOWN)) {
                        return false;
                    }
                    //Check click
                    if (event.getRawY() - mContactY > -5 && event.getRawY() - mContactY < 5) {
                        // Movement under 5 pixels either way counts as a tap and toggles the panel
                        // through onClick.
                        onClick(v);
                        return false;
                    }
                    // Rise when a lowered panel moved more than a quarter of its height, or a
                    // raised panel moved less; the value passed is the distance still to animate.
                    // Example: T = 460, height 800, lowered panel dragged up 300: 300 > 200, so it
                    // animates the remaining 460 - 300 = 160 pixels up.
                    if (Math.abs(event.getRawY() - mContactY) > mRlNotification.getHeight() / 4 && !mRlNotification.getTag().equals(NOTIFICATION_UP)
                            || Math.abs(event.getRawY() - mContactY) < mRlNotification.getHeight() / 4 && mRlNotification.getTag().equals(NOTIFICATION_UP)) {

                        Log.e("Touch", "show up!!!");
                        if (event.getRawY() - mContactY > 0) {
                            afterClickShowNotification(Math.abs(event.getRawY() - mContactY));

                        } else {
                            if (Math.abs(event.getRawY() - mContactY) > getTranslateY()) {
                                afterClickShowNotification(0);
                            } else {
                                afterClickShowNotification(Math.abs((-getTranslateY() - (event.getRawY() - mContactY))));
                            }
                        }

                    } else if (Math.abs(event.getRawY() - mContactY) > mRlNotification.getHeight() / 4 && mRlNotification.getTag().equals(NOTIFICATION_UP)
                            || Math.abs(event.getRawY() - mContactY) < mRlNotification.getHeight() / 4 && !mRlNotification.getTag().equals(NOTIFICATION_UP)) {

                        // Lower when a raised panel moved more than a quarter of its height, or a
                        // lowered one moved less. Example: a lowered panel dragged up 100 with
                        // height 800 has 100 < 200, so it slides the 100 pixels back down to rest.
                        Log.e("Touch", "show down!!!");
                        if (Math.abs(-(event.getRawY() - mContactY)) > 5) {
                            if (event.getRawY() - mContactY > 0) {
                                if (event.getRawY() - mContactY > getTranslateY()) {
                                    afterClickNotificationCover(0);
                                } else {
                                    afterClickNotificationCover(getTranslateY() - (event.getRawY() - mContactY));
                                }
                            } else {
                                afterClickNotificationCover(-(event.getRawY() - mContactY));
                            }
                        } else {
                            // At exactly 5 pixels of movement the full distance T is animated.
                            afterClickNotificationCover(getTranslateY());
                        }
                    }
                    break;
                }
            }

        } else if (v.getId() == R.id.v_notification_cover) {
            // The cover lowers only a raised panel, and never while a slide runs; in those cases
            // the touch is not consumed.
            if (mIsAnimating) {
                return false;
            }
            if (!mRlNotification.getTag().equals(NOTIFICATION_UP)) {
                return false;
            }
            afterClickNotificationCover(getTranslateY());
        }
        // Header and cover touches that reach here are consumed, which keeps the rest of a header
        // gesture coming after ACTION_DOWN.
        return true;
    }

    // Gesture detection
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returns true for a fling against the panel's direction, up while raised or down while
         * lowered, or for any vertical speed above 50 pixels per second; otherwise it returns
         * false.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if ((e2.getRawY() - e1.getRawY() < 0) && (mRlNotification.getTag().equals(NOTIFICATION_UP)) || (e2.getRawY() - e1.getRawY() > 0) && (mRlNotification.getTag().equals(NOTIFICATION_DOWN))
                    ) {
                return true;
            }
            if (Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                Log.e("Notification fling up", "Flinging upppp!");
                return true;
            } else if (((e2.getY() - e1.getY()) > SWIPE_MIN_DISTANCE) && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                Log.e("Notification fling down", "Flinging downnnnn!");
                return true;
            }
            return false;
        }
    }

    /**
     * Resets all four header tab buttons to white with plain images, then highlights the one at
     * tabPosition.
     */
    private void changeTabInHeader(int tabPosition) {

        LinearLayout tab1 = (LinearLayout) findViewById(R.id.v_header_tab_0).findViewById(R.id.layoutTab);
        ImageView image1 = (ImageView) findViewById(R.id.v_header_tab_0).findViewById(R.id.imageTab);
        LinearLayout tab2 = (LinearLayout) findViewById(R.id.v_header_tab_1).findViewById(R.id.layoutTab);
        ImageView image2 = (ImageView) findViewById(R.id.v_header_tab_1).findViewById(R.id.imageTab);
        LinearLayout tab3 = (LinearLayout) findViewById(R.id.v_header_tab_2).findViewById(R.id.layoutTab);
        ImageView image3 = (ImageView) findViewById(R.id.v_header_tab_2).findViewById(R.id.imageTab);
        LinearLayout tab4 = (LinearLayout) findViewById(R.id.v_header_tab_3).findViewById(R.id.layoutTab);
        ImageView image4 = (ImageView) findViewById(R.id.v_header_tab_3).findViewById(R.id.imageTab);

        //all tab is reset
        tab1.setBackgroundColor(Color.WHITE);
        image1.setImageResource(R.drawable.tab1);
        tab2.setBackgroundColor(Color.WHITE);
        image2.setImageResource(R.drawable.tab2);
        tab3.setBackgroundColor(Color.WHITE);
        image3.setImageResource(R.drawable.tab3);
        tab4.setBackgroundColor(Color.WHITE);
        image4.setImageResource(R.drawable.tab4);

        //with tab is changed
        switch (tabPosition) {
            case TAB_POSITION_0:
                tab1.setBackgroundColor(Color.parseColor("#ff9292"));
                image1.setImageResource(R.drawable.tab1_selected);

                // Home tab selected again: scroll the home page to the top.
                if (isScrollingTop) {
                    Message.obtain(HomePageActivity.handler, HomePageActivity.MSG_TYPE.SCROLL_TO_TOP).sendToTarget();
                }
                // Every other tab clears this flag, so home, then gallery, then home does not
                // scroll; only two home selections in a row do. The initial changeTab(0) in
                // onCreate also sets it.
                isScrollingTop = true;
                // Selecting home always expands the app bar.
                appBarLayout.setExpanded(true);
                break;

            case TAB_POSITION_1:
                tab2.setBackgroundColor(Color.parseColor("#ff9292"));
                image2.setImageResource(R.drawable.tab2_selected);

                isScrollingTop = false;
                break;

            case TAB_POSITION_2:
                tab3.setBackgroundColor(Color.parseColor("#ff9292"));
                image3.setImageResource(R.drawable.tab3_selected);

                isScrollingTop = false;
                appBarLayout.setExpanded(true);
                break;

            case TAB_POSITION_3:
                tab4.setBackgroundColor(Color.parseColor("#ff9292"));
                image4.setImageResource(R.drawable.tab4_selected);

                isScrollingTop = false;
                break;

            default:
                break;
        }
    }

    /**
     * Each header tab button calls changeTab with its position, 0 to 3, matching the order the
     * tabs were added.
     */
    private void catchChangeHeaderTab() {
        findViewById(R.id.v_header_tab_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(0);
            }
        });
        findViewById(R.id.v_header_tab_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(1);
            }
        });

        findViewById(R.id.v_header_tab_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(2);
            }
        });

        findViewById(R.id.v_header_tab_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(3);
            }
        });
    }

    // ----------------------------
    // begin control ui location
    // ----------------------------

    private void setScrollFlagForCollapsingToolbarLayout(int SCROLL_FLAG) {
        // The params are set back on the view so the layout picks up the new flags.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(SCROLL_FLAG);
        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Enabled uses SCROLL with ENTER_ALWAYS, so the toolbar scrolls away with content and returns
     * on any downward scroll. Disabled drops SCROLL so the toolbar stays in place, and expands it
     * with animation.
     */
    public void setScrollEnableForHeader(boolean isEnable) {
        if (isEnable) {
            setScrollFlagForCollapsingToolbarLayout(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            setScrollFlagForCollapsingToolbarLayout(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * The body is empty, and position is ignored.
     */
    public void scrollContentView(int position) {
    }
}
