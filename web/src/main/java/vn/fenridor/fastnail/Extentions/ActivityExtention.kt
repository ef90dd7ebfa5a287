/*
 * Activity helpers for modal messages. One builds a two-button AlertDialog around an AlertView.
 * The other shows a OneButtonDialog fragment once the activity is resumed.
 */
package vn.fenridor.fastnail.Extentions

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import vn.fenridor.fastnail.Controllers.Com.item.AlertView
import vn.fenridor.fastnail.Controllers.Com.item.OneButtonDialog
import vn.fenridor.fastnail.R

fun AppCompatActivity.showErrorAlert(title: String= "",message:String = "", positiveButton: String= getString(R.string.alt_ok), negativeButton:String = getString(R.string.alt_cancel), positiveButtonClicked : () -> Unit = {}, negativeButtonClicked : () -> Unit = {}) {
    // A finishing activity has no usable window to attach a dialog to, so nothing is shown.
    if (isFinishing) {
        return
    }
    val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.DialogStyle))
    val view = AlertView(this)
    view.setData(title, message)
    // The dialog is non-cancelable, so Back or an outside tap cannot dismiss it; only the buttons
    // close it and run their callbacks.
    builder.setView(view)
        .setCancelable(false)
        .setPositiveButton(positiveButton){ _,_->
            positiveButtonClicked()
        }
        .setNegativeButton(
           negativeButton
        ){ _,_->
            negativeButtonClicked()
        }
        .show()
}

fun AppCompatActivity.showOneButtonDialog(
    title: String = "",
    message: String = "",
    buttonText: String = "",
    onCLick: (DialogFragment) -> Unit = {},
) {
    // Waiting for RESUMED keeps the show transaction from committing after the state is saved,
    // which would throw; the dialog appears once the activity is in front again.
    lifecycleScope.launchWhenResumed {
        val dialogFragment = OneButtonDialog.newInstance(title, message, buttonText)
        dialogFragment.onClickButtonOne = {
            onCLick(dialogFragment)
        }
        dialogFragment.show(supportFragmentManager, "OneButtonDialog")
    }
}
