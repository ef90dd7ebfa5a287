/*
 * Builds one row of four equal image cells sized from the display width, with a fixed gap on the
 * left, on top and between cells, plus a right margin after the last.
 */
package town.fastnail.fastnail.image;

import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 设置间距的ImageGroup
 */
public class ImageGroup extends ImageGrid {
    public ImageGroup(Context context, WindowManager windowManager) {
        super(context, windowManager);
        initLayout();
    }

    /**
     * These constructors never call initLayout, so the row starts with no cells.
     */
    public ImageGroup(Context context, int width, int px, int padding) {
        super(context, width, px, padding);
    }

    public ImageGroup(Context context, int width, int padding) {
        super(context, width, padding);
    }

    private void initLayout() {
        // 能取到 windowManager 才生成
        if (getWindowManager() != null) {
            // This replaces any padding the grid already had, giving five gaps for four columns.
            PADDING = 10; // 最左、最右、最上的 margin
            // A 1080 px display gives (1080 - 10*5)/4 = 257 with the fraction dropped, so the row
            // spans 4*257 + 5*10 = 1078 px.
            int itemWidth = (getWindowManager().getDefaultDisplay().getWidth()
                    - PADDING * (COL_NUMBER + 1)) / COL_NUMBER;
            for (int i = 0; i < 4; ++i) {
                ImageItem imageItem = new ImageItem(getContext(), itemWidth);
                LinearLayout.LayoutParams layoutParams
                        = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 最后一列额外加上右边距
                if (i == COL_NUMBER - 1) {
                    layoutParams.setMargins(PADDING, PADDING, PADDING, 0);
                } else {
                    // Other cells take only left and top margins, so each gap between neighbours
                    // is one PADDING wide.
                    layoutParams.setMargins(PADDING, PADDING, 0, 0);
                }
                imageItem.setLayoutParams(layoutParams);
                this.addView(imageItem);
            }
        }
    }
}
