/*
 * Shows one selectable search-option tile: an inflated frame holding an icon and a progress
 * spinner, sized from the item width plus a height offset. A constructor stores one option model
 * and calls initLayout, which picks the plain and active icon URLs from that model and loads the
 * plain icon. Tapping the frame flips the selected flag, logs a Repro event, swaps the icon
 * through setActive or setNoneActive, and adds or removes a SearchBarItem on the hosting
 * SearchActivity. The tile must be created with a SearchActivity as its Context, since the click
 * handler casts it.
 */
package town.fastnail.fastnail.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.SearchActivity;
import town.fastnail.fastnail.image.ImageItem;

public class SearchImageItem extends ImageItem {

    /**
     * Each constructor sets one of the five model fields; initLayout and the click handler test
     * them in the order design, prices, scenes, genres, colors.
     */
    private SearchDesign searchDesign = null;
    private SearchPrices searchPrices = null;
    private SearchGenres searchGenres;
    private SearchColors searchColors;
    private SearchScenes searchScenes;
    /**
     * The inflated search_image_item view; it stays null when no inflater is available, which
     * makes setActive and setNoneActive skip loading.
     */
    private View view = null;
    /**
     * Selection state kept apart from the View's own selected state: isSelected() is overridden to
     * read this field, and setIsSelected does not call View.setSelected.
     */
    private boolean isSelected = false;
    private String urlMobile;
    private String urlMobileActive;
    /**
     * The bar item this tile added to the SearchActivity when it was selected; the click handler
     * removes it and sets this back to null on deselect.
     */
    public SearchBarItem searchBarItem = null;
    /**
     * Offset added to the item width to get the frame height; it may be negative or zero.
     */
    private int fHeight;

    /**
     * Each constructor sets fHeight and the model before initLayout, which reads both.
     */
    public SearchImageItem(Context context, int fWidth, int fHeight, SearchColors searchColors) {
        super(context, fWidth);
        this.fHeight = fHeight;
        setSearchColors(searchColors);
        initLayout();
    }

    public SearchImageItem(Context context, int fWidth, int fHeight, SearchDesign searchDesign) {
        super(context, fWidth);
        this.fHeight = fHeight;
        setSearchDesign(searchDesign);
        initLayout();
    }

    public SearchImageItem(Context context, int fWidth, int fHeight, SearchGenres searchGenres) {
        super(context, fWidth);
        this.fHeight = fHeight;
        setSearchGenres(searchGenres);
        initLayout();
    }

    public SearchImageItem(Context context, int fWidth, int fHeight, SearchPrices searchPrices) {
        super(context, fWidth);
        this.fHeight = fHeight;
        setSearchPrices(searchPrices);
        initLayout();
    }

    public SearchImageItem(Context context, int fWidth, int fHeight, SearchScenes searchScenes) {
        super(context, fWidth);
        this.fHeight = fHeight;
        setSearchScenes(searchScenes);
        initLayout();
    }

    public SearchDesign getSearchDesign() {
        return searchDesign;
    }

    public void setSearchDesign(SearchDesign searchDesign) {
        this.searchDesign = searchDesign;
    }

    public SearchPrices getSearchPrices() {
        return searchPrices;
    }

    public void setSearchPrices(SearchPrices searchPrices) {
        this.searchPrices = searchPrices;
    }

    public SearchGenres getSearchGenres() {
        return searchGenres;
    }

    public void setSearchGenres(SearchGenres searchGenres) {
        this.searchGenres = searchGenres;
    }

    public SearchColors getSearchColors() {
        return searchColors;
    }

    public void setSearchColors(SearchColors searchColors) {
        this.searchColors = searchColors;
    }

    public SearchScenes getSearchScenes() {
        return searchScenes;
    }

    public void setSearchScenes(SearchScenes searchScenes) {
        this.searchScenes = searchScenes;
    }

    /**
     * Overrides View.isSelected so any code that asks the view for its selection sees this tile's
     * own flag.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    private void initLayout() {
        this.setOrientation(VERTICAL);
        // Without an inflater the tile is left empty: view and both URLs stay null and no click
        // listener is attached.
        if (getLayoutInflater() == null) return;

        this.view = getLayoutInflater().inflate(R.layout.search_image_item, null);
        final FrameLayout layout = (FrameLayout) this.view.findViewById(R.id.layout_image);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the branches test it, so the first tap goes from
                // false to true and adds a bar item, and the second goes from true to false and
                // removes it.
                setIsSelected(!isSelected());
                // Throws ClassCastException unless the tile's Context is a SearchActivity.
                SearchActivity searchActivity = (SearchActivity) getContext();
                if (getSearchDesign() != null) {
                    // The tracked event name is the repro_title_search string, a space, and the
                    // option name; it is sent on both select and deselect.
                    Repro.track(getContext().getString(R.string.repro_title_search) + " " + getSearchDesign().getName());
                    if (isSelected()) {
                        // When no bar item is stored, one is created and kept for later removal;
                        // when one is already stored, a fresh bar item is added without replacing
                        // the stored reference.
                        if (searchBarItem == null) {
                            setActive();
                            searchBarItem = new SearchBarItem(getContext(), getSearchDesign());
                            searchActivity.addSearchBarItem(searchBarItem);
                        } else {
                            setActive();
                            searchActivity.addSearchBarItem(new SearchBarItem(getContext(), getSearchDesign()));
                        }
                    } else {
                        // Deselecting swaps back to the plain icon, removes the stored bar item
                        // from the activity and clears the reference.
                        setNoneActive();
                        searchActivity.removeSearchBar(searchBarItem);
                        searchBarItem = null;
                    }
                }
                if (getSearchPrices() != null) {
                    Repro.track(getContext().getString(R.string.repro_title_search) + " " + getSearchPrices().getName());
                    if (isSelected()) {
                        if (searchBarItem == null) {
                            setActive();
                            searchBarItem = new SearchBarItem(getContext(), getSearchPrices());
                            searchActivity.addSearchBarItem(searchBarItem);
                        } else {
                            setActive();
                            searchActivity.addSearchBarItem(new SearchBarItem(getContext(), getSearchPrices()));
                        }
                    } else {
                        setNoneActive();
                        searchActivity.removeSearchBar(searchBarItem);
                        searchBarItem = null;
                    }
                }if (getSearchScenes() != null) {
                    Repro.track(getContext().getString(R.string.repro_title_search) + " " + getSearchScenes().getName());
                    if (isSelected()) {
                        if (searchBarItem == null) {
                            setActive();
                            searchBarItem = new SearchBarItem(getContext(), getSearchScenes());
                            searchActivity.addSearchBarItem(searchBarItem);
                        } else {
                            setActive();
                            searchActivity.addSearchBarItem(new SearchBarItem(getContext(), getSearchScenes()));
                        }
                    } else {
                        setNoneActive();
                        searchActivity.removeSearchBar(searchBarItem);
                        searchBarItem = null;
                    }
                }if (getSearchGenres() != null) {
                    Repro.track(getContext().getString(R.string.repro_title_search) + " " + getSearchGenres().getName());
                    if (isSelected()) {
                        if (searchBarItem == null) {
                            setActive();
                            searchBarItem = new SearchBarItem(getContext(), getSearchGenres());
                            searchActivity.addSearchBarItem(searchBarItem);
                        } else {
                            setActive();
                            searchActivity.addSearchBarItem(new SearchBarItem(getContext(), getSearchGenres()));
                        }
                    } else {
                        setNoneActive();
                        searchActivity.removeSearchBar(searchBarItem);
                        searchBarItem = null;
                    }
                }if (getSearchColors() != null) {
                    Repro.track(getContext().getString(R.string.repro_title_search) + " " + getSearchColors().getName());
                    if (isSelected()) {
                        if (searchBarItem == null) {
                            setActive();
                            searchBarItem = new SearchBarItem(getContext(), getSearchColors());
                            searchActivity.addSearchBarItem(searchBarItem);
                        } else {
                            setActive();
                            searchActivity.addSearchBarItem(new SearchBarItem(getContext(), getSearchColors()));
                        }
                    } else {
                        setNoneActive();
                        searchActivity.removeSearchBar(searchBarItem);
                        searchBarItem = null;
                    }
                }
            }
        });
        ViewGroup.LayoutParams layoutParam = layout.getLayoutParams();
        layoutParam.width = getWidthItem();
        // Frame height is the item width plus fHeight: with a width of 320, an offset of 160 gives
        // 480, -160 gives 160 and 0 gives a square.
        layoutParam.height = getWidthItem() + fHeight;
        final ImageView image = (ImageView) this.view.findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) this.view.findViewById(R.id.loading);
        // Only a Picasso callback hides the spinner, on success or on error; if no URL is loaded
        // it stays visible.
        loading.setVisibility(VISIBLE);
        // Each later match overwrites the URLs, so if more than one model were set, the colors
        // model would win.
        if (getSearchDesign() != null) {
            this.urlMobile = getSearchDesign().getMobileIcon();
            this.urlMobileActive = getSearchDesign().getMobileActiveIcon();
        }
        if (getSearchPrices() != null) {
            this.urlMobile = getSearchPrices().getMobileIcon();
            this.urlMobileActive = getSearchPrices().getMobileActiveIcon();
        }
        if (getSearchScenes() != null) {
            this.urlMobile = getSearchScenes().getMobileIcon();
            this.urlMobileActive = getSearchScenes().getMobileActiveIcon();
        }
        if (getSearchGenres() != null) {
            this.urlMobile = getSearchGenres().getMobileIcon();
            this.urlMobileActive = getSearchGenres().getMobileActiveIcon();
        }
        if (getSearchColors() != null) {
            this.urlMobile = getSearchColors().getMobileIcon();
            this.urlMobileActive = getSearchColors().getMobileActiveIcon();
        }
        // Loads the plain icon and clears the selection flag before the inflated view is attached
        // to this tile.
        setNoneActive();
        this.addView(this.view);
    }

    /**
     * Marks the tile selected and loads the active icon into the image view; a null or empty URL
     * or a missing view leaves the current image unchanged. NetworkPolicy.NO_CACHE makes Picasso
     * skip its disk cache and fetch the image over the network.
     */
    public void setActive() {
        setIsSelected(true);
        // The null check must stay before length(), since && stops at the first false operand.
        if(this.urlMobileActive != null && this.view!=null && this.urlMobileActive.length() > 0) {
            final ImageView image = (ImageView)this.view.findViewById(R.id.image);
            final ProgressBar loading = (ProgressBar)this.view.findViewById(R.id.loading);

            Picasso.with(this.getContext())
                .load(this.urlMobileActive)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(image, new Callback.EmptyCallback(){
                    @Override
                    public void onSuccess() {
                        loading.setVisibility(GONE);
                    }
                    @Override
                    public void onError() {
                        loading.setVisibility(GONE);
                    }
                }
            );
        }
    }

    /**
     * Mirror of setActive for the plain icon: clears the selection flag and reloads urlMobile into
     * the image view with the same cache policy and spinner handling.
     */
    public void setNoneActive() {
        setIsSelected(false);
        // As in setActive, an empty URL is skipped and no load starts.
        if(this.urlMobile != null && this.view!=null && this.urlMobile.length() > 0) {
            final ImageView image = (ImageView)this.view.findViewById(R.id.image);
            final ProgressBar loading = (ProgressBar)this.view.findViewById(R.id.loading);

            Picasso.with(this.getContext())
                    .load(this.urlMobile)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(image, new Callback.EmptyCallback(){
                                @Override
                                public void onSuccess() {
                                    loading.setVisibility(GONE);
                                }
                                @Override
                                public void onError() {
                                    loading.setVisibility(GONE);
                                }
                            }
                    );
        }
    }
}
