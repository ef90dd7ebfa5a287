/*
 * Builds a filter screen for design, price, scene, genre, color, tag and hand/foot conditions, and
 * hands the chosen conditions to a gallery screen. On the first layout pass it measures the design
 * container and fetches the search options. It then fills five containers with SearchImageGroup
 * rows and a hot-tag group, pre-selecting whatever the gallery's current GalleryParameter already
 * holds. Each selection is mirrored as a SearchBarItem chip in layoutSearchBar, which
 * addSearchBarItem keeps grouped by category and which drives the Clear button. searchClick
 * gathers the selections into a new GalleryParameter, and requestData asks for a first gallery
 * page, passing the parameter on and finishing only when results exist or the screen was opened
 * from a deep link.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.Utils.CorrectSizeUtil;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.gallery.GalleryParameter;
import town.fastnail.fastnail.gallery.GalleryResult;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.search.SearchBarItem;
import town.fastnail.fastnail.search.SearchColors;
import town.fastnail.fastnail.search.SearchDesign;
import town.fastnail.fastnail.search.SearchGenres;
import town.fastnail.fastnail.search.SearchImageGroup;
import town.fastnail.fastnail.search.SearchImageItem;
import town.fastnail.fastnail.search.SearchPrices;
import town.fastnail.fastnail.search.SearchResult;
import town.fastnail.fastnail.search.SearchScenes;
import town.fastnail.fastnail.search.SearchTagGroup;
import town.fastnail.fastnail.search.SearchTagItem;
import town.fastnail.fastnail.search.SearchTagPopUp;

public class SearchActivity extends FastNailActivity {
    /**
     * PX starts at 0 and, together with WIDTH and PADDING, is set from the design container on the
     * first measured pre-draw pass. All three feed every SearchImageGroup and the hot-tag layout,
     * so they hold their defaults until that pass has run.
     */
    private int PX = 0;
    private int WIDTH;
    private int PADDING;
    /**
     * Hand/foot filter state: -1 means none, 1 hand and 2 foot, as the comment in
     * changeSateHandFoot() states. requestData sends it as hf_section only when it is above zero.
     */
    private int handFootState = -1;
    /**
     * Pixel height of the hot-tag group, computed by getHeightLayout once the hot tags are known.
     */
    private int defaultHeightLayout = 0;

    /**
     * Static hand-off slot for the gallery screen: the caller sets it before starting this
     * activity, and onCreate copies it into galleryActivity and resets it to null, so the static
     * reference lives only until creation.
     */
    public static GalleryActivity _galleryActivity;
    private SearchResult _searchResult;

    LinearLayout layoutChooseTag;
    /**
     * Tags currently shown in the search bar chip. addSearchBarItem adds to it, clearClick empties
     * it, and searchClick passes it into the outgoing GalleryParameter.
     */
    public ArrayList<SearchTagItem> searchTagItemList = new ArrayList<SearchTagItem>();
    /**
     * Every tag from the search response, each wrapped in a SearchTagItem and added only if
     * contains() finds no equal item already present; it is the source for the tag popup and the
     * hot-tag subset.
     */
    public ArrayList<SearchTagItem> mSearchTagItemListAll = new ArrayList<SearchTagItem>();
    /**
     * Subset of mSearchTagItemListAll whose tag reports getIsHot() == 1, kept in response order
     * and shown inside layoutChooseTag.
     */
    public ArrayList<SearchTagItem> mHotTags = new ArrayList<>();

    private GalleryActivity galleryActivity = null;
    /**
     * Reference to this activity for use inside the anonymous callbacks, where this means the
     * callback object.
     */
    private SearchActivity searchActivity = this;

    /**
     * Chip that shows the hand/foot filter, kept so that switching the filter off can remove that
     * exact view; addSearchBarItem reassigns it when a new hand/foot chip is merged into an
     * existing one.
     */
    private SearchBarItem searchBarItem = null;

    /**
     * Toggle flags for the hand and foot buttons; every change path sets one of them and clears
     * the other, so at most one is true after any of those calls.
     */
    private boolean changeHand = false;
    private boolean changeFoot = false;

    public GalleryActivity getGalleryActivity() {
        return galleryActivity;
    }

    public void setGalleryActivity(GalleryActivity activity) {
        galleryActivity = activity;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // In deep-link mode the whole form stays invisible: the search-options callback later
        // calls searchClick by itself, so the user never sees this screen.
        if (FastNailApplication.isOpenSearchFromDeeplink) {
            View rootView = findViewById(R.id.rootView);
            rootView.setVisibility(View.INVISIBLE);
        }

        layoutChooseTag = (LinearLayout) findViewById(R.id.layoutChooseTag);

        // The static slot is read and cleared in one step, so a later SearchActivity gets a
        // gallery only if the caller sets the slot again.
        setGalleryActivity(_galleryActivity);
        _galleryActivity = null;

        // Restores the hand/foot choice from the gallery's current parameter before the options
        // arrive; changeSateHandFoot() both paints the buttons and adds the matching chip.
        if (getGalleryActivity() != null) {
            GalleryParameter galleryParameter = getGalleryActivity().getGalleryParameter();

            if (galleryParameter != null) {
                handFootState = galleryParameter.getHfSection();
                changeSateHandFoot();
            }
        }

        final LinearLayout layoutChooseDesign = (LinearLayout) findViewById(R.id.layoutChooseDesign);
        final LinearLayout layoutChoosePrice = (LinearLayout) findViewById(R.id.layoutChoosePrice);
        final LinearLayout layoutChooseScene = (LinearLayout) findViewById(R.id.layoutChooseScene);
        final LinearLayout layoutChooseGenre = (LinearLayout) findViewById(R.id.layoutChooseGenre);
        final LinearLayout layoutChooseColor = (LinearLayout) findViewById(R.id.layoutChooseColor);
        final FrameLayout layoutBanner = (FrameLayout) findViewById(R.id.layoutBanner);
        final ImageView imageBanner = (ImageView) findViewById(R.id.imageBanner);
        final ProgressBar bannerLoading = (ProgressBar) findViewById(R.id.bannerLoading);
        // Both the banner frame and its image go through CorrectSizeUtil.correctSizeByLayout
        // before the banner height is set later from the measured design width.
        CorrectSizeUtil correctSizeUtil = new CorrectSizeUtil(this);
        correctSizeUtil.correctSizeByLayout(layoutBanner);
        correctSizeUtil.correctSizeByLayout(imageBanner);

        // Tapping the banner does nothing until the search response has arrived with at least one
        // recommended banner. It then sends only the first banner to the gallery through
        // updateData and finishes, skipping the result-count check that requestData applies.
        layoutBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_searchResult != null && _searchResult.getSearchBody().getSearchBannerRecommendList() != null &&
                        _searchResult.getSearchBody().getSearchBannerRecommendList().size() > 0) {
                    GalleryParameter galleryParameter = new GalleryParameter();
                    galleryParameter.setSearchBannerRecommend(_searchResult.getSearchBody().getSearchBannerRecommendList().get(0));

                    if (getGalleryActivity() != null) {
                        getGalleryActivity().updateData(galleryParameter);
                    }

                    finishActivity();
                }

            }
        });

        final SearchActivity context = this;
        // The listener fires on every frame, but the loaded flag limits the work to the first pass
        // on which the design container has a nonzero measured width. The grid sizes depend on
        // that width, and returning true always lets the frame draw.
        layoutChooseDesign.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean loaded = false;

            @Override
            public boolean onPreDraw() {
                if (layoutChooseDesign.getMeasuredWidth() > 0 && !loaded) {
                    // Banner height is half the container width; for example, a 1000 px wide
                    // container gives a 500 px tall banner.
                    layoutBanner.getLayoutParams().height = layoutChooseDesign.getMeasuredWidth() / 2;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutChooseDesign.getLayoutParams();
                    WIDTH = layoutChooseDesign.getMeasuredWidth();
                    PADDING = layoutParams.topMargin;
                    PX = PADDING;

                    FastNailApplication fastNailApplication = getFastNailApplication();
                    // Fetches the search options once. Everything below runs in the success
                    // callback, after WIDTH, PX and PADDING have been set above.
                    fastNailApplication.getFastNailService().getSearch(new FastNailCallback<SearchResult>(getParent()) {
                        @Override
                        public void success(SearchResult searchResult, Response response) {
                            super.success(searchResult, response);
                            _searchResult = searchResult;

                            // The banner is hidden only when the list exists and is empty; a null
                            // list leaves the banner and its spinner visible.
                            if (_searchResult.getSearchBody().getSearchBannerRecommendList() != null && _searchResult.getSearchBody().getSearchBannerRecommendList().size() == 0) {
                                layoutBanner.setVisibility(View.GONE);
                            }

                            GalleryParameter galleryParameter = null;
                            if (getGalleryActivity() != null) {
                                galleryParameter = getGalleryActivity().getGalleryParameter();
                            }

                            // Design
                            ArrayList<SearchDesign> mList = new ArrayList<>();
                            // Copies the design list so the chunking loop below works on a plain
                            // ArrayList.
                            for (int i = 0; i < searchResult.getSearchBody().getSearchDesignList().size(); i++) {
                                mList.add(searchResult.getSearchBody().getSearchDesignList().get(i));
                            }

                            int i = 0;
                            ArrayList<SearchDesign> subList = null;
                            // Splits designs into rows of four. A new row list starts whenever (i
                            // + 1) % 4 == 1, and a row view is added once it holds four items or
                            // at the last element. For example, 6 designs give a row at i = 3
                            // (items 0 to 3) and a row at i = 5 (items 4 and 5); an empty list
                            // adds no rows.
                            for (; i < mList.size(); i++) {
                                if (((i + 1) % 4) == 1) {
                                    subList = new ArrayList<>();
                                }

                                subList.add(mList.get(i));

                                if ((i + 1) % 4 == 0) {
                                    // Each category calls its own SearchImageGroup constructor,
                                    // told apart by argument order; the trailing 4 is the number
                                    // of items per row.
                                    SearchImageGroup searchImageGroup = new SearchImageGroup(context, WIDTH, PX, PADDING, 4, subList);
                                    layoutChooseDesign.addView(searchImageGroup);
                                } else {
                                    if (i == mList.size() - 1) {
                                        SearchImageGroup searchImageGroup = new SearchImageGroup(context, WIDTH, PX, PADDING, 4, subList);
                                        layoutChooseDesign.addView(searchImageGroup);
                                    }
                                }
                            }
                            // Selection is restored by reading the items back out of the container
                            // views just built, so this step must follow the row building. Each
                            // item whose id the gallery parameter holds is marked active and given
                            // a chip, which is also stored on the item's searchBarItem field.
                            ArrayList<SearchImageItem> listItemsDesign = getSearchImageItemDesignList();

                            if (galleryParameter != null && galleryParameter.getSearchDesign() != null) {
                                for (i = 0; i < listItemsDesign.size(); i++) {
                                    if (galleryParameter.hasDesignId(listItemsDesign.get(i).getSearchDesign().getId())) {
                                        listItemsDesign.get(i).setActive();
                                        listItemsDesign.get(i).searchBarItem = new SearchBarItem(context, listItemsDesign.get(i).getSearchDesign());
                                        addSearchBarItem(listItemsDesign.get(i).searchBarItem);
                                    }
                                }
                            }

                            // Price
                            ArrayList<SearchPrices> mListPrices = new ArrayList<>();
                            // Prices follow the same copy-and-chunk pattern as designs, four per
                            // row.
                            for (i = 0; i < searchResult.getSearchBody().getPricesList().size(); i++) {
                                mListPrices.add(searchResult.getSearchBody().getPricesList().get(i));
                            }

                            i = 0;
                            ArrayList<SearchPrices> subListPrices = null;
                            for (; i < mListPrices.size(); i++) {
                                if (((i + 1) % 4) == 1) {
                                    subListPrices = new ArrayList<>();
                                }

                                subListPrices.add(mListPrices.get(i));

                                if ((i + 1) % 4 == 0) {
                                    SearchImageGroup searchImageGroup = new SearchImageGroup(subListPrices, context, WIDTH, PX, PADDING, 4);
                                    layoutChoosePrice.addView(searchImageGroup);
                                } else {
                                    if (i == mListPrices.size() - 1) {
                                        SearchImageGroup searchImageGroup = new SearchImageGroup(subListPrices, context, WIDTH, PX, PADDING, 4);
                                        layoutChoosePrice.addView(searchImageGroup);
                                    }
                                }
                            }

                            // Prices are matched by key rather than id when the previous selection
                            // is restored.
                            ArrayList<SearchImageItem> listItemPrices = getSearchImageItemPriceList();
                            if (galleryParameter != null && galleryParameter.getSearchPrices() != null) {

                                for (i = 0; i < listItemPrices.size(); i++) {
                                    if (galleryParameter.hasPriceKey(listItemPrices.get(i).getSearchPrices().getKey())) {
                                        listItemPrices.get(i).setActive();
                                        listItemPrices.get(i).searchBarItem = new SearchBarItem(context, listItemPrices.get(i).getSearchPrices());
                                        addSearchBarItem(listItemPrices.get(i).searchBarItem);
                                    }
                                }
                            }

                            // Scene
                            ArrayList<SearchScenes> mListScene = new ArrayList<>();
                            // Scenes are copied the same way as the other categories.
                            for (i = 0; i < searchResult.getSearchBody().getSearchScenesList().size(); i++) {
                                mListScene.add(searchResult.getSearchBody().getSearchScenesList().get(i));
                            }

                            i = 0;
                            ArrayList<SearchScenes> subListScene = null;
                            // Scenes are chunked two per row; for example, 5 scenes give rows of
                            // 2, 2 and 1, the last one added because i reaches the end of the
                            // list.
                            for (; i < mListScene.size(); i++) {
                                if (((i + 1) % 2) == 1) {
                                    subListScene = new ArrayList<>();
                                }

                                subListScene.add(mListScene.get(i));

                                if ((i + 1) % 2 == 0) {
                                    SearchImageGroup searchImageGroup = new SearchImageGroup(context, subListScene, WIDTH, PX, PADDING, 2);
                                    layoutChooseScene.addView(searchImageGroup);
                                } else {
                                    if (i == mListScene.size() - 1) {
                                        SearchImageGroup searchImageGroup = new SearchImageGroup(context, subListScene, WIDTH, PX, PADDING, 2);
                                        layoutChooseScene.addView(searchImageGroup);
                                    }
                                }
                            }
                            // Restores scene selections by id, in the same way as designs.
                            ArrayList<SearchImageItem> listItemScence = getSearchImageItemScenceList();
                            if (galleryParameter != null && galleryParameter.getSearchScenes() != null) {
                                for (i = 0; i < listItemScence.size(); i++) {
                                    if (galleryParameter.hasScenesId(listItemScence.get(i).getSearchScenes().getId())) {
                                        listItemScence.get(i).setActive();
                                        listItemScence.get(i).searchBarItem = new SearchBarItem(context, listItemScence.get(i).getSearchScenes());
                                        addSearchBarItem(listItemScence.get(i).searchBarItem);
                                    }
                                }
                            }

                            // Genre
                            ArrayList<SearchGenres> mListGenre = new ArrayList<>();
                            for (i = 0; i < searchResult.getSearchBody().getSearchGenresList().size(); i++) {
                                mListGenre.add(searchResult.getSearchBody().getSearchGenresList().get(i));
                            }

                            i = 0;
                            ArrayList<SearchGenres> subListGenre = null;
                            // Genres are chunked four per row.
                            for (; i < mListGenre.size(); i++) {
                                if (((i + 1) % 4) == 1) {
                                    subListGenre = new ArrayList<>();
                                }

                                subListGenre.add(mListGenre.get(i));

                                if ((i + 1) % 4 == 0) {
                                    SearchImageGroup searchImageGroup = new SearchImageGroup(context, WIDTH, subListGenre, PX, PADDING, 4);
                                    layoutChooseGenre.addView(searchImageGroup);
                                } else {
                                    if (i == mListGenre.size() - 1) {
                                        SearchImageGroup searchImageGroup = new SearchImageGroup(context, WIDTH, subListGenre, PX, PADDING, 4);
                                        layoutChooseGenre.addView(searchImageGroup);
                                    }
                                }
                            }

                            ArrayList<SearchImageItem> listItemsGenre = getSearchImageItemGenresList();
                            if (galleryParameter != null && galleryParameter.getSearchGenres() != null) {

                                for (i = 0; i < listItemsGenre.size(); i++) {
                                    // Genre items are checked for a non-null getSearchGenres()
                                    // before their id is read; the other categories read the id
                                    // directly.
                                    if (listItemsGenre.get(i).getSearchGenres() != null && galleryParameter.hasGenresId(listItemsGenre.get(i).getSearchGenres().getId())) {
                                        listItemsGenre.get(i).setActive();
                                        listItemsGenre.get(i).searchBarItem = new SearchBarItem(context, listItemsGenre.get(i).getSearchGenres());
                                        addSearchBarItem(listItemsGenre.get(i).searchBarItem);
                                    }
                                }
                            }

                            // Color
                            ArrayList<SearchColors> mListColor = new ArrayList<>();
                            // Colors come from getColorsScenesList() and are chunked four per row
                            // like designs.
                            for (i = 0; i < searchResult.getSearchBody().getColorsScenesList().size(); i++) {
                                mListColor.add(searchResult.getSearchBody().getColorsScenesList().get(i));
                            }

                            i = 0;
                            ArrayList<SearchColors> subListColor = null;
                            for (; i < mListColor.size(); i++) {
                                if (((i + 1) % 4) == 1) {
                                    subListColor = new ArrayList<>();
                                }

                                subListColor.add(mListColor.get(i));

                                if ((i + 1) % 4 == 0) {
                                    SearchImageGroup searchImageGroup = new SearchImageGroup(context, WIDTH, PX, subListColor, PADDING, 4);
                                    layoutChooseColor.addView(searchImageGroup);
                                } else {
                                    if (i == mListColor.size() - 1) {
                                        SearchImageGroup searchImageGroup = new SearchImageGroup(context, WIDTH, PX, subListColor, PADDING, 4);
                                        layoutChooseColor.addView(searchImageGroup);
                                    }
                                }
                            }
                            ArrayList<SearchImageItem> listItemColor = getSearchImageItemColorList();
                            if (galleryParameter != null && galleryParameter.getSearchColors() != null) {
                                for (i = 0; i < listItemColor.size(); i++) {
                                    // Restores color selections by id, giving each matched item a
                                    // chip.
                                    if (galleryParameter.hasColorId(listItemColor.get(i).getSearchColors().getId())) {
                                        listItemColor.get(i).setActive();
                                        listItemColor.get(i).searchBarItem = new SearchBarItem(context, listItemColor.get(i).getSearchColors());
                                        addSearchBarItem(listItemColor.get(i).searchBarItem);
                                    }
                                }
                            }

                            // Tag
                            mSearchTagItemListAll = new ArrayList<>();
                            for (i = 0; i < searchResult.getSearchBody().getTagsList().size(); i++) {
                                SearchTagItem searchTagItem = new SearchTagItem(context, searchResult.getSearchBody().getTagsList().get(i), false);
                                if (!mSearchTagItemListAll.contains(searchTagItem))
                                    mSearchTagItemListAll.add(searchTagItem);
                            }

                            if (galleryParameter != null && galleryParameter.getSearchTagItemList() != null) {
                                for (i = 0; i < mSearchTagItemListAll.size(); i++) {
                                    // Tags found in the gallery parameter are marked selected and
                                    // given a chip built with the tag item and 1. Through
                                    // addSearchBarItem they end up in searchTagItemList and share
                                    // a single tag chip.
                                    if (galleryParameter.hasTagId(mSearchTagItemListAll.get(i).getSearchTag().getId())) {
                                        mSearchTagItemListAll.get(i).setIsSelected(true);
                                        SearchBarItem searchBarItem = new SearchBarItem(context, mSearchTagItemListAll.get(i), 1);
                                        addSearchBarItem(searchBarItem);
                                    }
                                }
                            }

                            // Banner
                            if (searchResult.getSearchBody().getSearchBannerRecommendList() != null
                                    && searchResult.getSearchBody().getSearchBannerRecommendList().size() > 0) {
                                // The banner image is loaded with NetworkPolicy.NO_CACHE, so
                                // Picasso skips its disk cache, and the spinner is hidden whether
                                // the load succeeds or fails.
                                Picasso.with(context)
                                        .load(searchResult.getSearchBody().getSearchBannerRecommendList().get(0).getImageUrl())
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(imageBanner, new Callback.EmptyCallback() {
                                            @Override
                                            public void onSuccess() {
                                                bannerLoading.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onError() {
                                                bannerLoading.setVisibility(View.GONE);
                                            }
                                        });
                            }

                            // Hot tags

                            for (int mItem = 0; mItem < mSearchTagItemListAll.size(); mItem++) {
                                // Hot tags are the entries whose tag reports getIsHot() == 1,
                                // appended in the order of the full list.
                                if (mSearchTagItemListAll.get(mItem).getSearchTag().getIsHot() == 1) {
                                    mHotTags.add(mSearchTagItemListAll.get(mItem));
                                }
                            }

                            // getHeightLayout both measures the wrapped height of the hot tags and
                            // writes each tag's x and y position, and both happen before the
                            // SearchTagGroup is built from those tags.
                            defaultHeightLayout = getHeightLayout(WIDTH, mHotTags, PADDING);

                            SearchTagGroup searchTagGroup = new SearchTagGroup(context, mHotTags);
                            searchTagGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, defaultHeightLayout));
                            layoutChooseTag.addView(searchTagGroup);
                            // The search section becomes visible only after every option container
                            // has been filled.
                            findViewById(R.id.layoutSearch).setVisibility(View.VISIBLE);

                            // Deep-link mode fires the search at once with whatever the gallery
                            // parameter pre-selected, as if the search button had been pressed.
                            if (FastNailApplication.isOpenSearchFromDeeplink) {
                                View btnSearch = findViewById(R.id.btn_search);
                                searchClick(btnSearch);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure a short common-error toast is shown before the base
                            // callback's own failure handling.
                            Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                            super.failure(error);
                        }
                    });
                    loaded = true;
                }
                return true;
            }
        });

        final EditText txtSearch = (EditText) findViewById(R.id.txtSearch);
        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is handled; any other action returns false, so the
                // system processes it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getCurrentFocus();
                    if (v != null) {
                        // Hides the soft keyboard using the token of the text field that fired the
                        // action.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    // Builds a fresh parameter from the selected image items, the hand/foot state
                    // and the typed keyword. Unlike searchClick it adds no tags and skips
                    // requestData, so it goes straight to the gallery without checking whether
                    // results exist.
                    GalleryParameter galleryParameter = new GalleryParameter();

                    ArrayList<SearchImageItem> listItems = getSearchImageItemDesignList();
                    int i = 0;
                    for (i = 0; i < listItems.size(); i++) {
                        if (listItems.get(i).isSelected()) {
                            galleryParameter.addSearchDesign(listItems.get(i).getSearchDesign());
                        }
                    }

                    ArrayList<SearchImageItem> listItemsPrice = getSearchImageItemPriceList();
                    for (i = 0; i < listItemsPrice.size(); i++) {
                        if (listItemsPrice.get(i).isSelected()) {
                            galleryParameter.addSearchPrices(listItemsPrice.get(i).getSearchPrices());
                        }
                    }

                    ArrayList<SearchImageItem> listItemsScence = getSearchImageItemScenceList();
                    for (i = 0; i < listItemsScence.size(); i++) {
                        if (listItemsScence.get(i).isSelected()) {
                            galleryParameter.addSearchScenes(listItemsScence.get(i).getSearchScenes());
                        }
                    }

                    ArrayList<SearchImageItem> listItemsGenre = getSearchImageItemGenresList();
                    for (i = 0; i < listItemsGenre.size(); i++) {
                        if (listItemsGenre.get(i).isSelected()) {
                            galleryParameter.addSearchGenres(listItemsGenre.get(i).getSearchGenres());
                        }
                    }

                    ArrayList<SearchImageItem> listItemsColor = getSearchImageItemColorList();
                    for (i = 0; i < listItemsColor.size(); i++) {
                        if (listItemsColor.get(i).isSelected()) {
                            galleryParameter.addSearchColors(listItemsColor.get(i).getSearchColors());
                        }
                    }

                    // handFootState may still be -1 here; it is passed to the gallery unchanged.
                    galleryParameter.setHfSection(handFootState);
                    galleryParameter.setKeyword(txtSearch.getText().toString());

                    if (getGalleryActivity() != null) {
                        getGalleryActivity().updateData(galleryParameter);
                    }

                    finishActivity();
                    handled = true;
                }

                return handled;
            }
        });

        // The Clear button is shown at start only if a chip already exists, for example one
        // restored from the gallery's hand/foot section.
        updateClearSearchButton();

    }

    /**
     * When the intent carries the "order_next" extra the hand/foot buttons are locked; clearClick
     * then keeps the hand/foot chip as well.
     */
    public void handFootClick(View view) {
        if (!getIntent().hasExtra("order_next"))
            changeSateHandFoot(view);
    }

    /**
     * Records a Repro event, then pushes TwoHandActivity onto the parent group after removing any
     * existing instance, so only one copy is kept on its stack. The parent must be a
     * FastNailGroupActivity or the cast throws.
     */
    public void showTwoHandClick(View view) {
        Repro.track(getString(R.string.repro_title_search) + " " + getString(R.string.repro_action_show_two_hand_click));

        FastNailGroupActivity activity = (FastNailGroupActivity) getParent();
        Intent intent = new Intent(this, TwoHandActivity.class);
        activity.removeActivty("TwoHandActivity");
        activity.push("TwoHandActivity", intent);
    }

    /**
     * Records a Repro event and swaps the button group for the keyword-edit group.
     */
    public void showSearchClick(View view) {
        Repro.track(getString(R.string.repro_title_search) + " " + getString(R.string.repro_action_show_search_click));

        findViewById(R.id.layoutGroupSearch).setVisibility(View.GONE);
        findViewById(R.id.layoutGroupEditSearch).setVisibility(View.VISIBLE);
    }

    public void cancelClick(View view) {
        // Hides the keyboard only when some view has focus, because the window token comes from
        // the focused view.
        View view1 = getCurrentFocus();
        if (view1 != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }

        findViewById(R.id.layoutGroupSearch).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutGroupEditSearch).setVisibility(View.GONE);

        EditText txtSearch = (EditText) findViewById(R.id.txtSearch);
        // Clearing the text means an abandoned keyword is not picked up later by searchClick,
        // which reads txtSearch directly.
        txtSearch.setText("");
    }

    /**
     * Toggles hand or foot according to which button was tapped. Tapping the active one switches
     * it off (state -1, chip removed); tapping the other switches over. For example, with hand on
     * (state 1), tapping foot sets changeFoot true, changeHand false and state 2. The new chip is
     * merged into the existing hand/foot chip by addSearchBarItem instead of being added twice. A
     * view that is neither button changes nothing.
     */
    private void changeSateHandFoot(View view) {
        TextView txtHand = (TextView) findViewById(R.id.txtHand);
        TextView txtFoot = (TextView) findViewById(R.id.txtFoot);

        if (view == findViewById(R.id.btnHand)) {
            Repro.track(getString(R.string.repro_title_search) + " " + getString(R.string.title_hand));

            changeHand = !changeHand;
            changeFoot = false;

            if (changeHand) {
                handFootState = 1;
                searchBarItem = new SearchBarItem(this, handFootState);
                addSearchBarItem(searchBarItem);

                findViewById(R.id.btnHand).setBackgroundResource(R.drawable.background_button_hand_foot_select);
                findViewById(R.id.btnFoot).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
                txtHand.setTextColor(Color.rgb(255, 255, 255));
            } else {
                handFootState = -1;
                removeSearchBar(searchBarItem);
                findViewById(R.id.btnHand).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
                findViewById(R.id.btnFoot).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
                // Deselected text uses the grey rgb(172, 172, 173); the selected button's text is
                // white.
                txtHand.setTextColor(Color.rgb(172, 172, 173));
            }
            txtFoot.setTextColor(Color.rgb(172, 172, 173));
        } else {
            if (view == findViewById(R.id.btnFoot)) {
                Repro.track(getString(R.string.repro_title_search) + " " + getString(R.string.title_foot));

                changeFoot = !changeFoot;
                changeHand = false;
                if (changeFoot) {
                    handFootState = 2;
                    searchBarItem = new SearchBarItem(this, handFootState);
                    addSearchBarItem(searchBarItem);

                    findViewById(R.id.btnHand).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
                    findViewById(R.id.btnFoot).setBackgroundResource(R.drawable.background_button_hand_foot_select);
                    txtFoot.setTextColor(Color.rgb(255, 255, 255));
                } else {
                    handFootState = -1;
                    removeSearchBar(searchBarItem);
                    findViewById(R.id.btnHand).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
                    findViewById(R.id.btnFoot).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
                    txtFoot.setTextColor(Color.rgb(172, 172, 173));
                }
                txtHand.setTextColor(Color.rgb(172, 172, 173));
            }
        }
    }

    /**
     * Applies handFootState to the buttons without toggling, and adds a chip for it. Any value
     * other than 1 or 2 leaves the buttons as they are and adds no chip.
     */
    private void changeSateHandFoot() {
        TextView txtHand = (TextView) findViewById(R.id.txtHand);
        TextView txtFoot = (TextView) findViewById(R.id.txtFoot);

        // 1 = hand, 2 = foot
        if (handFootState == 1) {
            changeHand = true;
            changeFoot = false;

            findViewById(R.id.btnHand).setBackgroundResource(R.drawable.background_button_hand_foot_select);
            findViewById(R.id.btnFoot).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
            txtHand.setTextColor(Color.rgb(255, 255, 255));
            txtFoot.setTextColor(Color.rgb(172, 172, 173));

            searchBarItem = new SearchBarItem(this, handFootState);
            addSearchBarItem(searchBarItem);
        } else if (handFootState == 2) {
            changeHand = false;
            changeFoot = true;

            findViewById(R.id.btnHand).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
            findViewById(R.id.btnFoot).setBackgroundResource(R.drawable.background_button_hand_foot_select);
            txtFoot.setTextColor(Color.rgb(255, 255, 255));
            txtHand.setTextColor(Color.rgb(172, 172, 173));

            searchBarItem = new SearchBarItem(this, handFootState);
            addSearchBarItem(searchBarItem);
        }
    }

    /**
     * Simulates a left-to-right flow layout: each item is placed at the current x, and x then
     * moves on by the item's width plus Padding. The row wraps when x + width + Padding reaches
     * screenWidth. Every row uses the first item's height. With width 300, padding 10 and three
     * 100×40 items, the items sit at x = 10 and x = 120, the third wraps to (10, 60), and the
     * result is 60 + 40 + 10 = 110. A null or empty list returns 0 and positions nothing.
     */
    public int getHeightLayout(int screenWidth, ArrayList<SearchTagItem> listView, int Padding) {
        if (listView != null && listView.size() > 0) {
            int coordinateY = Padding;
            int coordinateX = Padding;
            int height = listView.get(0).getCurrentHeight();

            for (int x = 0; x < listView.size(); x++) {
                SearchTagItem searchTagItem = listView.get(x);
                // The wrap test uses >=, so an item whose right edge plus padding lands exactly on
                // screenWidth is moved to the next row.
                if (coordinateX + searchTagItem.getCurrentWidth() + Padding >= screenWidth) {
                    coordinateY += height + Padding;
                    coordinateX = Padding;
                }
                searchTagItem.setPositionX(coordinateX);
                searchTagItem.setPositionY(coordinateY);
                coordinateX += searchTagItem.getCurrentWidth() + Padding;
            }

            // The bottom of the last row plus one padding gives the total height returned to the
            // caller.
            coordinateY += height + Padding;

            return coordinateY;
        } else {
            return 0;
        }

    }

    /**
     * Flattens the design container into one list, in row order and then item order. Every child
     * of the container must be a SearchImageGroup or the cast throws ClassCastException, and the
     * list is empty before the options have loaded.
     */
    public ArrayList<SearchImageItem> getSearchImageItemDesignList() {
        LinearLayout lnItemContainer = (LinearLayout) findViewById(R.id.layoutChooseDesign);
        ArrayList<SearchImageItem> listItems = new ArrayList<>();

        for (int i = 0; i < lnItemContainer.getChildCount(); i++) {
            SearchImageGroup searchImageGroup = (SearchImageGroup) lnItemContainer.getChildAt(i);

            ArrayList<SearchImageItem> itemList = searchImageGroup.getSearchImageItem();

            for (SearchImageItem SearchImageItem : itemList) {
                listItems.add(SearchImageItem);
            }
        }

        return listItems;
    }

    /**
     * Same flattening for the price container.
     */
    public ArrayList<SearchImageItem> getSearchImageItemPriceList() {
        LinearLayout lnItemContainer = (LinearLayout) findViewById(R.id.layoutChoosePrice);
        ArrayList<SearchImageItem> listItems = new ArrayList<>();

        for (int i = 0; i < lnItemContainer.getChildCount(); i++) {
            SearchImageGroup searchImageGroup = (SearchImageGroup) lnItemContainer.getChildAt(i);

            ArrayList<SearchImageItem> itemList = searchImageGroup.getSearchImageItem();

            for (SearchImageItem SearchImageItem : itemList) {
                listItems.add(SearchImageItem);
            }
        }

        return listItems;
    }

    /**
     * Same flattening for the scene container.
     */
    public ArrayList<SearchImageItem> getSearchImageItemScenceList() {
        LinearLayout lnItemContainer = (LinearLayout) findViewById(R.id.layoutChooseScene);
        ArrayList<SearchImageItem> listItems = new ArrayList<>();

        for (int i = 0; i < lnItemContainer.getChildCount(); i++) {
            SearchImageGroup searchImageGroup = (SearchImageGroup) lnItemContainer.getChildAt(i);

            ArrayList<SearchImageItem> itemList = searchImageGroup.getSearchImageItem();

            for (SearchImageItem SearchImageItem : itemList) {
                listItems.add(SearchImageItem);
            }
        }

        return listItems;
    }

    /**
     * Same flattening for the genre container.
     */
    public ArrayList<SearchImageItem> getSearchImageItemGenresList() {
        LinearLayout lnItemContainer = (LinearLayout) findViewById(R.id.layoutChooseGenre);
        ArrayList<SearchImageItem> listItems = new ArrayList<>();

        for (int i = 0; i < lnItemContainer.getChildCount(); i++) {
            SearchImageGroup searchImageGroup = (SearchImageGroup) lnItemContainer.getChildAt(i);

            ArrayList<SearchImageItem> itemList = searchImageGroup.getSearchImageItem();

            for (SearchImageItem SearchImageItem : itemList) {
                listItems.add(SearchImageItem);
            }
        }

        return listItems;
    }

    /**
     * Same flattening for the color container.
     */
    public ArrayList<SearchImageItem> getSearchImageItemColorList() {
        LinearLayout lnItemContainer = (LinearLayout) findViewById(R.id.layoutChooseColor);
        ArrayList<SearchImageItem> listItems = new ArrayList<>();

        for (int i = 0; i < lnItemContainer.getChildCount(); i++) {
            SearchImageGroup searchImageGroup = (SearchImageGroup) lnItemContainer.getChildAt(i);

            ArrayList<SearchImageItem> itemList = searchImageGroup.getSearchImageItem();

            for (SearchImageItem SearchImageItem : itemList) {
                listItems.add(SearchImageItem);
            }
        }

        return listItems;
    }

    /**
     * Collects the chips from layoutSearchBar, skipping any child that is not a SearchBarItem.
     */
    public ArrayList<SearchBarItem> getSearchBarItemList() {
        LinearLayout lnItemContainer = (LinearLayout) findViewById(R.id.layoutSearchBar);
        ArrayList<SearchBarItem> listItems = new ArrayList<>();
        for (int i = 0; i < lnItemContainer.getChildCount(); i++) {
            if (lnItemContainer.getChildAt(i) instanceof SearchBarItem) {
                listItems.add((SearchBarItem) lnItemContainer.getChildAt(i));
            }
        }
        return listItems;
    }

    /**
     * Removes the given chip view and then refreshes the Clear button, which hides when no chips
     * remain.
     */
    public void removeSearchBar(SearchBarItem searchBarItem) {
        LinearLayout layoutSearchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);
        layoutSearchBar.removeView(searchBarItem);

        updateClearSearchButton();
    }

    /**
     * Adds a chip while keeping one tag chip, one hand/foot chip and each category's chips next to
     * each other. An incoming tag or hand/foot chip that meets an existing chip of the same kind
     * is merged into it, and the method returns without adding a view.
     */
    public void addSearchBarItem(SearchBarItem searchBarItem) {
        LinearLayout layoutSearchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);

        ArrayList<SearchBarItem> list = getSearchBarItemList();

        for (int i = 0; i < list.size(); i++) {
            SearchBarItem searchBarItem1 = list.get(i);
            // When both the existing chip and the incoming one carry a tag item, the tag joins
            // searchTagItemList unless the id check finds it already there. The existing chip is
            // updated with true, true when it is the only tag and false, false when there are
            // several, so every tag shares one chip.
            if (searchBarItem1.getSearchTagItem() != null && searchBarItem.getSearchTagItem() != null) {

                boolean isFound = false;

                for (SearchTagItem searchTagItemSelect : searchTagItemList) {
                    if (searchTagItemSelect.getId() == searchBarItem.getSearchTagItem().getSearchTag().getId()) {
                        isFound = true;
                        break;
                    }
                }

                if (!isFound) {
                    searchTagItemList.add(searchBarItem.getSearchTagItem());
                }

                if (searchTagItemList.size() == 1) {
                    searchBarItem1.updateData(searchBarItem.getSearchTagItem(), true, true);
                } else if (searchTagItemList.size() > 1) {
                    searchBarItem1.updateData(searchBarItem.getSearchTagItem(), false, false);
                }

                return;

            } else {
                // Two hand/foot chips (section above 0) are merged: the existing chip takes the
                // new section and becomes the tracked searchBarItem, so the toggle code later
                // removes the chip that is actually shown.
                if (searchBarItem1.getHFSection() > 0 && searchBarItem.getHFSection() > 0) {
                    searchBarItem1.updateData(searchBarItem.getHFSection());
                    this.searchBarItem = searchBarItem1;
                    return;
                }
            }
        }

        int size = list.size();

        ArrayList<SearchBarItem> listTag = new ArrayList<>();
        boolean added = false;
        SearchBarItem tempSearchBarItem;
        // For a design chip, the scan walks backwards until it finds the last design chip,
        // collecting the chips it passes in listTag. The new chip is appended at the end, and
        // later steps move the collected chips back behind it. If no design chip exists, added
        // stays false and the chip is simply appended.
        if (searchBarItem.getSearchDesign() != null) {
            for (int i = size - 1; i >= 0; i--) {
                tempSearchBarItem = list.get(i);

                if (tempSearchBarItem.getSearchDesign() != null) {
                    layoutSearchBar.addView(searchBarItem);
                    added = true;
                    break;
                } else {
                    listTag.add(tempSearchBarItem);
                }
            }
        }

        // Same placement for price chips: the new chip should follow the last existing price chip.
        if (searchBarItem.getSearchPrices() != null) {
            for (int i = size - 1; i >= 0; i--) {
                tempSearchBarItem = list.get(i);

                if (tempSearchBarItem.getSearchPrices() != null) {
                    layoutSearchBar.addView(searchBarItem);
                    added = true;
                    break;
                } else {
                    listTag.add(tempSearchBarItem);
                }
            }
        }

        // Same placement for scene chips.
        if (searchBarItem.getSearchScenes() != null) {
            for (int i = size - 1; i >= 0; i--) {
                tempSearchBarItem = list.get(i);

                if (tempSearchBarItem.getSearchScenes() != null) {
                    layoutSearchBar.addView(searchBarItem);
                    added = true;
                    break;
                } else {
                    listTag.add(tempSearchBarItem);
                }
            }
        }

        // Same placement for genre chips.
        if (searchBarItem.getSearchGenres() != null) {
            for (int i = size - 1; i >= 0; i--) {
                tempSearchBarItem = list.get(i);

                if (tempSearchBarItem.getSearchGenres() != null) {
                    layoutSearchBar.addView(searchBarItem);
                    added = true;
                    break;
                } else {
                    listTag.add(tempSearchBarItem);
                }
            }
        }

        // Same placement for color chips.
        if (searchBarItem.getSearchColors() != null) {
            for (int i = size - 1; i >= 0; i--) {
                tempSearchBarItem = list.get(i);

                if (tempSearchBarItem.getSearchColors() != null) {
                    layoutSearchBar.addView(searchBarItem);
                    added = true;
                    break;
                } else {
                    listTag.add(tempSearchBarItem);
                }
            }
        }

        if (added) {
            // Worked example: chips [D1, P1, T] and a new D2. The scan collects T and then P1 and
            // finds D1, so D2 is appended, giving [D1, P1, T, D2]. Reversing gives [P1, T], and
            // re-appending those two yields [D1, D2, P1, T].
            Collections.reverse(listTag);
            for (SearchBarItem searchBarItem1 : listTag) {
                layoutSearchBar.removeView(searchBarItem1);
                layoutSearchBar.addView(searchBarItem1);
            }
        } else {
            layoutSearchBar.addView(searchBarItem);
        }

        // A tag chip reaching this point is the first tag chip, because any existing tag chip
        // would have absorbed it above. Its tag is recorded and its flags are set from the
        // resulting tag count.
        if (searchBarItem.getSearchTagItem() != null) {
            searchTagItemList.add(searchBarItem.getSearchTagItem());
            if (searchTagItemList.size() == 1) {
                searchBarItem.updateData(searchBarItem.getSearchTagItem(), true, true);
            } else if (searchTagItemList.size() > 1) {
                searchBarItem.updateData(searchBarItem.getSearchTagItem(), false, false);
            }
        }

        updateClearSearchButton();
    }

    /**
     * Same steps as removeSearchBar: drops the chip view and refreshes the Clear button.
     */
    public void removeSearchBarItem(SearchBarItem searchBarItem) {
        LinearLayout layoutSearchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);
        layoutSearchBar.removeView(searchBarItem);

        updateClearSearchButton();
    }

    /**
     * Resets every filter. Hand/foot buttons are repainted as unselected unless "order_next" locks
     * them. Each selected tag is deselected and its hot-tag twin is updated by name. All chips and
     * selected image items are cleared, and the gallery is told to start a new parameter.
     */
    public void clearClick(View view) {
        TextView txtHand = (TextView) findViewById(R.id.txtHand);
        TextView txtFoot = (TextView) findViewById(R.id.txtFoot);

        if (!getIntent().hasExtra("order_next")) {
            findViewById(R.id.btnHand).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
            findViewById(R.id.btnFoot).setBackgroundResource(R.drawable.background_button_hand_foot_no_select);
            txtHand.setTextColor(Color.rgb(172, 172, 173));
            txtFoot.setTextColor(Color.rgb(172, 172, 173));
        }

        int i;
        // For each tag, the hot-tag group is rebuilt through updateTagByName and the tag item is
        // then refreshed with updateItem(), so the tag views and the hot-tag group both show the
        // deselection.
        for (i = 0; i < searchTagItemList.size(); i++) {
            searchTagItemList.get(i).setIsSelected(false);

            updateTagByName(searchTagItemList.get(i).getSearchTag().getName(), false);

            searchTagItemList.get(i).updateItem();
        }

        searchTagItemList.clear();

        LinearLayout layoutSearchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);
        layoutSearchBar.removeAllViews();

        // With "order_next" the hand/foot state is kept, and its chip is put straight back after
        // removeAllViews; otherwise the state returns to -1.
        if (getIntent().hasExtra("order_next")) {
            layoutSearchBar.addView(new SearchBarItem(this, handFootState));
        } else {
            handFootState = -1;
        }

        ArrayList<SearchImageItem> listItems = getSearchImageItemDesignList();
        for (i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).isSelected()) {
                listItems.get(i).setNoneActive();
            }
        }

        ArrayList<SearchImageItem> listItemsPrice = getSearchImageItemPriceList();
        for (i = 0; i < listItemsPrice.size(); i++) {
            if (listItemsPrice.get(i).isSelected()) {
                listItemsPrice.get(i).setNoneActive();
            }
        }

        ArrayList<SearchImageItem> listItemsScence = getSearchImageItemScenceList();
        for (i = 0; i < listItemsScence.size(); i++) {
            if (listItemsScence.get(i).isSelected()) {
                listItemsScence.get(i).setNoneActive();
            }
        }

        ArrayList<SearchImageItem> listItemsGenre = getSearchImageItemGenresList();
        for (i = 0; i < listItemsGenre.size(); i++) {
            if (listItemsGenre.get(i).isSelected()) {
                listItemsGenre.get(i).setNoneActive();
            }
        }

        ArrayList<SearchImageItem> listItemsColor = getSearchImageItemColorList();
        for (i = 0; i < listItemsColor.size(); i++) {
            if (listItemsColor.get(i).isSelected()) {
                listItemsColor.get(i).setNoneActive();
            }
        }

        updateClearSearchButton();

        // getGalleryActivity() is dereferenced here without a check, so this handler expects the
        // gallery hand-off to have happened.
        getGalleryActivity().newConstructorGalleryParameter();
    }

    public void searchClick(View view) {
        Repro.track(getString(R.string.repro_title_search) + " " + getString(R.string.repro_action_finish_search_click));

        // The gallery's own tag list is emptied before the new parameter is built from this
        // screen's selections.
        if (galleryActivity.searchTagItemList != null) {
            galleryActivity.searchTagItemList.clear();
        }

        GalleryParameter galleryParameter = new GalleryParameter();

        // The tag selection is taken from the chip tags in searchTagItemList, not from the tag
        // items' selected flags.
        galleryParameter.setSearchTagList(searchTagItemList);

        ArrayList<SearchImageItem> listItems = getSearchImageItemDesignList();
        int i = 0;
        for (i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).isSelected()) {
                galleryParameter.addSearchDesign(listItems.get(i).getSearchDesign());
            }
        }

        ArrayList<SearchImageItem> listItemsPrice = getSearchImageItemPriceList();
        for (i = 0; i < listItemsPrice.size(); i++) {
            if (listItemsPrice.get(i).isSelected()) {
                galleryParameter.addSearchPrices(listItemsPrice.get(i).getSearchPrices());
            }
        }

        ArrayList<SearchImageItem> listItemsScence = getSearchImageItemScenceList();
        for (i = 0; i < listItemsScence.size(); i++) {
            if (listItemsScence.get(i).isSelected()) {
                galleryParameter.addSearchScenes(listItemsScence.get(i).getSearchScenes());
            }
        }

        ArrayList<SearchImageItem> listItemsGenre = getSearchImageItemGenresList();
        for (i = 0; i < listItemsGenre.size(); i++) {
            if (listItemsGenre.get(i).isSelected()) {
                galleryParameter.addSearchGenres(listItemsGenre.get(i).getSearchGenres());
            }
        }

        ArrayList<SearchImageItem> listItemsColor = getSearchImageItemColorList();
        for (i = 0; i < listItemsColor.size(); i++) {
            if (listItemsColor.get(i).isSelected()) {
                galleryParameter.addSearchColors(listItemsColor.get(i).getSearchColors());
            }
        }

        // The hand/foot state goes in as is; requestData sends it only when it is above zero.
        galleryParameter.setHfSection(handFootState);

        EditText txtSearch = (EditText) findViewById(R.id.txtSearch);
        // The keyword comes from the edit field even when the edit group is hidden; cancelClick
        // empties it.
        galleryParameter.setKeyword(txtSearch.getText().toString());

        requestData(galleryParameter);
    }


    /**
     * Turns the parameter into query fields and asks for page 1 with 10 items. The gallery is
     * updated and this screen finished only when results exist or in deep-link mode; otherwise the
     * empty-result popup is shown. Nothing is sent if no gallery was handed over.
     */
    private void requestData(final GalleryParameter galleryParameter) {
        if (getGalleryActivity() != null) {
            final LinearLayout layoutGallery = (LinearLayout) findViewById(R.id.layoutGallery);
            // update gallery data
            HashMap<String, String> params = new HashMap<>();

            params.put("limit", "10");
            params.put("page", "1");

            boolean hasKeyword = false;
            String values = null;
            if (galleryParameter != null) {
                if (galleryParameter.getHfSection() > 0) {
                    values = galleryParameter.getHfSection() + "";
                    params.put("hf_section", values + "");
                }

                // Ids are joined with commas in list order; for example, designs 3 and 7 give
                // design_id "3,7". Unlike tag_id below, the field is put even for an empty list,
                // with an empty value.
                if (galleryParameter.getSearchDesign() != null) {
                    values = "";
                    for (SearchDesign design : galleryParameter.getSearchDesign()) {
                        if (values.length() == 0) {
                            values = String.valueOf(design.getId());
                        } else {
                            values = values + "," + design.getId();
                        }
                    }
                    params.put("design_id", values);
                }

                // Prices are sent by key rather than id, joined in the same comma-separated way.
                if (galleryParameter.getSearchPrices() != null) {
                    values = "";
                    for (SearchPrices prices : galleryParameter.getSearchPrices()) {
                        if (values.length() == 0) {
                            values = String.valueOf(prices.getKey());
                        } else {
                            values = values + "," + prices.getKey();
                        }
                    }
                    params.put("price", values);
                }

                if (galleryParameter.getSearchScenes() != null) {
                    values = "";
                    for (SearchScenes scenes : galleryParameter.getSearchScenes()) {
                        if (values.length() == 0) {
                            values = String.valueOf(scenes.getId());
                        } else {
                            values = values + "," + scenes.getId();
                        }
                    }
                    params.put("scene_id", values);
                }

                if (galleryParameter.getSearchGenres() != null) {
                    values = "";
                    for (SearchGenres genres : galleryParameter.getSearchGenres()) {
                        if (values.length() == 0) {
                            values = String.valueOf(genres.getId());
                        } else {
                            values = values + "," + genres.getId();
                        }
                    }
                    params.put("genre_id", values);
                }


                if (galleryParameter.getSearchColors() != null) {
                    values = "";
                    for (SearchColors colors : galleryParameter.getSearchColors()) {
                        if (values.length() == 0) {
                            values = String.valueOf(colors.getId());
                        } else {
                            values = values + "," + colors.getId();
                        }
                    }
                    params.put("color_id", values + "");
                }

                // Tag ids are joined the same way, but tag_id is added only when at least one id
                // was written.
                if (galleryParameter.getSearchTagItemList() != null) {
                    values = "";
                    for (int i = 0; i < galleryParameter.getSearchTagItemList().size(); i++) {
                        if (values.length() == 0) {
                            values = values + galleryParameter.getSearchTagItemList().get(i).getSearchTag().getId();
                        } else {
                            values = values + "," + galleryParameter.getSearchTagItemList().get(i).getSearchTag().getId();
                        }
                    }
                    if (values.length() > 0) {
                        params.put("tag_id", values + "");
                    }
                }
            }

            // A survey_nail_id from the launching intent's extras is forwarded unchanged.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("survey_nail_id") != null) {
                params.put("survey_nail_id", getIntent().getExtras().getString("survey_nail_id"));
            }

            if (galleryParameter != null) {
                // A keyword counts only when it is non-empty; it then suppresses the default rank
                // sort below.
                if (galleryParameter.getKeyword() != null) {
                    values = galleryParameter.getKeyword();

                    if (galleryParameter.getKeyword().length() > 0) {
                        params.put("keyword", values + "");
                        hasKeyword = true;
                    }
                }

                // A banner recommendation supplies campaign_id directly. Otherwise a stored
                // campaign value from StoreLocal is sent only if it exists and the gallery is
                // neither searching by price nor flagged isChangeFilter; the same rule applies
                // when the parameter is null.
                if (galleryParameter.getSearchBannerRecommend() != null) {
                    values = galleryParameter.getSearchBannerRecommend().getId() + "";
                    params.put("campaign_id", values + "");
                } else {
                    values = StoreLocal.getValue(this,
                            "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN",
                            "net.dvweb.rotationtracker.localstore.UserSharedPreferences.CAMPAIGN");

                    if (values != null && !getGalleryActivity().searchByPrice() && !getGalleryActivity().isChangeFilter)
                        params.put("campaign_id", values + "");
                }
            } else {
                values = StoreLocal.getValue(this,
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.CAMPAIGN");

                if (values != null && !getGalleryActivity().searchByPrice() && !getGalleryActivity().isChangeFilter)
                    params.put("campaign_id", values + "");
            }

            // Without a keyword the results are ordered by "rank-ASC"; with one, no sort field is
            // sent.
            if (!hasKeyword) {
                params.put("sort", "rank-ASC");
            }

            // Loading and the popup use the parent activity when this screen is hosted inside a
            // group, and fall back to this activity otherwise.
            Activity activity = getParent();
            if (activity == null) {
                activity = this;
            }

            final Activity context = activity;

            // No loading indicator is shown in deep-link mode, because the form is hidden there.
            if (!FastNailApplication.isOpenSearchFromDeeplink)
                Loading.show(context, getResources().getString(R.string.loading));

            getFastNailApplication().getFastNailService().getGalleryWithHashMap(params, new FastNailCallback<GalleryResult>(getParent()) {

                @Override
                public void success(GalleryResult galleryResult, Response response) {
                    super.success(galleryResult, response);
                    Loading.hide();

                    // Results exist: the gallery receives the parameter, refreshes its condition
                    // view from this screen and the search options, reloads its data, and this
                    // screen finishes.
                    if (galleryResult.getGalleryBody().getTotal() > 0) {
                        getGalleryActivity().setGalleryParameter(galleryParameter);
                        getGalleryActivity().updateSearchConditionView(searchActivity, _searchResult);
                        getGalleryActivity().updateData(galleryParameter);

                        finishActivity();
                    } else {
                        // With zero results a deep-link search still hands everything to the
                        // gallery and finishes, while a normal search stays here and shows the
                        // empty-result popup.
                        if (FastNailApplication.isOpenSearchFromDeeplink) {
                            getGalleryActivity().setGalleryParameter(galleryParameter);
                            getGalleryActivity().updateSearchConditionView(searchActivity, _searchResult);
                            getGalleryActivity().updateData(galleryParameter);

                            finishActivity();
                        } else
                            showPopup(context);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure a common-error toast is shown and the loading indicator is hidden
                    // before the base failure handling.
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    Loading.hide();
                    super.failure(error);
                }
            });
        }
    }


    /**
     * Shows the popup_empty layout in a title-less dialog whose OK button only dismisses it. The
     * width is applied after show(), as screen width minus 80 px, so a 1080 px wide screen gives a
     * 1000 px dialog.
     */
    private void showPopup(Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

        View layout = LayoutInflater.from(activity).inflate(
                R.layout.popup_empty, null);

        layout.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);

        dialog.show();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        dialog.getWindow().setLayout(metrics.widthPixels - 80, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    public void page(View v) {

    }

    public void tab(View v) {

    }

    /**
     * Opens the tag picker over every known tag in a dialog built on the parent activity, so this
     * screen must be hosted in one. The width is five sixths of the screen, integer-divided: a
     * 1080 px screen gives 900 px.
     */
    public void tagSearchClick(View view) {
        Dialog dialog = new Dialog(getParent());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_search_tag_popup);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int popupWidth = metrics.widthPixels * 5 / 6;

        SearchTagPopUp searchTagPopUp = new SearchTagPopUp(this, mSearchTagItemListAll);
        dialog.setContentView(searchTagPopUp);

        dialog.show();

        dialog.getWindow().setLayout(popupWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the selection on the first hot tag with this name and rebuilds the whole hot-tag group,
     * recomputing its height and tag positions through getHeightLayout. A name that is not a hot
     * tag changes nothing.
     */
    public void updateTagByName(String name, boolean isSelected) {
        for (int i = 0; i < mHotTags.size(); i++) {
            if (mHotTags.get(i).getSearchTag().getName().equals(name)) {
                mHotTags.get(i).setIsSelected(isSelected);

                SearchTagGroup searchTagGroup = new SearchTagGroup(this, mHotTags);
                searchTagGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getHeightLayout(WIDTH, mHotTags, PADDING)));
                layoutChooseTag.removeAllViews();
                layoutChooseTag.addView(searchTagGroup);

                return;
            }
        }
    }

    /**
     * Finds a selected chip tag by exact name match, returning the first match or null when none
     * matches.
     */
    public SearchTagItem getSearchTagInSearchBarItem(String name) {
        for (int i = 0; i < searchTagItemList.size(); i++) {
            if (searchTagItemList.get(i).getSearchTag().getName().equals(name)) {
                return searchTagItemList.get(i);
            }
        }

        return null;
    }

    /**
     * The Clear button is visible exactly when layoutSearchBar has at least one child.
     */
    public void updateClearSearchButton() {
        LinearLayout layoutSearchBar = (LinearLayout) findViewById(R.id.layoutSearchBar);

        if (layoutSearchBar.getChildCount() == 0) {
            findViewById(R.id.btnClear).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnClear).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the task to the back, finishes this activity, and re-enables header scrolling on the
     * tab activity when one is registered.
     */
    private void finishActivity() {
        moveTaskToBack(false);
        finish();

        getFastNailApplication();
        if (FastNailApplication.sPageTabActivity != null) {
            getFastNailApplication();
            FastNailApplication.sPageTabActivity.setScrollEnableForHeader(true);
        }
    }
}
