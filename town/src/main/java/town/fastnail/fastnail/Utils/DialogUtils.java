/*
 * Builds and shows Android alert dialogs: one for an error message with a single button, and one
 * for a confirmation with two buttons. Button presses go to a callback that the caller supplies
 * and that may be null. Neither method returns the dialog, so callers can react only through the
 * callbacks.
 */
package town.fastnail.fastnail.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtils {

    public interface DialogConfirmCallback {
        void onPositive();

        void onNegative();
    }

    public interface DialogErrorCallback {
        void onPositive();
    }

    /**
     * A back press or outside touch closes this dialog without calling onPositive, because no
     * cancel listener is set; with a null callback the button still closes it.
     */
    public static void showErrorDialog(Activity activity, String message, String positiveLabel, final DialogErrorCallback callback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });
        // The dialog is skipped when the activity is finishing, because attaching a dialog window
        // to an activity being torn down can fail; then nothing is shown and no callback ever
        // runs.
        if (!activity.isFinishing()) {
            alertDialogBuilder.show();
        }
    }

    public static void showConfirmDialog(Activity activity, String message, String positiveLabel,
            String negativeLabel, final DialogConfirmCallback callback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        // Cancelling by back press or outside touch reports onNegative, so the callback gets the
        // same result as when the negative button is pressed.
        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
        alertDialogBuilder.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
        if (!activity.isFinishing()) {
            alertDialogBuilder.show();
        }
    }
}
