/*
 * Rebuilds its children from a stored list of SearchTagItem on every layout pass, giving each copy
 * the source item's selection and placing it by its own position and size.
 */
package town.fastnail.fastnail.search;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SearchTagGroup extends LinearLayout {

    private ArrayList<SearchTagItem> searchTagItemList;

    public ArrayList<SearchTagItem> getSearchTagItemList() {
        return searchTagItemList;
    }

    public void setSearchTagItemList(ArrayList<SearchTagItem> searchTagItemList) {
        this.searchTagItemList = searchTagItemList;
    }

    public SearchTagGroup(Context context, ArrayList<SearchTagItem> searchTagItemList) {
        super(context);
        setSearchTagItemList(searchTagItemList);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout runs on every layout pass, so the old copies are removed first to keep children
        // from piling up.
        removeAllApplications();
        if (getSearchTagItemList() != null) {
            for (SearchTagItem searchTagItem : getSearchTagItemList()) {
                SearchTagItem application = new SearchTagItem(getContext(), searchTagItem);
                application.setIsSelected(searchTagItem.isSelected());
                // Each copy is placed by hand from its own coordinates after super.onLayout has
                // run, so the LinearLayout arrangement does not position these copies.
                application.layout(application.getPositionX(), application.getPositionY(),
                        application.getPositionX() + application.getCurrentWidth(),
                        application.getPositionY() + application.getCurrentHeight());
                addView(application);
                application.updateItem();
            }
        }
    }

    private void removeAllApplications() {
        // Removing from the end keeps the remaining indices valid.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeViewAt(i);
        }
    }
}
