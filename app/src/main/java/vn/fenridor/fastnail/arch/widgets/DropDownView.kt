/*
 * A labelled drop-down field that shows either a hint or a chosen value and can flag itself as
 * invalid when nothing has been chosen. Init inflates the layout and reads title, colours, hint,
 * error text and icon from XML attributes. Callers register a click handler through
 * onTvContentClicked, push the chosen value with setData, and call isValid before submitting.
 * isValid and resetSelected toggle the view's selected state together with the error label, and
 * setDefaultItem returns the field to its hint state.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewDropDownBinding

class DropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ValidationView, LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_TITLE_TEXT_SIZE = 12f
    }

    /**
     * Set only by setData and cleared only by setDefaultItem; isValid fails while it is false,
     * whatever text tvContent shows.
     */
    private var isHasInputData = false
    private val binding: ViewDropDownBinding by viewBinding(ViewDropDownBinding::bind)
    private var errorText = ""
    /**
     * Replaced in init by the attribute or the default colour, and applied by setData so a chosen
     * value looks different from the grey hint.
     */
    private var contentColor: Int = -1
    /**
     * Kept so setDefaultItem can put the hint back after a value has been shown.
     */
    private var textHint: String = ""

    init {
        View.inflate(context, R.layout.view_drop_down, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownView)
        with(binding) {
            tvTitle.text = typedArray.getText(R.styleable.DropDownView_ddTitle)
            tvTitle.setTextColor(typedArray.getColor(R.styleable.DropDownView_ddTitleTextColor, ContextCompat.getColor(
                context,
                R.color.colorSuvaGrey
            )))
            // The textSize setter takes the value in sp, so the default becomes 12sp.
            tvTitle.textSize =
                typedArray.getFloat(R.styleable.DropDownView_ddTitleTextSize, DEFAULT_TITLE_TEXT_SIZE)
            contentColor = typedArray.getColor(R.styleable.DropDownView_ddContentTextColor, ContextCompat.getColor(
                context,
                R.color.colorNightRider
            ))
            // The hint is remembered only when the attribute is present; without it the content
            // and any later reset text are empty.
            tvContent.text = typedArray.getString(R.styleable.DropDownView_ddTextHint)?.also { textHint = it }.orEmpty()
            errorText = typedArray.getString(R.styleable.DropDownView_ddErrorMessage).orEmpty()
            imgDropdown.setImageDrawable(typedArray.getDrawable(R.styleable.DropDownView_ddIconDrawable) ?: ContextCompat.getDrawable(
                context,
                R.drawable.ic_drop_down_arrow
            ))
            tvError.isVisible = false
        }

        typedArray.recycle()
    }

    /**
     * On failure it sets isSelected and shows errorText; the error stays visible until a click
     * handler from onTvContentClicked calls resetSelected.
     */
    override fun isValid(): Boolean {
        return if(isHasInputData.not()) {
            isSelected = true
            with(binding.tvError) {
                text = errorText
                isVisible = true
            }
            false
        } else true
    }

    internal fun setData(data: String?) {
        isHasInputData = true
        with(binding) {
            tvContent.setTextColor(contentColor)
            tvContent.text = data
        }
    }

    /**
     * Before any setData this returns the hint text, so it does not tell whether a value was
     * chosen; use isValid for that.
     */
    internal fun getData(): String = binding.tvContent.text.toString()

    /**
     * Text and arrow share one handler, and each clears the error state before calling the
     * listener.
     */
    internal fun onTvContentClicked(listener: () -> Unit) {
        with(binding) {
            tvContent.onClick {
                resetSelected()
                listener()
            }
            imgDropdown.onClick {
                resetSelected()
                listener()
            }
        }
    }

    private fun resetSelected() {
        isSelected = false
        binding.tvError.isVisible = false
    }

    /**
     * Reverses setData: clears the flag, greys the text and restores the hint, so a following
     * isValid fails again.
     */
    internal fun setDefaultItem() {
        isSelected = false
        isHasInputData = false
        with(binding.tvContent) {
            setTextColor(ContextCompat.getColor(context, R.color.colorSuvaGrey))
            text = textHint
        }
    }

    internal fun getArrowView(): View {
        return binding.imgDropdown
    }

}
