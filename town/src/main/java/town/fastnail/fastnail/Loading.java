package town.fastnail.fastnail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog shown while the app waits for the server. */
public class Loading {
    /**
     * At most one dialog exists. Showing a new one replaces the old one.
     */
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        hide();
        // Screens inside a tab show their dialog on the tab host's window.
        while (context instanceof Activity && ((Activity) context).getParent() != null) {
            context = ((Activity) context).getParent();
        }
        // A finishing activity cannot host a new window. In that case nothing is shown, and dialog
        // stays null after hide().
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back cannot close it. Only hide() does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void show(Activity activity) {
        show(activity, activity.getString(R.string.loading));
    }

    public static void hide() {
        if (dialog != null) {
            // dismiss throws once its window has gone. The reference is cleared either way.
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window it belonged to is gone
            }
            dialog = null;
        }
    }
}
