/*
 * A centered button with a fixed font that switches between a selected and an unselected look;
 * setState records the flag in currentState and swaps the text color and background drawable
 * together.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.setFont
import vn.fenridor.fastnail.arch.extentions.setTextColorRes

internal class BookingMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    internal var currentState = false

    init {
        gravity = Gravity.CENTER
        includeFontPadding = true
        setFont(R.font.font_noto_sans_medium)
        // Applies the unselected look at construction, since currentState starts false.
        setState(currentState)
    }

    /**
     * There is no check against currentState, so setting the same state again reloads the
     * drawable.
     */
    fun setState(state: Boolean) {
        currentState = state
        if (state) {
            setTextColorRes(R.color.colorMexicanRed)
            background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_booking_menu_selected)
        } else {
            background =
                ContextCompat.getDrawable(context, R.drawable.bg_btn_booking_menu_unselected)
            setTextColorRes(R.color.colorMineShaft)
        }
    }

}
