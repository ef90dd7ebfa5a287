/*
 * Inflates the alert dialog layout into this linear layout and fills its title and message through
 * setData.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewAlertDialogBinding

internal class AlertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        // Attaching the inflated children to this view lets the binding find tvTitle and
        // tvMessage.
        inflate(context, R.layout.view_alert_dialog, this)
    }

    private val binding by viewBinding(ViewAlertDialogBinding::bind)

    internal fun setData(title: String = "", message: String = "") {
        binding.tvTitle.apply {
            // An empty title hides the title view with GONE, freeing its space; otherwise the text
            // is set and the view is shown.
            visibility = if (title.isEmpty()) View.GONE
            else {
                setText(title)
                View.VISIBLE
            }
        }
        binding.tvMessage.text = message
    }
}
