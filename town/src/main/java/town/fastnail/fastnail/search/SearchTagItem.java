/*
 * Shows one search tag as a selectable chip and keeps its selection in step with the search
 * screen. The constructors inflate the chip and measure it at once, so its width and height are
 * known before any parent layout; SearchTagPopUp reads those sizes to place chips and writes back
 * positionX and positionY. A finished touch flips the selected flag and copies it to the entry
 * with the same tag name in SearchActivity's searchTagItemList. The search bar then gains a
 * SearchBarItem or loses one, and updateItem repaints the chip.
 */
package town.fastnail.fastnail.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEventSource;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.repro.android.Repro;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.SearchActivity;

public class SearchTagItem extends LinearLayout implements AccessibilityEventSource {

    private SearchTag searchTag;

    private LayoutInflater layoutInflater;

    /**
     * Offsets inside the tag group, assigned by SearchTagPopUp.getHeightLayout; both stay 0 until
     * that runs.
     */
    private int positionX = 0;
    private int positionY = 0;

    private boolean isSelected = false;

    private View view = null;

    private boolean isPopUp = false;

    public SearchTagItem (Context context, SearchTag searchTag,boolean isPopUp) {
        super(context);

        this.isPopUp = isPopUp;
        setSearchTag(searchTag);

        setLayoutInflater(LayoutInflater.from(getContext()));
        initLayout();
        // measure(0, 0) passes UNSPECIFIED specs, so the chip takes the natural size of its text;
        // getCurrentWidth and getCurrentHeight then return that size.
        measure(0, 0);
        setMeasuredDimension(this.getCurrentWidth(),this.getMeasuredHeight());

    }
    /**
     * Copy constructor: takes the tag, position and popup flag from the source item but not its
     * selection, so the copy starts unselected.
     */
    public SearchTagItem (Context context,  SearchTagItem searchTagItem) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setSearchTag(searchTagItem.getSearchTag());
        setPositionX(searchTagItem.getPositionX());
        setPositionY(searchTagItem.getPositionY());
        this.isPopUp = searchTagItem.isPopUp;

        initLayout();
        measure(0, 0);
        setMeasuredDimension(this.getCurrentWidth(),this.getMeasuredHeight());

    }

    private void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }
    private LayoutInflater getLayoutInflater() {
        return this.layoutInflater;
    }


    public void setPositionX(int x) {
        this.positionX = x;
    }

    public int getPositionX() {
        return this.positionX;
    }


    public void setPositionY(int y) {
        this.positionY = y;
    }

    public int getPositionY() {
        return this.positionY;
    }

    public SearchTag getSearchTag() {
        return searchTag;
    }

    public void setSearchTag(SearchTag searchTag) {
        this.searchTag = searchTag;
    }
    private void  initLayout()
    {
        setOrientation(LinearLayout.VERTICAL);
        if (getLayoutInflater() != null) {
            // Inflating with a null root drops the layout_* attributes of the XML root; addView
            // then gives the inflated view default LinearLayout params.
            view = getLayoutInflater().inflate(R.layout.search_tag_item, null);
            TextView txtName = (TextView) view.findViewById(R.id.txtName);

            if (getSearchTag() != null) {
                txtName.setText(getSearchTag().getName());
            }
            addView(view);
        }
        // Runs right after inflation so the chip's look matches isSelected from the start.
        this.updateItem();
    }

    /**
     * Returns this class's own flag, not the View's selected state; setIsSelected does not touch
     * the View, so only updateItem changes what is drawn.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    /**
     * Returns true for every event, ACTION_DOWN included; without that the view would not receive
     * the ACTION_UP that does the work.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                //送信する処理を追加(SearchBarに追加する処理とSearchTag一覧の選択状態を変更する)
                Repro.track(getContext().getString(R.string.repro_title_search) + " " + getSearchTag().getName());
                this.setIsSelected(!isSelected());
                // Compares simple class names before casting, so the search screen logic runs only
                // when hosted in SearchActivity.
                if (getContext().getClass().getSimpleName().equals(SearchActivity.class.getSimpleName())) {
                    SearchActivity parent = (SearchActivity) getContext();
                    // Updates only the first entry whose tag name matches, then stops.
                    for (int i = 0; i < parent.searchTagItemList.size(); i++)
                    {
                        if (parent.searchTagItemList.get(i).getSearchTag().getName().equals(this.getSearchTag().getName())) {
                            parent.searchTagItemList.get(i).setIsSelected(this.isSelected());
                            break;
                        }
                    }
                    // Built in both branches but only added to the search bar when the chip
                    // becomes selected.
                    SearchBarItem searchBarItem = new SearchBarItem(this.getContext(), this);
                    if (isSelected()) {

                        parent.addSearchBarItem(searchBarItem);
                        parent.updateTagByName(this.getSearchTag().getName(), this.isSelected());
                        this.updateItem();
                    } else {
                        // Deselect path: finds the item for this tag name through the search bar
                        // and removes that object from the activity's list.
                        SearchTagItem searchTagItem =  parent.getSearchTagInSearchBarItem(this.getSearchTag().getName());
                        parent.searchTagItemList.remove(searchTagItem);

                        // Once no tags remain, removes the first search bar item that holds a tag
                        // item.
                        if (parent.searchTagItemList.size() == 0) {
                            for (int i = 0; i < parent.getSearchBarItemList().size(); i++) {
                                if (parent.getSearchBarItemList().get(i).getSearchTagItem() != null) {
                                    parent.removeSearchBarItem(parent.getSearchBarItemList().get(i));
                                    break;
                                }
                            }
                        }

                        // With exactly one tag left, every search bar item that holds a tag item
                        // is refreshed to show that remaining tag.
                        if (parent.searchTagItemList.size() == 1) {
                            for (int i = 0; i < parent.getSearchBarItemList().size(); i++) {
                                if (parent.getSearchBarItemList().get(i).getSearchTagItem() != null) {
                                    parent.getSearchBarItemList().get(i).updateData(parent.searchTagItemList.get(0), true, true);
                                }
                            }
                        }
                        this.setIsSelected(false);
                        this.updateItem();
                        parent.updateTagByName(this.getSearchTag().getName(), this.isSelected());
                    }

                }

                break;
        }
        return true;
    }
    /**
     * The two ids belong to different layouts; each check runs on its own, and the text view is
     * marked only under lnl_root_tag_name.
     */
    public void updateItem() {
        if (view.findViewById(R.id.lnl_root_tag_name) != null) {
            view.findViewById(R.id.lnl_root_tag_name).setSelected(isSelected());
            TextView txtName = (TextView) view.findViewById(R.id.txtName);
            txtName.setSelected(isSelected());
        }

        if (view.findViewById(R.id.lnl_root_tag_name_popup) != null) {
            view.findViewById(R.id.lnl_root_tag_name_popup).setSelected(isSelected());
        }
    }
    /**
     * Measured size, set in the constructor, not the size after the parent's layout pass.
     */
    public int getCurrentWidth() {
        return this.getMeasuredWidth();
    }
    public int getCurrentHeight() {
        return this.getMeasuredHeight();
    }
}
