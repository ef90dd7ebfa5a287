/*
 * Bold, centered, white-text button whose background follows its enabled state through setEnable.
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

class PrimaryButton: AppCompatButton {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // isEnabled already reflects any enabled attribute parsed by super, so the initial
        // background matches it.
        setEnable(isEnabled)
        gravity = Gravity.CENTER
        isClickable = true
        // Interpreted in sp by setTextSize(float).
        textSize = 16f
        setTypeface(typeface, Typeface.BOLD)
        setFont(this, R.font.font_noto_sans_bold)
        includeFontPadding = false
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Use this rather than assigning isEnabled directly, which would leave the background
     * unchanged. The text stays white in both states.
     */
    fun setEnable(isEnable: Boolean) {
        isEnabled = isEnable
        background = if (isEnable) {
            ContextCompat.getDrawable(context, R.drawable.bg_btn_primary)
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_btn_disabled)
        }
    }
}
