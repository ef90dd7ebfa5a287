/*
 * Bold, centred button whose background and text colour switch together between a secondary look
 * and a disabled look.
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

class SecondlyButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        // Inverts the enabled state from XML, since setDisable takes a disabled flag; the text
        // colour also comes from setDisable.
        setDisable(!isEnabled)
        includeFontPadding = false
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        setFont(R.font.font_noto_sans_bold)
    }

    /**
     * The flag is the opposite of isEnabled: true disables the button and shows white text on the
     * disabled background, while false enables it with the secondly background and red text.
     */
    internal fun setDisable(isDisable: Boolean) {
        this.isEnabled = !isDisable
        if (isDisable) {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            this.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_disabled)
        } else {
            this.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_secondly)
            setTextColor(ContextCompat.getColor(context, R.color.colorMexicanRed))
        }
    }
}
