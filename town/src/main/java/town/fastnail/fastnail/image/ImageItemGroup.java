/*
 * Base view for an image cell that keeps a LayoutInflater built from its own context and the cell
 * width it was given, both exposed through getters.
 */
package town.fastnail.fastnail.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class ImageItemGroup extends LinearLayout {
    public ImageItemGroup(Context context) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setWidthItem(widthItem);
    }

    public ImageItemGroup(Context context, int widthItem) {
        super(context);
        // The inflater is taken after super, so getContext returns the context just passed in.
        setLayoutInflater(LayoutInflater.from(getContext()));
        setWidthItem(widthItem);
    }

    private LayoutInflater layoutInflater = null;
    /**
     * Width in pixels passed in by the creator; it stays zero unless set through the constructor
     * that takes widthItem.
     */
    private int widthItem;

    private void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    private void setWidthItem(int widthItem) {
        this.widthItem = widthItem;
    }

    public int getWidthItem() {
        return widthItem;
    }
}
