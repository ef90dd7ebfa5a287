package town.fastnail.fastnail.Utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes given for the design's screen width (640 px) to the width of this screen, so a
 * banner keeps its proportions on every device.
 */
public class CorrectSizeUtil {
    private static final float DESIGN_WIDTH = 640f;
    private final float scale;

    public CorrectSizeUtil(Activity activity) {
        // On a 1080 px wide screen the scale is 1080 / 640 = 1.6875, so a 200 px design width
        // becomes 338 px.
        scale = activity.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public void correctSizeByLayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // Only positive sizes are scaled. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so
        // they are kept as they are.
        if (params.width > 0) {
            params.width = Math.round(params.width * scale);
        }
        if (params.height > 0) {
            params.height = Math.round(params.height * scale);
        }
        // The params are set again so that the view lays itself out with the new size.
        view.setLayoutParams(params);
    }
}
