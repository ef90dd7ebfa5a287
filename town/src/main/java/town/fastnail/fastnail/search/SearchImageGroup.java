/*
 * Lays out a set of SearchImageItem tiles for one kind of search option (designs, prices, scenes,
 * genres or colors) inside an ImageGroup. Each constructor stores a column count and one option
 * list, then builds every tile at once from that list. Tile width comes from the group width,
 * padding and column count, and the height offset handed to each tile depends on the option kind.
 * Tiles are built only during construction, so later setter calls change the stored lists but not
 * the children. getSearchImageItem reads the built tiles back in the order they were added.
 */
package town.fastnail.fastnail.search;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import town.fastnail.fastnail.image.ImageGroup;

public class SearchImageGroup extends ImageGroup {
    /**
     * initLayoutWithParam reads the five lists in the order design, prices, scenes, genres, colors
     * and skips any that is null; each constructor shown fills just one of them.
     */
    private ArrayList<SearchDesign> searchDesignList;
    private ArrayList<SearchPrices> searchPricesList;
    private ArrayList<SearchScenes> searchScenesList;
    private ArrayList<SearchGenres> searchGenresList = null;
    private ArrayList<SearchColors> searchColorsList;

    public ArrayList<SearchDesign> getSearchDesignList() {
        return searchDesignList;
    }

    public void setSearchDesignList(ArrayList<SearchDesign> searchDesignList) {
        this.searchDesignList = searchDesignList;
    }

    public ArrayList<SearchPrices> getSearchPricesList() {
        return searchPricesList;
    }

    public void setSearchPricesList(ArrayList<SearchPrices> searchPricesList) {
        this.searchPricesList = searchPricesList;
    }

    public ArrayList<SearchScenes> getSearchScenesList() {
        return searchScenesList;
    }

    public void setSearchScenesList(ArrayList<SearchScenes> searchScenesList) {
        this.searchScenesList = searchScenesList;
    }

    /**
     * The five constructors differ only in where the list sits among the parameters, because
     * ArrayList<SearchDesign> and the other list types erase to the same ArrayList and could not
     * otherwise be overloaded. COL_NUMBER and the list must be set before initLayoutWithParam,
     * which reads both.
     */
    public SearchImageGroup(Context context, int fWidth, int fHeight, int padding, int col, ArrayList<SearchDesign> searchDesigns) {
        super(context, fWidth, fHeight, padding);
        COL_NUMBER = col;
        setSearchDesignList(searchDesigns);
        initLayoutWithParam();
    }

    public SearchImageGroup(Context context, int fWidth, int fHeight, ArrayList<SearchColors> searchColors, int padding, int col) {
        super(context, fWidth, fHeight, padding);
        COL_NUMBER = col;
        setSearchColorsList(searchColors);
        initLayoutWithParam();
    }

    public SearchImageGroup (Context context, int fWidth, ArrayList<SearchGenres> searchGenres, int fHeight, int padding, int col){
        super(context, fWidth, fHeight, padding);
        COL_NUMBER = col;
        setSearchGenresList(searchGenres);
        initLayoutWithParam();
    }

    public SearchImageGroup (Context context, ArrayList<SearchScenes> searchScenes, int fWidth, int fHeight, int padding, int col){
        super(context, fWidth, fHeight, padding);
        COL_NUMBER = col;
        setSearchScenesList(searchScenes);
        initLayoutWithParam();
    }

    public SearchImageGroup (ArrayList<SearchPrices> searchPrices, Context context, int fWidth, int fHeight, int padding, int col){
        super(context, fWidth, fHeight, padding);
        COL_NUMBER = col;
        setSearchPricesList(searchPrices);
        initLayoutWithParam();
    }


    public ArrayList<SearchGenres> getSearchGenresList() {
        return searchGenresList;
    }

    public void setSearchGenresList(ArrayList<SearchGenres> searchGenresList) {
        this.searchGenresList = searchGenresList;
    }

    public ArrayList<SearchColors> getSearchColorsList() {
        return searchColorsList;
    }

    public void setSearchColorsList(ArrayList<SearchColors> searchColorsList) {
        this.searchColorsList = searchColorsList;
    }

    private void initLayoutWithParam() {
        // Splits the width left after COL_NUMBER + 1 gaps of PADDING evenly over the columns, and
        // integer division drops any remainder: WIDTH 1000, PADDING 12 and COL_NUMBER 3 give (1000
        // - 48) / 3 = 317. A COL_NUMBER of 0 throws ArithmeticException.
        int fWidth = (WIDTH - PADDING * (COL_NUMBER + 1)) / COL_NUMBER;
        if (getSearchDesignList() != null) {
            for (int i = 0; i < getSearchDesignList().size(); i++) {
                // The third argument is the offset SearchImageItem adds to its item width to get
                // the frame height; design tiles add fWidth / 2, for example 160 when fWidth is
                // 320.
                SearchImageItem imageItem = new SearchImageItem(getContext(), fWidth, fWidth / 2, getSearchDesignList().get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the child at index COL_NUMBER - 1 gets a right margin of PX besides the
                // left one; all other children get a left margin only, and every child gets
                // PADDING below.
                if (i == COL_NUMBER - 1) {
                    params.setMargins(PX, 0, PX, PADDING);
                } else {
                    params.setMargins(PX, 0, 0, PADDING);
                }
                imageItem.setLayoutParams(params);
                addView(imageItem);
            }
        }
        if (getSearchPricesList() != null) {
            for (int i = 0; i < getSearchPricesList().size(); i++) {
                // Price, scene and color tiles pass -fWidth / 2, which shrinks the frame height by
                // half the width; unary minus applies before the division, so an fWidth of 321
                // gives -160.
                SearchImageItem imageItem = new SearchImageItem(getContext(), fWidth, -fWidth/ 2, getSearchPricesList().get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == COL_NUMBER - 1) {
                    params.setMargins(PX, 0, PX, PADDING);
                } else {
                    params.setMargins(PX, 0, 0, PADDING);
                }
                imageItem.setLayoutParams(params);
                addView(imageItem);
            }
        }
        if (getSearchScenesList() != null) {
            for (int i = 0; i < getSearchScenesList().size(); i++) {
                SearchImageItem imageItem = new SearchImageItem(getContext(), fWidth, -fWidth/ 2, getSearchScenesList().get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == COL_NUMBER - 1) {
                    params.setMargins(PX, 0, PX, PADDING);
                } else {
                    params.setMargins(PX, 0, 0, PADDING);
                }
                imageItem.setLayoutParams(params);
                addView(imageItem);
            }
        }
        if (getSearchGenresList() != null) {
            for (int i = 0; i < getSearchGenresList().size(); i++) {
                // Genre tiles pass 0, so the frame height is just the item width.
                SearchImageItem imageItem = new SearchImageItem(getContext(), fWidth, 0, getSearchGenresList().get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                if(i == COL_NUMBER - 1) {
                    params.setMargins(PX, 0, PX, PADDING);
                } else {
                    params.setMargins(PX, 0, 0, PADDING);
                }
                imageItem.setLayoutParams(params);
                addView(imageItem);
            }
        }
        if (getSearchColorsList() != null) {
            for (int i = 0; i < getSearchColorsList().size(); i++) {
                SearchImageItem imageItem = new SearchImageItem(getContext(), fWidth, -fWidth/ 2, getSearchColorsList().get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                if(i == COL_NUMBER - 1) {
                    params.setMargins(PX, 0, PX, PADDING);
                } else {
                    params.setMargins(PX, 0, 0, PADDING);
                }
                imageItem.setLayoutParams(params);
                addView(imageItem);
            }
        }
    }

    /**
     * Returns a new list of the current children in add order; every child is cast to
     * SearchImageItem, so any other view added to this group makes this throw ClassCastException.
     */
    public ArrayList<SearchImageItem> getSearchImageItem() {
        ArrayList<SearchImageItem> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            list.add(((SearchImageItem) getChildAt(i)));
        }
        return list;
    }
}
