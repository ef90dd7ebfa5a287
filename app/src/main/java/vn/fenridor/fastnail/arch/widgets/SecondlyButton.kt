/*
 * Bold, centered button styled as the secondary action. setDisable switches its background and
 * text color together.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.setFont

class SecondlyButton: AppCompatButton {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isClickable = true
        // Negated because setDisable takes a disabled flag; isEnabled here holds any enabled
        // attribute parsed by super.
        setDisable(!isEnabled)
        includeFontPadding = false
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        setFont(this, R.font.font_noto_sans_bold)
    }

    /**
     * Works as the inverse of PrimaryButton.setEnable. True disables the button with white text on
     * the disabled background, and false enables it with red text on the secondary background.
     * Assigning isEnabled directly would leave the styling stale.
     */
    internal fun setDisable(isDisable: Boolean) {
        isEnabled = !isDisable
        if (isDisable) {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            background = ContextCompat.getDrawable(context, R.drawable.bg_btn_disabled)
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.bg_btn_secondly)
            setTextColor(ContextCompat.getColor(context, R.color.colorMexicanRed))
        }
    }
}
