/*
 * Fragment version of the two-button error alert. It builds the dialog on the fragment's context,
 * so nothing is shown while the fragment is detached.
 */
package vn.fenridor.fastnail.Extentions

import android.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import vn.fenridor.fastnail.Controllers.Com.item.AlertView
import vn.fenridor.fastnail.R

fun Fragment.showErrorAlert(
    title: String= "",
    message:String = "",
    positiveButton: String= getString(R.string.alt_ok),
    negativeButton:String = getString(R.string.alt_cancel),
    positiveButtonClicked : () -> Unit = {},
    negativeButtonClicked : () -> Unit = {}
) {
    // Any exception while building or showing the dialog is caught and ignored, so the caller
    // never sees a failure.
    try {
        context?.let {
            AlertDialog.Builder(ContextThemeWrapper(it, R.style.DialogStyle)).apply {
                val view = AlertView(it)
                view.setData(title, message)
                setView(view)
                    .setCancelable(false)
                    .setNegativeButton(negativeButton){ _,_ ->
                        negativeButtonClicked()
                    }
                    .setPositiveButton(positiveButton){ _,_ ->
                        positiveButtonClicked()
                    }.show()
            }
        }
    } catch (e: Exception) {

    }

}
