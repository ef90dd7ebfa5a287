/*
 * Lays out nail-detail image tiles in three columns. The constructor stores the relation list,
 * fixes COL_NUMBER at 3, then builds one NailDetailImageItem per relation. Which tiles are added
 * depends on the host activity's "order_next" intent extra, so the context passed in must be a
 * FastNailActivity.
 */
package town.fastnail.fastnail.nail_detail;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import town.fastnail.fastnail.activity.FastNailActivity;
import town.fastnail.fastnail.image.ImageGroup;

public class NailDetailImageGroup extends ImageGroup {

	private ArrayList<NailDetailRelation> nailDetailRelationList;
	
	public ArrayList<NailDetailRelation> getNailDetailRelationList() {
		return nailDetailRelationList;
	}

	public void setNailDetailRelationList(ArrayList<NailDetailRelation> nailDetailRelationList) {
		this.nailDetailRelationList = nailDetailRelationList;
	}

	public NailDetailImageGroup(Context context, int width, int px, int padding, ArrayList<NailDetailRelation> nailDetailRelationList) {
		super(context, width, px, padding);
		// Must be set before initLayoutWithParam, which divides the available width by it.
		COL_NUMBER = 3;
		setNailDetailRelationList(nailDetailRelationList);
		initLayoutWithParam();
	}
	
	private void initLayoutWithParam() {
		// The width left after COL_NUMBER + 1 paddings is split evenly. For example, with WIDTH
		// 720 and PADDING 10, (720 - 40) / 3 = 226; integer division drops any remainder.
		int width_img_new = (WIDTH - PADDING * (COL_NUMBER + 1)) / COL_NUMBER;
		for (int i = 0; i < getNailDetailRelationList().size(); i++) {
			final int j = i;
			NailDetailRelation nailDetailRelation = getNailDetailRelationList().get(i);
			NailDetailImageItem nailDetailImageItem = new NailDetailImageItem(getContext(), width_img_new, nailDetailRelation);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_img_new, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			// Only the item at index COL_NUMBER - 1 (the third one) also gets a right margin of
			// PX.
			if (j == COL_NUMBER - 1) {
				params.setMargins(PX, 0, PX, PADDING);
			} else {
				params.setMargins(PX, 0, 0, PADDING);
			}
			nailDetailImageItem.setLayoutParams(params);
			
			FastNailActivity fastNailActivity = ((FastNailActivity) getContext());
			
			// With the extra present, a value of 1 (also the default) keeps only hfSection 1
			// items, and any other value keeps only hfSection 2 items. Without the extra, every
			// item is added.
			if ( fastNailActivity.getIntent().hasExtra("order_next") ) {
				if ( fastNailActivity.getIntent().getIntExtra("order_next", 1) == 1 ) {
					if ( nailDetailRelation.getHfSection() == 1 ) addView(nailDetailImageItem);
				} else {
					if ( nailDetailRelation.getHfSection() == 2 ) addView(nailDetailImageItem);
				}
				
			} else {
				addView(nailDetailImageItem);
			}
		}
	}
}
