/*
 * Shows a paged, two-column grid of nail gallery items loaded from the server, with a bar of
 * active search-filter chips and three sort tabs above it. requestData builds the query from one
 * of two sources: the deeplink map held by the application, or the GalleryParameter set by the
 * search screen, checked against the last SearchResult. Each successful page is appended to
 * galleryItemList, which the adapter displays. reloadData restarts at page 1, and the scroll
 * listener calls loadMore for each next page until an empty page sets mIsFullData. The isLoading
 * flag allows one request in flight, and currentTab, sortDesc and isSurveyNailId together decide
 * the sort parameter.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.GalleryAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.gallery.GalleryItem;
import town.fastnail.fastnail.gallery.GalleryParameter;
import town.fastnail.fastnail.gallery.GalleryResult;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailResult;
import town.fastnail.fastnail.search.SearchBarItem;
import town.fastnail.fastnail.search.SearchColors;
import town.fastnail.fastnail.search.SearchDesign;
import town.fastnail.fastnail.search.SearchGenres;
import town.fastnail.fastnail.search.SearchImageItem;
import town.fastnail.fastnail.search.SearchPrices;
import town.fastnail.fastnail.search.SearchResult;
import town.fastnail.fastnail.search.SearchScenes;
import town.fastnail.fastnail.search.SearchTag;
import town.fastnail.fastnail.search.SearchTagItem;

public class GalleryActivity extends FastNailActivity {

    /**
     * Ids accepted by changeTabSort to choose which tab view to click; they are not view ids,
     * unlike currentTab.
     */
    public static final int TAB_SORT_RECOMMEND = 1; // Sort 人気順
    public static final int TAB_SORT_RANK = 2; // Sort 人気ネイル
    public static final int TAB_SORT_PRICE = 3; // Sort 低価格順

    /**
     * Set to the most recently created instance in onCreate and never cleared in this class.
     */
    public static GalleryActivity sGalleryActivity;
    /**
     * Set by updateSearchConditionView; its mSearchTagItemListAll is read there when marking
     * selected tags.
     */
    private static SearchActivity sSearchActivity;
    /**
     * Filled in by a caller before this activity starts. onCreate copies it into
     * bookingConfirmActivity and then nulls it, so a later instance does not pick up the same one.
     */
    public static BookingConfirmActivity _bookingConfirmActivity;

    private Context context;
    /**
     * Page size, sent as "limit" with every request.
     */
    private static final int DEFAULT_LIMIT = 20;
    private GridLayoutManager mGridLayoutManager;
    private ArrayList<GalleryItem> galleryItemList = new ArrayList<GalleryItem>();
    /**
     * Last successful response; updateData sets it back to null.
     */
    private GalleryResult _galleryResult = null;
    /**
     * True from sending a request until its success or failure. While it is set, requestData sends
     * nothing and loadMore returns early. reloadData and updateData force it to false so that a
     * new query always goes out.
     */
    private boolean isLoading = false;
    private BookingConfirmActivity bookingConfirmActivity = null;
    public NailDetailResult _nailDetailResult = null;
    public int currentId = -1;

    /**
     * Filter catalogue from the search screen, stored by updateSearchConditionView. Until it is
     * set, requestData sends no design, price, scene, genre, color or tag filters. Once it is set,
     * only ids present in it are sent.
     */
    private SearchResult mSearchResult;
    /**
     * Tags already shown in the search bar. addSearchBarItem uses its size to pick how a tag chip
     * is drawn, and clearClick empties it.
     */
    public ArrayList<SearchTagItem> searchTagItemList = new ArrayList<>(); // list tag đã chọn
    /**
     * While true, the locally stored campaign id is left out of requests; updateData resets it to
     * false.
     */
    public boolean isChangeFilter = false;
    private UserModel userModel;
    public OrderItem orderitem;
    /**
     * Built as "field-DIRECTION", e.g. "created-DESC" on first load for a user without a survey
     * id, "point-DESC" with one, or "rank-ASC" or "price-DESC" after a tab tap. It is not sent
     * with a keyword search.
     */
    private String sort;

    /**
     * View id of the selected tab, starting at the recommend tab; sortClick and requestData
     * compare against it.
     */
    private int currentTab = R.id.txt_recommend;
    private GalleryParameter galleryParameter;
    /**
     * Set in onCreate when the stored user has a survey nail id. It switches the recommend sort
     * from "created" to "point" and adds survey_nail_id to every request.
     */
    private boolean isSurveyNailId = false;
    /**
     * Flipped by sortClick when the already selected tab is tapped again.
     */
    private boolean sortDesc = true; //true = desc | false = asc
    /**
     * Set by showAllNailRanking so that the next sortClick starts ascending instead of descending;
     * sortClick clears it right away.
     */
    private boolean mIsSortAscFromMoreRanking = false;
    private GalleryAdapter mGalleryAdapter = null;
    private RecyclerView mRcvGallery = null;

    private static final String S_SORT_POINT = "point";
    private static final String S_SORT_CREATED = "created";
    private static final String S_SORT_DESC = "DESC";
    private static final String S_SORT_ASC = "ASC";

    // Page of the gallery to load, starts at 1 and grows on load more
    private int mPage = 1;
    /**
     * Set when a page returns a total of 0, which stops the scroll listener from calling loadMore.
     * requestData clears it at the start of each request it sends.
     */
    private boolean mIsFullData;

    private SwipeRefreshLayout swipeRefreshLayout;

    public GalleryParameter getGalleryParameter() {
        return galleryParameter;
    }

    public void setGalleryParameter(GalleryParameter galleryParameter) {
        this.galleryParameter = galleryParameter;
    }

    public BookingConfirmActivity getBookingConfirmActivity() {
        return bookingConfirmActivity;
    }

    public void setBookingConfirmActivity(
            BookingConfirmActivity bookingConfirmActivity) {
        this.bookingConfirmActivity = bookingConfirmActivity;
    }

    /**
     * Sets up the grid, pull-to-refresh and user state, then reads intent extras and picks the
     * first sort. It then queues the first action: either opening the search screen for a deeplink
     * or requesting page 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Must run before the static field is nulled below, or the handed-over instance would be
        // lost.
        setBookingConfirmActivity(_bookingConfirmActivity);
        if (fastNailApplication.sPageTabActivity != null) {
            fastNailApplication.sPageTabActivity.setScrollEnableForHeader(true);
        }
        sGalleryActivity = this;
        // Cleared once copied, so the next GalleryActivity starts without it.
        _bookingConfirmActivity = null;
        context = this;
        // Get from Prefs
        userModel = fastNailApplication.getUserPrefs().getUser();

        // Listener
        mRcvGallery = findViewById(R.id.rcv_gallery);
        // Two items per row.
        mGridLayoutManager = new GridLayoutManager(context, 2);
        mRcvGallery.setLayoutManager(mGridLayoutManager);
        // Built over galleryItemList; later code changes that list and then calls
        // notifyDataSetChanged.
        mGalleryAdapter = new GalleryAdapter(galleryItemList, this);
        mRcvGallery.setAdapter(mGalleryAdapter);
        mRcvGallery.setNestedScrollingEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reloadData shows its own loading dialog, so the pull indicator is turned off at
                // once rather than when the response arrives.
                reloadData();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The bar has no chips yet at this point, so this shows the plain search button and hides
        // the condition view.
        updateClearSearchButton();

        // Get dữ liệu
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("NailDetailResult") != null) {
            // A nail detail, and the order item sent with it, are kept in public fields only when
            // the detail extra is present.
            _nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
            orderitem = (OrderItem) getIntent().getExtras().getSerializable("nailOrderItem");
        }

        if (userModel != null && !TextUtils.isEmpty(userModel.getSurveyNailId())) {
            isSurveyNailId = true;
        }

        // First sort, e.g. "point-DESC" for a user with a survey id, otherwise "created-DESC".
        sort = (isSurveyNailId ? S_SORT_POINT : S_SORT_CREATED) + "-" + (sortDesc ? S_SORT_DESC : S_SORT_ASC);

        // Compares the flags for equality, not as a bit test. Only an intent whose sole flag is
        // CLEAR_TOP skips loading; any other flag set takes the normal path.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            // do nothing
        } else {
            if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("GalleryParameter") != null) {
                setGalleryParameter((GalleryParameter) getIntent().getExtras().getSerializable("GalleryParameter"));
            }
            // For a deeplink search, the filters are rebuilt from the link's map and the search
            // screen is opened. requestData's deeplink branch sends the raw map itself.
            if (FastNailApplication.isOpenSearchFromDeeplink) {
                galleryParameter = new GalleryParameter();
                putHashmapDataFromDeeplinkToGalleryParameter();
                // post defers the call until after onCreate returns, so it runs on the UI thread
                // once the view is attached.
                findViewById(R.id.rcv_gallery).post(new Runnable() {
                    @Override
                    public void run() {
                        searchClick(findViewById(R.id.btn_search_gray));
                    }
                });
            } else {
                findViewById(R.id.rcv_gallery).post(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                });
            }

            // isOpenSearchConditionFromDeeplink -> mở màn hình SearchActivity cho người dùng change Search Condition
            if (FastNailApplication.isOpenSearchConditionFromDeeplink) {
                // The flag is reset so the search screen opens only once per deeplink.
                FastNailApplication.isOpenSearchConditionFromDeeplink = false;
                findViewById(R.id.rcv_gallery).post(new Runnable() {
                    @Override
                    public void run() {
                        searchClick(findViewById(R.id.btn_search_gray));
                    }
                });
            }
        }
        ((FastNailGroupActivity) getParent()).removeActivty("TwoHandActivity");

        // These tab views are used by sortClick and changeTabSort. They are looked up here, before
        // any of the posted actions run.
        txtRecommend = findViewById(R.id.txt_recommend);
        txtRanking = findViewById(R.id.txt_ranking);
        txtPrice = findViewById(R.id.txt_price);

        // Attaches the scroll listener that drives paging.
        catchScrollGridView();
    }

    /**
     * Turns the comma-separated values of the deeplink map into typed filters in galleryParameter,
     * which onCreate has just created. Each part is parsed on its own, and a part that is not an
     * integer is logged and skipped, so "3,x,5" yields ids 3 and 5. An empty value splits into one
     * empty part, which fails to parse and adds nothing.
     */
    private void putHashmapDataFromDeeplinkToGalleryParameter() {
        if (getFastNailApplication().getHashMapSearchFromLink().containsKey("hf_section")) {
            String hfSection = getFastNailApplication().getHashMapSearchFromLink().get("hf_section");
            try {
                // A bad number leaves hf_section as it was in the new parameter.
                int hfSectionInt = Integer.parseInt(hfSection);
                galleryParameter.setHfSection(hfSectionInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getFastNailApplication().getHashMapSearchFromLink().containsKey("design_id")) {
            String designId = getFastNailApplication().getHashMapSearchFromLink().get("design_id");
            // e.g. "12,15" adds two SearchDesign objects with ids 12 and 15.
            ArrayList<String> designIdList = new ArrayList<>(Arrays.asList(designId.split(",")));
            for (String s : designIdList) {
                try {
                    int designIdInt = Integer.parseInt(s);
                    SearchDesign searchDesign = new SearchDesign();
                    searchDesign.setId(designIdInt);
                    galleryParameter.addSearchDesign(searchDesign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (getFastNailApplication().getHashMapSearchFromLink().containsKey("price")) {
            String price = getFastNailApplication().getHashMapSearchFromLink().get("price");
            ArrayList<String> priceList = new ArrayList<>(Arrays.asList(price.split(",")));
            for (String s : priceList) {
                try {
                    int priceInt = Integer.parseInt(s);
                    SearchPrices searchPrice = new SearchPrices();
                    searchPrice.setKey(priceInt);
                    galleryParameter.addSearchPrices(searchPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (getFastNailApplication().getHashMapSearchFromLink().containsKey("scene_id")) {
            String scene = getFastNailApplication().getHashMapSearchFromLink().get("scene_id");
            ArrayList<String> sceneList = new ArrayList<>(Arrays.asList(scene.split(",")));
            for (String s : sceneList) {
                try {
                    int sceneInt = Integer.parseInt(s);
                    SearchScenes searchScene = new SearchScenes();
                    searchScene.setId(sceneInt);
                    galleryParameter.addSearchScenes(searchScene);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (getFastNailApplication().getHashMapSearchFromLink().containsKey("genre_id")) {
            String genreId = getFastNailApplication().getHashMapSearchFromLink().get("genre_id");
            ArrayList<String> genreIdList = new ArrayList<>(Arrays.asList(genreId.split(",")));
            for (String s : genreIdList) {
                try {
                    int genreIdInt = Integer.parseInt(s);
                    SearchGenres searchGenre = new SearchGenres();
                    searchGenre.setId(genreIdInt);
                    galleryParameter.addSearchGenres(searchGenre);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (getFastNailApplication().getHashMapSearchFromLink().containsKey("color_id")) {
            String colorId = getFastNailApplication().getHashMapSearchFromLink().get("color_id");
            ArrayList<String> colorIdList = new ArrayList<>(Arrays.asList(colorId.split(",")));
            for (String s : colorIdList) {
                try {
                    int colorIdInt = Integer.parseInt(s);
                    SearchColors searchColor = new SearchColors();
                    searchColor.setId(colorIdInt);
                    galleryParameter.addSearchColors(searchColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (getFastNailApplication().getHashMapSearchFromLink().containsKey("tag_id")) {
            String tagId = getFastNailApplication().getHashMapSearchFromLink().get("tag_id");
            ArrayList<String> tagIdList = new ArrayList<>(Arrays.asList(tagId.split(",")));
            ArrayList<SearchTagItem> list = new ArrayList<>();
            for (String s : tagIdList) {
                try {
                    int tagIdInt = Integer.parseInt(s);
                    SearchTag tag = new SearchTag();
                    tag.setId(tagIdInt);
                    // Tags are wrapped as unselected items, and the whole list replaces the tag
                    // list once the loop ends.
                    SearchTagItem searchTagItem = new SearchTagItem(this, tag, false);
                    list.add(searchTagItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            galleryParameter.setSearchTagList(list);
        }
    }

    // Check bấm nút edit để quay về GalleryActivity
    public boolean getIsEditNail() {
        // getBoolean returns false when the key is absent, as does the no-extras case.
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getBoolean("isEditNail");
        }
        return false;
    }

    /**
     * Returns null when the intent carries no order_id.
     */
    public String getOrderId() {
        if (getIntent().hasExtra("order_id")) {
            return getIntent().getStringExtra("order_id");
        }
        return null;
    }

    /**
     * Applies new filters and starts over. It empties the grid, forgets the last result, resets
     * the loading and changed-filter flags, then reloads from page 1.
     */
    public void updateData(GalleryParameter galleryParameter) {
        setGalleryParameter(galleryParameter);
        galleryItemList.clear();
        if (mGalleryAdapter != null) {
            mGalleryAdapter.notifyDataSetChanged();
        }

        _galleryResult = null;
        isLoading = false;
        isChangeFilter = false;
        reloadData();
    }

    /**
     * Builds the request map in this order: paging, then filters (raw deeplink map or checked
     * GalleryParameter), survey id, keyword, campaign and sort. Intent extras order_next and
     * order_id come last and overwrite what came before. It sends only when no request is in
     * flight. On success the page is appended to the grid; on failure a load-more page is stepped
     * back.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(DEFAULT_LIMIT));
        // mPage is 1 after reloadData and grows by one with each loadMore.
        params.put("page", "" + mPage);
        if (FastNailApplication.isOpenSearchFromDeeplink) {
            params.putAll(getFastNailApplication().getHashMapSearchFromLink());
        } else {
            if (getGalleryParameter() != null) {
                // Only sections 1 and 2 are sent; any other positive value is dropped.
                if (getGalleryParameter().getHfSection() > 0) {
                    String hfSection = "" + getGalleryParameter().getHfSection();
                    if (hfSection.equals("1") || hfSection.equals("2")) {
                        params.put("hf_section", "" + hfSection);
                    }
                }
                // Without a catalogue from the search screen, only hf_section can be sent from the
                // parameter.
                if (mSearchResult != null) {
                    if (getGalleryParameter().getSearchDesign() != null) {
                        // Joins only the ids the catalogue still holds, e.g. selected designs 4, 7
                        // and 9 with a catalogue holding 4 and 9 give "4,9". The key is sent even
                        // when its value ends up empty; price, scene, genre and color do the same.
                        String strDesignId = "";
                        for (SearchDesign design : galleryParameter.getSearchDesign()) {
                            if (galleryParameter.hasDesignId(design.getId(), mSearchResult.getSearchBody().getSearchDesignList())) {
                                if (strDesignId.length() == 0) {
                                    strDesignId = String.valueOf(design.getId());
                                } else {
                                    strDesignId += "," + design.getId();
                                }
                            }
                        }
                        params.put("design_id", "" + strDesignId);
                    }
                    if (getGalleryParameter().getSearchPrices() != null) {
                        String strPriceKey = "";
                        for (SearchPrices price : galleryParameter.getSearchPrices()) {
                            if (galleryParameter.hasPriceKey(price.getKey(), mSearchResult.getSearchBody().getPricesList())) {
                                if (strPriceKey.length() == 0) {
                                    strPriceKey = String.valueOf(price.getKey());
                                } else {
                                    strPriceKey += "," + price.getKey();
                                }
                            }
                        }
                        params.put("price", strPriceKey);
                    }
                    if (getGalleryParameter().getSearchScenes() != null) {
                        String strSceneId = "";
                        for (SearchScenes scenes : galleryParameter.getSearchScenes()) {
                            if (galleryParameter.hasScenesId(scenes.getId(), mSearchResult.getSearchBody().getSearchScenesList())) {
                                if (strSceneId.length() == 0) {
                                    strSceneId = String.valueOf(scenes.getId());
                                } else {
                                    strSceneId += "," + scenes.getId();
                                }
                            }
                        }
                        params.put("scene_id", strSceneId);
                    }
                    if (getGalleryParameter().getSearchGenres() != null) {
                        String strGenreId = "";
                        for (SearchGenres genres : galleryParameter.getSearchGenres()) {
                            if (galleryParameter.hasGenresId(genres.getId(), mSearchResult.getSearchBody().getSearchGenresList())) {
                                if (strGenreId.length() == 0) {
                                    strGenreId = String.valueOf(genres.getId());
                                } else {
                                    strGenreId += "," + genres.getId();
                                }
                            }
                        }
                        params.put("genre_id", strGenreId);
                    }
                    if (getGalleryParameter().getSearchColors() != null) {
                        String strColorId = "";
                        for (SearchColors colors : galleryParameter.getSearchColors()) {
                            if (galleryParameter.hasColorId(colors.getId(), mSearchResult.getSearchBody().getColorsScenesList())) {
                                if (strColorId.length() == 0) {
                                    strColorId = String.valueOf(colors.getId());
                                } else {
                                    strColorId += "," + colors.getId();
                                }
                            }
                        }
                        params.put("color_id", "" + strColorId);
                    }
                    if (getGalleryParameter().getSearchTagItemList() != null) {

                        String strTagId = "";

                        // Tag ids come from getSearchTagItemList, not from getSearchTag lists as
                        // in the other categories.
                        for (int i = 0; i < getGalleryParameter().getSearchTagItemList().size(); i++) {
                            SearchTagItem searchTagItem = getGalleryParameter().getSearchTagItemList().get(i);
                            SearchTag tag = searchTagItem.getSearchTag();
                            if (galleryParameter.hasTagId(tag.getId(), mSearchResult.getSearchBody().getTagsList())) {
                                if (strTagId.length() == 0) {
                                    strTagId = strTagId + tag.getId();
                                } else {
                                    strTagId = strTagId + "," + tag.getId();
                                }
                            }
                        }
                        // Unlike the other categories, tag_id is left out entirely when no tag
                        // matches.
                        if (strTagId.length() > 0) {
                            params.put("tag_id", "" + strTagId);
                        }
                    }
                }
            }
        }

        // The remove also drops a survey_nail_id copied in from a deeplink map when the user has
        // none.
        if (isSurveyNailId) {
            params.put("survey_nail_id", userModel.getSurveyNailId());
        } else {
            params.remove("survey_nail_id");
        }

        // A non-empty keyword makes the request a keyword search, which suppresses the sort
        // parameter below.
        boolean isKeyword = false;
        if (getGalleryParameter() != null) {
            if (getGalleryParameter().getKeyword() != null) {
                String keyword = getGalleryParameter().getKeyword();
                if (getGalleryParameter().getKeyword().length() > 0) {
                    params.put("keyword", "" + keyword);
                    isKeyword = true;
                }
            }

            // A recommended banner's id wins. Otherwise the stored campaign id is used, but only
            // when it exists, the price tab is not selected and the filters have not changed.
            if (getGalleryParameter().getSearchBannerRecommend() != null) {
                String campaignId = "" + getGalleryParameter().getSearchBannerRecommend().getId();
                params.put("campaign_id", "" + campaignId);
            } else {
                // Stored value read by these two keys; may be null, which is checked before use.
                String campaignId = StoreLocal.getValue(this,
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.CAMPAIGN"
                );
                if (campaignId != null && currentTab != R.id.txt_price && !isChangeFilter) {
                    params.put("campaign_id", "" + campaignId);
                }
            }
        } else {
            String campaignId = StoreLocal.getValue(this,
                    "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN",
                    "net.dvweb.rotationtracker.localstore.UserSharedPreferences.CAMPAIGN"
            );
            if (campaignId != null && currentTab != R.id.txt_price && !isChangeFilter) {
                params.put("campaign_id", "" + campaignId);
            }
        }

        if (!isKeyword && sort.length() > 0) {
            params.put("sort", "" + sort);
        }
        GalleryResult galleryResult = _galleryResult;

        // An order_next extra forces the hand/foot section on every request, load-more included. A
        // value of 1 or 2 is set in both the params and galleryParameter; any other value leaves
        // them as they were. The chip is then added, and addSearchBarItem merges it into an
        // existing hand/foot chip rather than duplicating it.
        if (getIntent().hasExtra("order_next")) {
            if (galleryParameter == null) {
                galleryParameter = new GalleryParameter();
            }
            // Defaults to 1 when the extra cannot be read as an int.
            int value = getIntent().getIntExtra("order_next", 1);
            if (value == 1) {
                params.put("hf_section", "1");
                galleryParameter.setHfSection(1);
            } else if (value == 2) {
                params.put("hf_section", "2");
                galleryParameter.setHfSection(2);
            }
            addSearchBarHandFoot();
            updateClearSearchButton();
        }

        if (getIntent().hasExtra("order_id")) {
            String orderId = getIntent().getStringExtra("order_id");
            params.put("order_id", orderId);
        }

        // When a request is already in flight, the map built above is discarded and nothing is
        // sent.
        if (!isLoading) {
            isLoading = true;
            // Inside a group host, the loading dialog is attached to the parent; otherwise to this
            // activity.
            Activity activity = getParent();
            if (activity == null) activity = this;
            Loading.show(activity, getResources().getString(R.string.loading));
            final Activity finalActivity = activity;
            // Cleared so a new query can page again after an earlier one ran out.
            mIsFullData = false;
            getFastNailApplication().getFastNailService().getGalleryWithHashMap(
                    params,
                    new FastNailCallback<GalleryResult>(getParent()) {
                        @Override
                        public void success(GalleryResult galleryResult, Response response) {
                            super.success(galleryResult, response);
                            _galleryResult = galleryResult;

                            // An empty result means there is no more data to load
                            if (galleryResult.getGalleryBody().getTotal() > 0) {
                                galleryItemList.addAll(_galleryResult.getGalleryBody().getGalleryItemList());
                                Log.e("Gallery size: ", "" + galleryItemList.size());
                                // Refreshes the grid after the new items are appended.
                                initListGallery();
                            } else {
                                mIsFullData = true;
                                // The empty popup appears only on the first page, e.g. when a
                                // filter matches nothing; an empty later page just ends paging
                                // quietly.
                                if (mPage == 1) {
                                    showPopup(finalActivity);
                                }
                            }
                            // Cleared only after the page is appended, so a scroll event meanwhile
                            // cannot start a second request.
                            isLoading = false;
                            Loading.hide();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A failure from load more steps mPage back, so that page is asked for
                            // again on the next scroll.
                            if (mPage > 1) {
                                mPage--;
                            }
                            // The toast, flag reset and dialog hide happen before the base
                            // callback handles the error.
                            Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                            isLoading = false;
                            Loading.hide();
                            super.failure(error);
                        }
                    });
        }
    }

    // onClick btn Search
    public void searchClick(View v) {

        // Records a tracking event for the search tap.
        Repro.track(getString(R.string.repro_title_gallery_prices) + " " + getString(R.string.repro_action_search_click));
        // Start activity
        Intent intent = new Intent(getParent(), SearchActivity.class);
        // Passes order_next on, so the search screen gets the same hand/foot value.
        if (getIntent().hasExtra("order_next")) {
            int value = getIntent().getIntExtra("order_next", 1);
            intent.putExtra("order_next", value);
        }

        // This instance is stored in SearchActivity's static field. Any SearchActivity already in
        // the group is then removed, so a fresh one is pushed.
        SearchActivity._galleryActivity = this;
        ((FastNailGroupActivity) getParent()).removeActivty("SearchActivity");
        ((FastNailGroupActivity) getParent()).push(
                "SearchActivity", intent);
        // Header scrolling is turned off while the search screen is shown; onCreate turns it back
        // on.
        if (fastNailApplication.sPageTabActivity != null) {
            fastNailApplication.sPageTabActivity.setScrollEnableForHeader(false);
        }
    }

    /**
     * Set in onCreate; sortClick restyles all three on every tap.
     */
    TextView txtRecommend, txtRanking, txtPrice;

    //Touch View Sort (Tab Recommend, Ranking, Price)
    public void sortClick(View v) {
        // Direction rule: the flag from showAllNailRanking forces ascending once; tapping the
        // selected tab again flips the direction; switching tabs starts descending. e.g. recommend
        // is selected and descending: tap recommend gives "created-ASC", then tap ranking gives
        // "rank-DESC".
        if (mIsSortAscFromMoreRanking) {
            mIsSortAscFromMoreRanking = false;
            sortDesc = false;
        } else if (currentTab == v.getId()) {
            sortDesc = !sortDesc;
        } else {
            sortDesc = true;
        }

        // Updated before the switch so getCurrentTab, used in the tracking calls, reports the
        // newly selected tab.
        currentTab = v.getId();
        switch (v.getId()) {
            case R.id.txt_recommend:
                Repro.track(getCurrentTab() + " " + getString(R.string.repro_action_search_index_click));

                // Set highlight
                txtRecommend.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_select));
                txtRecommend.setText(sortDesc ? R.string.label_sort_by_recommend_down : R.string.label_sort_by_recommend_up);
                txtRanking.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_no_select));
                txtRanking.setText(R.string.label_sort_by_ranking);
                txtPrice.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_no_select));
                txtPrice.setText(R.string.label_sort_by_price);

                // The recommend tab sorts by "point" for survey users and by "created" otherwise,
                // with the direction just chosen.
                sort = (isSurveyNailId ? S_SORT_POINT : S_SORT_CREATED) + "-" + (sortDesc ? S_SORT_DESC : S_SORT_ASC);

                break;

            case R.id.txt_ranking:
                Repro.track(getCurrentTab() + " " + getString(R.string.repro_action_search_popular_click));

                // Set highlight
                txtRecommend.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_no_select));
                txtRecommend.setText(R.string.label_sort_by_recommend);
                txtRanking.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_select));
                txtRanking.setText(sortDesc ? R.string.label_sort_by_ranking_down : R.string.label_sort_by_ranking_up);
                txtPrice.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_no_select));
                txtPrice.setText(R.string.label_sort_by_price);

                // Set param sort
                sort = "rank-" + (sortDesc ? S_SORT_DESC : S_SORT_ASC);

                break;

            case R.id.txt_price:
                Repro.track(getCurrentTab() + " " + getString(R.string.repro_action_search_price_click));

                // Set highlight
                txtRecommend.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_no_select));
                txtRecommend.setText(R.string.label_sort_by_recommend);
                txtRanking.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_no_select));
                txtRanking.setText(R.string.label_sort_by_ranking);
                txtPrice.setTextColor(ContextCompat.getColor(this, R.color.color_title_gallery_select));
                txtPrice.setText(sortDesc ? R.string.label_sort_by_price_down : R.string.label_sort_by_price_up);

                // Set param sort
                sort = "price-" + (sortDesc ? S_SORT_DESC : S_SORT_ASC);

                break;

            default:
                break;
        }

        // Every tap, including a direction flip, reloads from page 1.
        reloadData();
    }

    /**
     * Clears the grid, resets the loading flag and page to 1, then requests. mIsFullData is reset
     * inside requestData when the request is sent.
     */
    private void reloadData() {
        galleryItemList.clear();
        isLoading = false;
        mPage = 1;
        if (mGalleryAdapter != null) {
            mGalleryAdapter.notifyDataSetChanged();
        }
        Log.e("Load gallery", "load data");
        requestData();
    }

    /**
     * Maps currentTab to a tracking label; any other id gives an empty string.
     */
    public String getCurrentTab() {
        String tab = "";
        switch (currentTab) {
            case R.id.txt_recommend:

                tab = getString(R.string.repro_title_gallery_oders);
                break;

            case R.id.txt_ranking:
                tab = getString(R.string.repro_title_gallery_prices);
                break;

            case R.id.txt_price:
                tab = getString(R.string.repro_title_gallery_popular);
                break;

            default:
                break;
        }
        return tab;
    }

    /**
     * Returns false only while the price tab is selected.
     */
    public boolean searchByPrice() {
        if (currentTab == R.id.txt_price) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the empty-result dialog with an OK button that dismisses it.
     */
    private void showPopup(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View mView = inflater.inflate(R.layout.popup_empty, null);
        View mViewOk = mView.findViewById(R.id.btnOk);
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.setContentView(mView);

        // Skipped while the activity is finishing; the window size below is still set.
        if (!isFinishing())
            dialog.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog width is the screen width minus 80 pixels, e.g. 1080 gives 1000.
        int margin = 80;
        int width = displayMetrics.widthPixels - margin;
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Routes a TAB_SORT_* value to sortClick on the matching tab view; other values do nothing.
     */
    private void changeTabSort(int sortID) {
        switch (sortID) {
            case TAB_SORT_RECOMMEND:
                sortClick(txtRecommend);
                break;
            case TAB_SORT_RANK:
                sortClick(txtRanking);
                break;
            case TAB_SORT_PRICE:
                sortClick(txtPrice);
                break;
        }
    }

    /**
     * Drops all filters and shows ranking ascending. With the flag set, sortClick yields
     * "rank-ASC" whatever tab was selected, then reloads from page 1.
     */
    public void showAllNailRanking() {
        mIsSortAscFromMoreRanking = true;
        galleryParameter = new GalleryParameter();
        setGalleryParameter(galleryParameter);
        changeTabSort(TAB_SORT_RANK);
    }

    /**
     * Creates and attaches an adapter if there is none; otherwise tells the existing one the list
     * changed.
     */
    private void initListGallery() {
        if (mGalleryAdapter == null) {
            mGalleryAdapter = new GalleryAdapter(galleryItemList, this);
            mRcvGallery.setAdapter(mGalleryAdapter);
        } else {
            mGalleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing while a request is in flight. Otherwise it advances the page, and a failed
     * request steps it back.
     */
    private void loadMore() {
        if (isLoading) {
            return;
        }
        Log.e("Load gallery", "load more");
        mPage += 1;
        requestData();
    }

    /**
     * Resets the page to 1 and attaches a new adapter over the same list; the list contents are
     * left as they are.
     */
    public void resetGalleryList() {
        mPage = 1;
        mGalleryAdapter = new GalleryAdapter(galleryItemList, this);
        if (mRcvGallery != null) {
            mRcvGallery.setAdapter(mGalleryAdapter);
        }
    }

    /**
     * Rebuilds the chip bar from galleryParameter against the search screen's item lists. Each
     * matching item is marked active and, except tags, linked to its chip. The result is kept for
     * requestData's filter checks, and the deeplink flag is cleared. A null result changes
     * nothing.
     */
    public void updateSearchConditionView(SearchActivity searchActivity, SearchResult result) {
        if (result == null) return;

        mSearchResult = result;

        sSearchActivity = searchActivity;

        LinearLayout layoutSearchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);
        // The bar is emptied first so chips are rebuilt from scratch, not added a second time.
        layoutSearchBar.removeAllViews();
        ArrayList<SearchTagItem> selecttag = new ArrayList<>();
        addSearchBarHandFoot();

        // addSearchBarHandFoot above already added this chip, so addSearchBarItem merges this one
        // into it.
        if (galleryParameter.getHfSection() == 1 ||
                galleryParameter.getHfSection() == 2) {
            SearchBarItem item = new SearchBarItem(this, galleryParameter.getHfSection());
            addSearchBarItem(item);
        }
        ArrayList<SearchImageItem> designItems = searchActivity.getSearchImageItemDesignList();
        if (galleryParameter != null && galleryParameter.getSearchDesign() != null) {
            for (int i = 0; i < designItems.size(); i++) {
                if (galleryParameter.hasDesignId(designItems.get(i).getSearchDesign().getId())) {
                    // The item is marked active and keeps a reference to its chip.
                    designItems.get(i).setActive();
                    SearchBarItem item = new SearchBarItem(context, designItems.get(i).getSearchDesign());
                    designItems.get(i).searchBarItem = item;
                    addSearchBarItem(item);
                }
            }
        }

        ArrayList<SearchImageItem> priceItems = searchActivity.getSearchImageItemPriceList();
        if (galleryParameter != null && galleryParameter.getSearchPrices() != null) {
            for (int i = 0; i < priceItems.size(); i++) {
                if (galleryParameter.hasPriceKey(priceItems.get(i).getSearchPrices().getKey())) {
                    priceItems.get(i).setActive();
                    SearchBarItem item = new SearchBarItem(context, priceItems.get(i).getSearchPrices());
                    priceItems.get(i).searchBarItem = item;
                    addSearchBarItem(item);
                }
            }
        }

        ArrayList<SearchImageItem> sceneItems = searchActivity.getSearchImageItemScenceList();
        if (galleryParameter != null && galleryParameter.getSearchScenes() != null) {
            for (int i = 0; i < sceneItems.size(); i++) {
                if (galleryParameter.hasScenesId(sceneItems.get(i).getSearchScenes().getId())) {
                    sceneItems.get(i).setActive();
                    SearchBarItem item = new SearchBarItem(context, sceneItems.get(i).getSearchScenes());
                    sceneItems.get(i).searchBarItem = item;
                    addSearchBarItem(item);
                }
            }
        }
        ArrayList<SearchImageItem> styleItems = searchActivity.getSearchImageItemGenresList();
        if (galleryParameter != null && galleryParameter.getSearchGenres() != null) {
            for (int i = 0; i < styleItems.size(); i++) {
                // Genre items with no genre are skipped.
                if (styleItems.get(i).getSearchGenres() != null) {
                    if (galleryParameter.hasGenresId(styleItems.get(i).getSearchGenres().getId())) {
                        styleItems.get(i).setActive();
                        SearchBarItem item = new SearchBarItem(
                                context,
                                styleItems.get(i).getSearchGenres());
                        styleItems.get(i).searchBarItem = item;
                        addSearchBarItem(item);
                    }
                }
            }
        }
        ArrayList<SearchImageItem> colorItems = searchActivity.getSearchImageItemColorList();
        if (galleryParameter != null && galleryParameter.getSearchColors() != null) {
            for (int i = 0; i < colorItems.size(); i++) {
                if (galleryParameter.hasColorId(colorItems.get(i).getSearchColors().getId())) {
                    colorItems.get(i).setActive();
                    SearchBarItem item = new SearchBarItem(context, colorItems.get(i).getSearchColors());
                    colorItems.get(i).searchBarItem = item;
                    addSearchBarItem(item);
                }
            }
        }

        ArrayList<SearchTagItem> tagItems = new ArrayList<>();
        // Tag items are built fresh from the catalogue, skipping any the list already contains as
        // judged by SearchTagItem's equals.
        for (int i = 0; i < result.getSearchBody().getTagsList().size(); i++) {
            SearchTagItem item = new SearchTagItem(context, result.getSearchBody().getTagsList().get(i), false);
            if (!tagItems.contains(item))
                tagItems.add(item);
        }

        if (galleryParameter != null && galleryParameter.getSearchTagItemList() != null) {
            for (int i = 0; i < tagItems.size(); i++) {
                // The id checked is the one at the same index in the search screen's full tag
                // list.
                if (galleryParameter.hasTagId(sSearchActivity.mSearchTagItemListAll.get(i).getSearchTag().getId())) {
                    tagItems.get(i).setIsSelected(true);
                    SearchBarItem item = new SearchBarItem(context, tagItems.get(i), 1);
                    addSearchBarItem(item);
                }
            }
        }
        updateClearSearchButton();
        // With the flag cleared, later requests build their filters from galleryParameter instead
        // of the deeplink map.
        FastNailApplication.isOpenSearchFromDeeplink = false;
    }

    /**
     * Adds a chip while keeping chips of one category together. A new tag or hand/foot chip is
     * merged into an existing chip of that kind. Otherwise the bar is scanned from the end back to
     * the last chip of the same category, and the chips passed on the way are moved behind the new
     * one. With no such chip, the new one is appended at the end.
     */
    public void addSearchBarItem(SearchBarItem item) {

        LinearLayout searchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);

        ArrayList<SearchBarItem> searchBarItemList = getSearchBarItemList();

        for (int i = 0; i < searchBarItemList.size(); i++) {
            SearchBarItem bar = searchBarItemList.get(i);
            // An existing tag chip absorbs the new tag. The tag is listed if its id is not there
            // yet. The chip's updateData gets true, true when exactly one tag is listed and false,
            // false when there are more.
            if (bar.getSearchTagItem() != null && item.getSearchTagItem() != null) {
                boolean isFound = false;
                for (SearchTagItem itemTag : searchTagItemList) {
                    if (itemTag.getId() == item.getSearchTagItem().getSearchTag().getId()) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    searchTagItemList.add(item.getSearchTagItem());
                }
                if (searchTagItemList.size() == 1) {
                    bar.updateData(item.getSearchTagItem(), true, true);
                } else if (searchTagItemList.size() > 1) {
                    bar.updateData(item.getSearchTagItem(), false, false);
                }
                return;
            }
            // Only one hand/foot chip is kept; a new section value updates it in place.
            if (bar.getHFSection() > 0 && item.getHFSection() > 0) {
                bar.updateData(item.getHFSection());
                return;
            }
        }

        // Example: bar [Design A, Price P, Color C] and new Design B. The scan collects C and P,
        // finds A, and appends B, giving [A, P, C, B]. The collected chips are re-appended in
        // reverse, giving [A, B, P, C].
        int lastIndex = searchBarItemList.size();
        boolean isAdd = false;
        ArrayList<SearchBarItem> searchBarItems = new ArrayList<>();

        // Design
        if (item.getSearchDesign() != null) {
            // Scans from the last chip back, collecting chips until one of the same category is
            // found.
            for (int i = lastIndex - 1; i >= 0; i--) {
                SearchBarItem bar = searchBarItemList.get(i);
                if (bar.getSearchDesign() != null) {
                    searchBar.addView(item);
                    isAdd = true;
                    break;
                }
                searchBarItems.add(bar);
            }
        }

        // Price
        if (item.getSearchPrices() != null) {
            for (int i = lastIndex - 1; i >= 0; i--) {
                SearchBarItem bar = searchBarItemList.get(i);
                if (bar.getSearchPrices() != null) {
                    searchBar.addView(item);
                    isAdd = true;
                    break;
                }
                searchBarItems.add(bar);
            }
        }

        // Scene
        if (item.getSearchScenes() != null) {
            for (int i = lastIndex - 1; i >= 0; i--) {
                SearchBarItem bar = searchBarItemList.get(i);
                if (bar.getSearchScenes() != null) {
                    searchBar.addView(item);
                    isAdd = true;
                    break;
                }
                searchBarItems.add(bar);
            }
        }

        // Genres
        if (item.getSearchGenres() != null) {
            for (int i = lastIndex - 1; i >= 0; i--) {
                SearchBarItem bar = searchBarItemList.get(i);
                if (bar.getSearchGenres() != null) {
                    searchBar.addView(item);
                    isAdd = true;
                    break;
                }
                searchBarItems.add(bar);
            }
        }

        // Colors
        if (item.getSearchColors() != null) {
            for (int i = lastIndex - 1; i >= 0; i--) {
                SearchBarItem bar = searchBarItemList.get(i);
                if (bar.getSearchColors() != null) {
                    searchBar.addView(item);
                    isAdd = true;
                    break;
                }
                searchBarItems.add(bar);
            }
        }

        if (isAdd) {
            // The chips were collected back to front, so reversing them keeps their original order
            // when they are moved to the end.
            Collections.reverse(searchBarItems);
            for (SearchBarItem searchBarItem : searchBarItems) {
                searchBar.removeView(searchBarItem);
                searchBar.addView(searchBarItem);
            }
        } else {
            // No chip of this category was found, so the new chip goes at the end.
            searchBar.addView(item);
        }

        // Add SearchTagItem
        if (item.getSearchTagItem() != null) {
            searchTagItemList.add(item.getSearchTagItem());
            if (searchTagItemList.size() == 1) {
                item.updateData(item.getSearchTagItem(), true, true);
            } else if (searchTagItemList.size() > 1) {
                item.updateData(item.getSearchTagItem(), false, false);
            }
        }
    }

    /**
     * Returns the bar's SearchBarItem children in display order, skipping any other kind of view.
     */
    public ArrayList<SearchBarItem> getSearchBarItemList() {
        LinearLayout searchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);
        ArrayList<SearchBarItem> searchBarItemList = new ArrayList<>();
        for (int i = 0; i < searchBar.getChildCount(); i++) {
            if (searchBar.getChildAt(i) instanceof SearchBarItem) {
                searchBarItemList.add((SearchBarItem) searchBar.getChildAt(i));
            }
        }
        return searchBarItemList;
    }

    /**
     * Removes only the view; galleryParameter and searchTagItemList are left unchanged.
     */
    public void removeSearchBarItem(SearchBarItem item) {
        LinearLayout searchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);
        searchBar.removeView(item);
    }

    /**
     * Adds a chip for hand/foot section 1 or 2, and nothing for other values; galleryParameter
     * must be non-null.
     */
    private void addSearchBarHandFoot() {
        if (galleryParameter.getHfSection() == 1) {
            SearchBarItem item = new SearchBarItem(this, galleryParameter.getHfSection());
            addSearchBarItem(item);
        } else if (galleryParameter.getHfSection() == 2) {
            SearchBarItem item = new SearchBarItem(this, galleryParameter.getHfSection());
            addSearchBarItem(item);
        }
    }

    /**
     * Counts every child view of the bar, so any chip shows the condition view and hides the plain
     * search button.
     */
    private void updateClearSearchButton() {
        LinearLayout searchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);
        // An empty bar means no filters, so only the gray search button is shown.
        if (searchBar.getChildCount() == 0) {
            findViewById(R.id.view_search_condition).setVisibility(View.GONE);
            findViewById(R.id.btn_search_gray).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_search_condition).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_search_gray).setVisibility(View.GONE);
        }
    }

    /**
     * Drops every filter: listed tags, chips and galleryParameter. It then reloads from page 1;
     * mSearchResult is kept.
     */
    public void clearClick(View v) {
        searchTagItemList.clear();
        LinearLayout searchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);

        searchBar.removeAllViews();
        updateClearSearchButton();
        // The fresh parameter must be set before reloadData so the request carries no old filters.
        galleryParameter = new GalleryParameter();
        reloadData();
    }

    /**
     * Replaces the filters without reloading.
     */
    public void newConstructorGalleryParameter() {
        galleryParameter = new GalleryParameter();
    }

    /**
     * Paging trigger: when the last item is on screen and the data is not exhausted, it asks
     * loadMore for the next page.
     */
    private void catchScrollGridView() {
        mRcvGallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 20 items, first visible position 14 and 6 children on screen give 20 >=
                // 20, so page 2 is requested.
                int totalItemCount = mGridLayoutManager.getItemCount();
                // Fires on every scroll event once the last item is on screen; loadMore ignores
                // events while a request is in flight, so the page advances once per request.
                if (mGridLayoutManager.getChildCount() + mGridLayoutManager.findFirstVisibleItemPosition() >= totalItemCount) {
                    if (!mIsFullData) {
                        loadMore();
                    }
                }
            }
        });
    }
}
