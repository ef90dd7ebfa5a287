/*
 * Holds the sizing settings for a horizontal row of image cells: column count, gap, total width,
 * fixed cell size, and an optional WindowManager that subclasses use to measure the screen.
 */
package town.fastnail.fastnail.image;

import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 设置间距的ImageGrid
 */
public class ImageGrid extends LinearLayout {
    /**
     * ImageGroup divides the display width by this value to size each cell.
     */
    public int COL_NUMBER = 4; // 列数，用于确定每一列的宽度
    /**
     * Gap in pixels, used as the margin around cells.
     */
    public int PADDING = 0; // 每一个 option 框的间距大小，默认为 0
    public int WIDTH; // 宽度
    public int PX; // 每一个 option 框的 px 值，适合尺寸固定的

    public ImageGrid(Context context, int width) {
        super(context);
        WIDTH = width;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public ImageGrid(Context context, int width, int padding) {
        super(context);
        WIDTH = width;
        PADDING = padding;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public ImageGrid(Context context, int width, int px, int padding) {
        super(context);
        WIDTH = width;
        PX = px;
        PADDING = padding;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Only this constructor stores a WindowManager, so with the other constructors
     * getWindowManager returns null.
     */
    public ImageGrid(Context context, WindowManager windowManager) {
        super(context);
        setWindowManager(windowManager);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private WindowManager windowManager = null;
    private void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }
    public WindowManager getWindowManager() {
        return windowManager;
    }
}
