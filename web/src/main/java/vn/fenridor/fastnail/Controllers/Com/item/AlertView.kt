/*
 * Compound view that inflates the alert_dialog layout into itself at construction and lets callers
 * fill in its title and message text.
 */
package vn.fenridor.fastnail.Controllers.Com.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.databinding.AlertDialogBinding

class AlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    private var binding : AlertDialogBinding = AlertDialogBinding.inflate(LayoutInflater.from(context))

    init {
        View.inflate(context, R.layout.alert_dialog, this)
    }

    /**
     * Both texts default to empty, so setData() with no arguments clears the two TextViews.
     */
    internal fun setData(title:String = "", message: String = ""){
        findViewById<TextView>(R.id.alert_title).text = title
        findViewById<TextView>(R.id.alert_message).text = message
    }

}
