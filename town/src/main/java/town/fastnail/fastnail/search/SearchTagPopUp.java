/*
 * Popup panel that shows a group of search tag chips at a height that fits them. After inflation
 * it waits for the tag container's first measure, then gets its width and top margin. It lays the
 * chips out in rows with getHeightLayout, which also writes each chip's positionX and positionY.
 * Finally it adds a SearchTagGroup of the computed height. The chip list is the caller's own
 * object, so these position writes are seen by every other holder of the list.
 */
package town.fastnail.fastnail.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.SearchActivity;

public class SearchTagPopUp extends LinearLayout {

    private ArrayList<SearchTagItem> searchTagItemList = new ArrayList<SearchTagItem>();
    private LayoutInflater layoutInflater;

    private View view = null;
    public SearchTagPopUp(Context context, ArrayList<SearchTagItem> searchTagItemList) {
        super(context);
        this.searchTagItemList = searchTagItemList;
        setLayoutInflater(LayoutInflater.from(getContext()));
        initLayout();

    }
    public ArrayList<SearchTagItem> getSearchTagItemList() {
        return searchTagItemList;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }
    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        if (getLayoutInflater() != null) {
            view = getLayoutInflater().inflate(R.layout.search_tag_pop_up, null);

            final LinearLayout layoutTag = (LinearLayout) view.findViewById(R.id.layoutTag);

            // Width is 0 until the first layout, so the group is built in a pre-draw pass;
            // isLoaded limits the build to the first pass where width is positive.
            layoutTag.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        boolean isLoaded = false;

                        @Override
                        public boolean onPreDraw() {

                            if (layoutTag.getMeasuredWidth() > 0 && !isLoaded) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTag.getLayoutParams();
                                int maxWidth = layoutTag.getMeasuredWidth();
                                // The container's top margin is used as the gap both between chips
                                // in a row and between rows.
                                int spacingBetween = layoutParams.topMargin;

                                if(getContext().getClass().getSimpleName().equals(SearchActivity.class.getSimpleName()))
                                {
                                    SearchActivity parent = (SearchActivity) getContext();
                                    int measureHeitht = getHeightLayout(maxWidth, searchTagItemList, spacingBetween);
                                    SearchTagGroup searchTagGroup = new SearchTagGroup(getContext(), searchTagItemList);
                                    LinearLayout.LayoutParams layoutParamsPopUp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,measureHeitht);
                                    searchTagGroup.setLayoutParams(layoutParamsPopUp);
                                    layoutTag.addView(searchTagGroup);
                                }
                                isLoaded = true;
                            }
                            // Returning true lets every frame draw.
                            return true;
                        }
                    });
            addView(view);
        }
    }

    /**
     * Flow layout: places chips left to right and starts a new row when the next one would reach
     * maxWidth. Example with maxWidth 300, widths 100, 100, 100, height 40 and gap 10: the chips
     * land at (0,0), (110,0) and, since 220+100 ≥ 300, at (0,50). The method returns 50+40+10 =
     * 100.
     */
    public int getHeightLayout (int maxWidth, ArrayList<SearchTagItem> tags,int spacingBetween)
    {
        if(tags==null || tags.size()<=0)
            return 0;

        int currentRow = 0, currentPositionX = 0, currentPositionY = 0;

        // currentRow never changes, so the first chip's height is used for every row.
        int currentHeight = tags.get(currentRow).getCurrentHeight();
        for (SearchTagItem item : tags) {
            // With ≥, a chip whose right edge would land exactly on maxWidth also wraps.
            if ((currentPositionX + item.getCurrentWidth()) >= maxWidth) {
                currentPositionY = currentPositionY + currentHeight + spacingBetween ;
                currentPositionX = 0;
            }
            item.setPositionX(currentPositionX);
            item.setPositionY(currentPositionY);
            currentPositionX = currentPositionX + item.getCurrentWidth() + spacingBetween;
        }
        int measureHeight = currentPositionY +  currentHeight + spacingBetween;
        return measureHeight;
    }
}
