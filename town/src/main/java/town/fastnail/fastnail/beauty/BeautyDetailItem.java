/*
 * Custom vertical LinearLayout that inflates R.layout.beauty_detail_item and adds it as its only
 * child, from either constructor, so it can be built in code or declared in XML. Both constructors
 * set the inflater from the view's own context before calling initLayout, because initLayout reads
 * it.
 */
package town.fastnail.fastnail.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import town.fastnail.fastnail.R;

public class BeautyDetailItem extends LinearLayout {

    private LayoutInflater layoutInflater = null;
    private View view = null;

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public BeautyDetailItem(Context context) {
        super(context);
        this.setLayoutInflater(LayoutInflater.from(this.getContext()));
        this.initLayout();
    }

    public BeautyDetailItem(final Context context, AttributeSet attr) {
        super(context, attr);
        this.setLayoutInflater(LayoutInflater.from(this.getContext()));
        this.initLayout();
    }

    private void initLayout() {

        this.setOrientation(VERTICAL);

        if (this.getLayoutInflater() != null) {
            // The layout is inflated with a null root, so addView supplies this vertical
            // LinearLayout's default params: match the parent's width and wrap the content's
            // height.
            view = this.getLayoutInflater().inflate(R.layout.beauty_detail_item, null);
            this.addView(view);
        }

    }

}
