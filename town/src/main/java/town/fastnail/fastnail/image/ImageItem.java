/*
 * A single image cell: an ImageItemGroup given its width in pixels.
 */
package town.fastnail.fastnail.image;

import android.content.Context;

public class ImageItem extends ImageItemGroup {
    public int DEFAULT_WIDTH = 50;

    public ImageItem(Context context, int widthItem) {
        super(context, widthItem);
    }
}
