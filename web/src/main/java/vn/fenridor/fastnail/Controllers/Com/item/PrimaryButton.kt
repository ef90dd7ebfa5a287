/*
 * Bold, centred, white-text button whose background follows its enabled state.
 */
package vn.fenridor.fastnail.Controllers.Com.item

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.Extentions.setFont
import vn.fenridor.fastnail.R

class PrimaryButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Applies the enabled state set from XML attributes by the super constructor, so a button
        // declared disabled starts with the disabled background.
        setEnable(isEnabled)
        gravity = Gravity.CENTER
        isClickable = true
        textSize = 16F
        setTypeface(typeface, Typeface.BOLD)
        setFont(R.font.font_noto_sans_bold)
        includeFontPadding = false
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Use this instead of setting isEnabled directly, which would leave the background unchanged.
     */
    fun setEnable(isEnable: Boolean) {
        this.isEnabled = isEnable
        this.background = if (isEnable) {
            ContextCompat.getDrawable(context, R.drawable.bg_btn_primary)
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_btn_disabled)
        }
    }

}
