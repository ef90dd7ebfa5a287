/*
 * Custom row showing a title and a content text that falls back to a hint, both read from
 * styleable attributes at inflation. Its selected state marks whether real content is set: setText
 * selects it, and clearInput restores the hint and deselects it. Taps on the trailing icon go to
 * onClearClicked or onArrowClicked accordingly.
 */
package vn.fenridor.fastnail.arch.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewOptionBinding

class OptionView: ConstraintLayout {
    private val binding by viewBinding(ViewOptionBinding::bind)
    /**
     * Kept so that clearInput can restore it. A missing attribute leaves it empty.
     */
    private var hint = ""
    internal var onArrowClicked: () -> Unit = {}
    internal var onClearClicked: () -> Unit = {}

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_option, this)

        context.obtainStyledAttributes(attrs, R.styleable.OptionView).apply {
            // Index 1 holds the title text, index 0 the hint text
            binding.tvTitle.text = getString(1)
            hint = getString(0) ?: ""
            binding.tvContent.text = hint
            binding.imgClear.onClick {
                // Selection set on this layout is dispatched to its children, so the icon reads as
                // selected after setText and unselected after clearInput.
                val selected = it.isSelected
                if (selected) {
                    // The reset happens before the callback, so the listener sees the hint already
                    // restored.
                    clearInput()
                    onClearClicked()
                } else {
                    onArrowClicked()
                }
            }
            recycle()
        }
    }

    private fun getText(): CharSequence {
        return binding.tvContent.text
    }

    internal fun clearInput() {
        binding.tvContent.text = hint
        isSelected = false
    }

    internal fun setText(text: String) {
        binding.tvContent.text = text
        isSelected = true
    }
}
