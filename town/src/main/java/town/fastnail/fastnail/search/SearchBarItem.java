/*
 * Builds one entry of a search bar as a vertical LinearLayout. The entry shows either a selected
 * tag's name or a header icon for a design, price, scene, genre or color category, or a hand or
 * foot section. Each constructor stores its source object and flags, then calls initLayout.
 * initLayout picks one of four inflated layouts, wires the click on layout_image, fills in the
 * text or loads the image, and adds the child view. The updateData overloads refresh the existing
 * child in place, except the three-argument tag overload, which removes the child and inflates a
 * new one. Clicks read and change the public searchTagItemList of the hosting SearchActivity or
 * GalleryActivity: a plain tag entry opens a popup listing every tag as icon entries, and an icon
 * entry removes its tag from that list.
 */
package town.fastnail.fastnail.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.GalleryActivity;
import town.fastnail.fastnail.activity.SearchActivity;

public class SearchBarItem extends LinearLayout {

    /**
     * Values for searchBarType; only OTHER versus anything else is tested, in initLayout's click
     * handler.
     */
    public static final int SEARCH_BAR_TYPE_OTHER = 0;
    public static final int SEARCH_BAR_TYPE_TAG = 1;

    private SearchTagItem searchTagItem = null;
    /**
     * Section code: -1 means none, 1 shows the hand icon and 2 the foot icon; only values above
     * zero are acted on in initLayout.
     */
    private int hfSection = -1;
    private SearchDesign searchDesign = null;
    private SearchPrices searchPrices = null;
    private SearchScenes searchScenes = null;
    private SearchGenres searchGenres = null;
    private SearchColors searchColors = null;

    private LayoutInflater layoutInflater;

    private View view = null;
    /**
     * Chooses between the plain tag layout and the icon layouts, and between opening the popup and
     * removing the tag on click.
     */
    private boolean isIcon = false;
    /**
     * No constructor sets this, so initLayout's icon branch always inflates
     * search_bar_popup_icon_item; only the three-argument updateData can turn it on.
     */
    private boolean isSingle = false;
    private int searchBarType = SEARCH_BAR_TYPE_OTHER;

    /**
     * Set by whoever builds this entry inside a popup so that an icon click can dismiss that
     * shared popup; stays null for entries placed directly in the bar.
     */
    public PopupWindow popupWindow = null;

    /**
     * Every constructor stores its data and flags before calling initLayout, because initLayout
     * reads them to choose the layout and content; setting a field after construction does not
     * rebuild the view.
     */
    public SearchBarItem(Context context, SearchColors searchColors) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchColors(searchColors);
        initLayout();
    }

    public SearchBarItem(Context context, int hfSection) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setHFSection(hfSection);
        initLayout();
    }

    public SearchBarItem(Context context, SearchDesign searchDesign) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchDesign(searchDesign);
        initLayout();
    }

    public SearchBarItem(Context context, SearchPrices searchPrices) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchPrices(searchPrices);
        initLayout();
    }

    public SearchBarItem(Context context, SearchScenes searchScenes) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchScenes(searchScenes);
        initLayout();
    }

    public SearchBarItem(Context context, SearchGenres searchGenres) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchGenres(searchGenres);
        initLayout();
    }

    public SearchBarItem(Context context, SearchTagItem searchTagItem) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchTagItem(searchTagItem);
        initLayout();
    }

    /**
     * isIcon true gives a removable icon entry; the popup lists built in the click handlers use
     * this constructor.
     */
    public SearchBarItem(Context context, SearchTagItem searchTagItem, boolean isIcon) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchTagItem(searchTagItem);
        setIsIcon(isIcon);
        initLayout();
    }

    /**
     * The type is stored before initLayout, but it is only read later, when the click handler
     * runs.
     */
    public SearchBarItem(Context context, SearchTagItem searchTagItem, int searchBarType) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchBarType(searchBarType);
        setSearchTagItem(searchTagItem);
        initLayout();
    }

    public SearchTagItem getSearchTagItem() {
        return searchTagItem;
    }

    public void setSearchTagItem(SearchTagItem searchTagItem) {
        this.searchTagItem = searchTagItem;
    }

    public int getHFSection() {
        return hfSection;
    }

    public void setHFSection(int HFSection) {
        this.hfSection = HFSection;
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

    public SearchScenes getSearchScenes() {
        return searchScenes;
    }

    public void setSearchScenes(SearchScenes searchScenes) {
        this.searchScenes = searchScenes;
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

    public boolean isSingle() {
        return isSingle;
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public int getSearchBarType() {
        return searchBarType;
    }

    public void setSearchBarType(int searchBarType) {
        this.searchBarType = searchBarType;
    }

    public boolean isIcon() {
        return isIcon;
    }

    public void setIsIcon(boolean isIcon) {
        this.isIcon = isIcon;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    /**
     * When the inflater is null, no child is inflated or added and view stays null. Otherwise a
     * tag item selects a popup layout and a missing tag item selects search_bar_item.
     */
    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(getResources().getColor(R.color.color_search_condition_background));
        if (getLayoutInflater() != null) {
            if (getSearchTagItem() != null) {
                if (!isIcon()) {
                    view = getLayoutInflater().inflate(R.layout.search_bar_popup_item, null);
                } else {
                    if (isSingle()) {
                        view = getLayoutInflater().inflate(R.layout.search_bar_popup_icon_single_item, null);
                    } else {
                        view = getLayoutInflater().inflate(R.layout.search_bar_popup_icon_item, null);
                    }
                }
            } else {
                view = getLayoutInflater().inflate(R.layout.search_bar_item, null);
            }

            // Each of the four layouts is expected to contain layout_image; findViewById returning
            // null here would throw.
            view.findViewById(R.id.layout_image).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A plain entry opens the tag popup only when searchBarType is not OTHER; an
                    // icon entry removes its own tag.
                    if (!isIcon()) {
                        if (getSearchBarType() != SEARCH_BAR_TYPE_OTHER) {
                            // The host is identified by the simple class name before the cast, so
                            // only a context whose class is named exactly SearchActivity passes.
                            if (getContext().getClass().getSimpleName().equals("SearchActivity")) {
                                SearchActivity searchActivity = (SearchActivity) getContext();
                                // With one tag or fewer selected there is nothing to choose
                                // between, so no popup is shown.
                                if (searchActivity.searchTagItemList.size() > 1) {
                                    View popupMenuView = getLayoutInflater().inflate(R.layout.popup_menu, null);
                                    final PopupWindow popupWindow = new PopupWindow(popupMenuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                                    LinearLayout layoutItem = (LinearLayout) popupMenuView.findViewById(R.id.layoutItem);
                                    for (int i = 0; i < searchActivity.searchTagItemList.size(); i++) {
                                        // Children are built with isIcon true so that tapping one
                                        // takes the removal branch below rather than opening
                                        // another popup.
                                        SearchBarItem searchBarItem = new SearchBarItem(getContext(), searchActivity.searchTagItemList.get(i), true);
                                        // All children share this one popup so any of them can
                                        // close it.
                                        searchBarItem.popupWindow = popupWindow;
                                        layoutItem.addView(searchBarItem);
                                    }
                                    popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
                                    // Outside-touchable together with a background drawable and
                                    // focus lets a touch outside the popup close it.
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.setFocusable(true);
                                    // Anchored below this entry, lifted 10 pixels so it overlaps
                                    // the bar slightly.
                                    popupWindow.showAsDropDown(SearchBarItem.this, 0, -10);
                                }
                            }
                        }
                    } else {
                        if (getContext().getClass().getSimpleName().equals("SearchActivity")) {
                            SearchActivity searchActivity = (SearchActivity) getContext();
                            // The tag is dropped from the shared list, marked unselected, updated
                            // by name in the activity, and its own item redrawn, in that order.
                            searchActivity.searchTagItemList.remove(getSearchTagItem());
                            searchTagItem.setIsSelected(false);
                            searchActivity.updateTagByName(getSearchTagItem().getSearchTag().getName(), false);
                            searchTagItem.updateItem();
                            // When one tag is left, every bar entry that holds a tag item is
                            // rebuilt to show that last tag as a single, cancellable icon. For
                            // example, removing one of two tags leaves size 1, so each tag entry
                            // gets updateData(remaining, true, true).
                            if (searchActivity.searchTagItemList.size() == 1) {
                                for (int i = 0; i < searchActivity.getSearchBarItemList().size(); i++) {
                                    if (searchActivity.getSearchBarItemList().get(i).getSearchTagItem() != null) {
                                        searchActivity.getSearchBarItemList().get(i).updateData(searchActivity.searchTagItemList.get(0), true, true);
                                    }
                                }
                            }
                        }
                        // Closes the popup this icon entry was placed in; entries not created
                        // inside a popup keep a null popupWindow.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });

            if (getSearchTagItem() != null) {
                TextView txtName = (TextView) view.findViewById(R.id.txtName);
                txtName.setText(getSearchTagItem().getSearchTag().getName());
            } else {
                // Non-tag layouts supply image and loading; the spinner stays visible until a load
                // finishes or a section icon is set.
                final ImageView image = (ImageView) view.findViewById(R.id.image);
                final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);

                String imageUrl = null;

                // The checks run in the order design, prices, scenes, genres, colors, and a later
                // non-null source overwrites the URL. If both a design and a color were set, the
                // color's icon would load.
                if (getSearchDesign() != null) {
                    imageUrl = getSearchDesign().getMobileHeaderIcon();
                }

                if (getSearchPrices() != null) {
                    imageUrl = getSearchPrices().getMobileHeaderIcon();
                }

                if (getSearchScenes() != null) {
                    imageUrl = getSearchScenes().getMobileHeaderIcon();
                }

                if (getSearchGenres() != null) {
                    imageUrl = getSearchGenres().getMobileHeaderIcon();
                }

                if (getSearchColors() != null) {
                    imageUrl = getSearchColors().getMobileHeaderIcon();
                }

                if (imageUrl != null) {
                    // NO_CACHE makes Picasso skip its disk cache lookup and fetch over the network
                    // each time. Both callbacks hide the spinner, so it also disappears when
                    // loading fails.
                    Picasso.with(getContext())
                            .load(imageUrl)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(image, new Callback.EmptyCallback() {
                                @Override
                                public void onSuccess() {
                                    loading.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    loading.setVisibility(View.GONE);
                                }
                            });
                }

                // Section icons are local drawables, so the spinner is hidden at once. A positive
                // value other than 1 or 2 sets no image but still hides the spinner.
                if (getHFSection() > 0) {
                    if (getHFSection() == 1) {
                        image.setImageResource(R.drawable.ico_hand);
                    } else if (getHFSection() == 2) {
                        image.setImageResource(R.drawable.ico_foot);
                    }
                    loading.setVisibility(View.GONE);
                }
            }
            addView(view);
        }
    }

    /**
     * Only swaps the section icon in the existing view. Values other than 1 or 2 leave the current
     * image in place, and the spinner is not touched. Needs view to have been inflated by
     * initLayout.
     */
    public void updateData(int section) {
        setHFSection(section);
        final ImageView image = (ImageView) view.findViewById(R.id.image);
        if (getHFSection() == 1) {
            image.setImageResource(R.drawable.ico_hand);
        } else if (getHFSection() == 2) {
            image.setImageResource(R.drawable.ico_foot);
        }
    }

    /**
     * Replaces only the design field; other stored sources keep their values. A null design or
     * null icon URL leaves the current image and spinner as they are. The prices, genres, colors
     * and scenes overloads below work the same way for their own field.
     */
    public void updateData(SearchDesign searchDesign) {
        setSearchDesign(searchDesign);

        final ImageView image = (ImageView) view.findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);

        String imageUrl = null;

        if (getSearchDesign() != null) {
            imageUrl = getSearchDesign().getMobileHeaderIcon();
        }

        if (imageUrl != null) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(image, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            loading.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Same steps as the design overload, using the prices icon.
     */
    public void updateData(SearchPrices searchPrices) {
        setSearchPrices(searchPrices);

        final ImageView image = (ImageView) view.findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);

        String imageUrl = null;

        if (getSearchPrices() != null) {
            imageUrl = getSearchPrices().getMobileHeaderIcon();
        }

        if (imageUrl != null) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(image, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            loading.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Same steps as the design overload, using the genres icon.
     */
    public void updateData(SearchGenres searchGenres) {
        setSearchGenres(searchGenres);

        final ImageView image = (ImageView) view.findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);

        String imageUrl = null;

        if (getSearchGenres() != null) {
            imageUrl = getSearchGenres().getMobileHeaderIcon();
        }

        if (imageUrl != null) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(image, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            loading.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Same steps as the design overload, using the colors icon.
     */
    public void updateData(SearchColors searchColors) {
        setSearchColors(searchColors);

        final ImageView image = (ImageView) view.findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);

        String imageUrl = null;

        if (getSearchColors() != null) {
            imageUrl = getSearchColors().getMobileHeaderIcon();
        }

        if (imageUrl != null) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(image, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            loading.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Same steps as the design overload, using the scenes icon.
     */
    public void updateData(SearchScenes searchScenes) {
        setSearchScenes(searchScenes);

        final ImageView image = (ImageView) view.findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);

        String imageUrl = null;

        if (getSearchScenes() != null) {
            imageUrl = getSearchScenes().getMobileHeaderIcon();
        }

        if (imageUrl != null) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(image, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            loading.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Only rewrites the name text; a null argument clears the field but leaves the shown name
     * unchanged.
     */
    public void updateData(SearchTagItem searchTagItem) {
        setSearchTagItem(searchTagItem);

        if (getSearchTagItem() != null) {
            TextView txtName = (TextView) view.findViewById(R.id.txtName);
            txtName.setText(getSearchTagItem().getSearchTag().getName());
        }
    }

    /**
     * canCancel becomes isIcon and isLast becomes isSingle, then the child view is rebuilt from
     * scratch so the layout matches the new flags.
     */
    public void updateData(SearchTagItem searchTagItem, boolean canCancel, boolean isLast) {

        setIsIcon(canCancel);
        setIsSingle(isLast);
        setSearchTagItem(searchTagItem);

        // The old child is removed first so that addView at the end leaves exactly one child in
        // this layout.
        removeView(view);
        if (getSearchTagItem() != null) {
            if (!isIcon()) {
                view = getLayoutInflater().inflate(R.layout.search_bar_popup_item, null);
            } else {
                if (isSingle()) {
                    view = getLayoutInflater().inflate(R.layout.search_bar_popup_icon_single_item, null);
                } else {
                    view = getLayoutInflater().inflate(R.layout.search_bar_popup_icon_item, null);
                }
            }
        } else {
            view = getLayoutInflater().inflate(R.layout.search_bar_item, null);
        }

        view.findViewById(R.id.layout_image).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uses instanceof here, so subclasses of either activity also match, unlike the
                // class-name check in initLayout.
                if (getContext() instanceof SearchActivity) {
                    SearchActivity searchActivity = (SearchActivity) getContext();
                    if (!isIcon()) {
                        // A plain entry opens the tag popup regardless of searchBarType, built the
                        // same way as in initLayout.
                        if (searchActivity.searchTagItemList.size() > 1) {
                            View popupMenuView = getLayoutInflater().inflate(R.layout.popup_menu, null);
                            final PopupWindow popupWindow = new PopupWindow(popupMenuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                            LinearLayout layoutItem = (LinearLayout) popupMenuView.findViewById(R.id.layoutItem);
                            for (int i = 0; i < searchActivity.searchTagItemList.size(); i++) {
                                SearchBarItem searchBarItem = new SearchBarItem(getContext(), searchActivity.searchTagItemList.get(i), true);
                                searchBarItem.popupWindow = popupWindow;
                                layoutItem.addView(searchBarItem);
                            }
                            popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setFocusable(true);
                            popupWindow.showAsDropDown(SearchBarItem.this, 0, -10);
                        }
                    } else {
                        // An icon entry acts only when it is the single remaining one. It first
                        // removes this entry from the activity's bar, then drops the tag from the
                        // list, unselects it by name and redraws the tag item.
                        if (isSingle()) {
                            searchActivity.removeSearchBarItem(SearchBarItem.this);
                            searchActivity.searchTagItemList.remove(getSearchTagItem());
                            searchActivity.updateTagByName(getSearchTagItem().getSearchTag().getName(), false);
                            getSearchTagItem().setIsSelected(false);
                            getSearchTagItem().updateItem();
                        }
                    }
                } else if (getContext() instanceof GalleryActivity) {
                    GalleryActivity galleryActivity = (GalleryActivity) getContext();
                    if (!isIcon()) {
                        if (galleryActivity.searchTagItemList.size() > 1) {
                            View popupMenuView = getLayoutInflater().inflate(R.layout.popup_menu, null);
                            final PopupWindow popupWindow = new PopupWindow(popupMenuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                            LinearLayout layoutItem = (LinearLayout) popupMenuView.findViewById(R.id.layoutItem);
                            for (int i = 0; i < galleryActivity.searchTagItemList.size(); i++) {
                                SearchBarItem searchBarItem = new SearchBarItem(getContext(), galleryActivity.searchTagItemList.get(i), true);
                                searchBarItem.popupWindow = popupWindow;
                                layoutItem.addView(searchBarItem);
                            }
                            popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setFocusable(true);
                            popupWindow.showAsDropDown(SearchBarItem.this, 0, -10);
                        }
                    }
                }
            }
        });

        TextView txtName = (TextView) view.findViewById(R.id.txtName);
        // Icon entries show the tag's name, while a plain entry shows the generic tag-search
        // title.
        if (isIcon()) {
            txtName.setText(getSearchTagItem().getSearchTag().getName());
        } else {
            txtName.setText(getContext().getString(R.string.title_tag_search));
        }
        addView(view);
    }
}
