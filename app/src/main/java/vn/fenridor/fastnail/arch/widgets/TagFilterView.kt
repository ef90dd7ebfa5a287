/*
 * Displays one filter tag as a text label with a close icon. Tapping the icon passes this view to
 * onClose, which TagFilterListView uses to remove the chip.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewTagFilterBinding

class TagFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewTagFilterBinding::bind)

    internal var onClose: (View) -> Unit = {}

    init {
        inflate(context, R.layout.view_tag_filter, this)
        binding.imgClose.onClick {
            onClose.invoke(this)
        }
    }

    internal fun setContent(content: String?) {
        // Null or blank content leaves the label's current text unchanged instead of clearing it.
        if (!content.isNullOrBlank()) binding.tvContent.text = content
    }
}
