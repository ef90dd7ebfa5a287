/*
 * A dialog that shows the dialog_progress layout on a transparent window and cannot be dismissed
 * by the user.
 */
package vn.fenridor.fastnail.arch.widgets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import vn.fenridor.fastnail.R

/**
 * The loading indicator that BaseActivity shows while an API call runs.
 */
class ProgressDialog : DialogFragment(R.layout.dialog_progress) {

    companion object {
        fun newInstance() = ProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches are ignored, so only code can dismiss the indicator.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
