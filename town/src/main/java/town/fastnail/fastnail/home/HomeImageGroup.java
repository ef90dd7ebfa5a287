/*
 * Lays out recommendation cards as HomeImageItem children in rows of two columns, sizing each card
 * from the width and padding inherited from ImageGroup. The constructor must set the list and
 * COL_NUMBER before initLayoutWithParam, because the width formula and the loop both use them.
 * checkFavorite and showText pass the call on to every child card.
 */
package town.fastnail.fastnail.home;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import town.fastnail.fastnail.image.ImageGroup;

public class HomeImageGroup extends ImageGroup {

    private ArrayList<HomeRecommendItem> recommendItemList = null;
    public boolean isRecycle = true;

    public ArrayList<HomeRecommendItem> getRecommendItemList() {
        return recommendItemList;
    }

    public void setRecommendItemList(ArrayList<HomeRecommendItem> recommendItemList) {
        this.recommendItemList = recommendItemList;
    }

    public HomeImageGroup(Context context, int width, int height, int padding, ArrayList<HomeRecommendItem> recommendItemList) {
        super(context, width, height, padding);
        setRecommendItemList(recommendItemList);
        this.COL_NUMBER = 2;
        initLayoutWithParam();
    }

    private void initLayoutWithParam() {
        // Splits the width left after COL_NUMBER + 1 paddings; with WIDTH 720, PADDING 20 and two
        // columns, (720 - 60) / 2 gives 330 pixels per card.
        int itemWidth = (WIDTH - (COL_NUMBER + 1) * PADDING) / COL_NUMBER;
        for (int i = 0; i < getRecommendItemList().size(); i++) {
            HomeImageItem imageItem = new HomeImageItem(getContext(), itemWidth, getRecommendItemList().get(i), this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the item at index COL_NUMBER - 1 also gets a right margin, which closes the
            // row's right edge.
            if (i == COL_NUMBER - 1) {
                params.setMargins(PX, 0, PX, PADDING);
            } else {
                params.setMargins(PX, 0, 0, PADDING);
            }
            imageItem.setLayoutParams(params);
            addView(imageItem);
        }
    }

    /**
     * Appends a card only while the stored list has fewer than COL_NUMBER entries; the list itself
     * is not changed here.
     */
    public void updateItem(HomeRecommendItem item) {
        if (getRecommendItemList().size() < COL_NUMBER) {
            int itemWidth = (WIDTH - (COL_NUMBER + 1) * PADDING) / COL_NUMBER;
            HomeImageItem imageItem = new HomeImageItem(getContext(), itemWidth, item, this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (getRecommendItemList().size() - 1 == COL_NUMBER - 1) {
                params.setMargins(PX, 0, PX, PADDING);
            } else {
                params.setMargins(PX, 0, 0, PADDING);
            }
            imageItem.setLayoutParams(params);
            addView(imageItem);
        }
    }

    public void checkFavorite() {
        for (int i = 0; i < getChildCount(); i ++) {
            // Every child is cast, so the group must hold only HomeImageItem views.
            HomeImageItem imageItem = (HomeImageItem) getChildAt(i);
            if (imageItem != null)
                imageItem.checkFavorite();
        }
    }

    public void showText() {
        for (int i = 0; i < getChildCount(); i ++) {
            HomeImageItem imageItem = (HomeImageItem) getChildAt(i);
            if (imageItem != null)
                imageItem.showText();
        }
    }

}
