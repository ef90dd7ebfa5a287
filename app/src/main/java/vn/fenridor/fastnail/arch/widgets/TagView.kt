/*
 * Text view styled as a tag chip. The constructor sets the font, background, text color, a fixed
 * text size and padding after the superclass has applied any XML attributes, so these values
 * replace ones given in the layout.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.setFont

class TagView @JvmOverloads constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setFont(R.font.font_noto_sans_medium)
        setBackgroundResource(R.drawable.bg_tag_view)
        // The size is in dp, so it does not follow the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE)
        setTextColor(ContextCompat.getColor(context, R.color.colorMineShaft))

        // getDimension returns pixels as a Float, which toInt truncates. Horizontal padding goes
        // on the left and right, and vertical padding on the top and bottom.
        resources.getDimension(R.dimen.tag_view_padding_horizontal).toInt().also { padding ->
            resources.getDimension(R.dimen.tag_view_padding_vertical).toInt().also { verticalPadding ->
                setPadding(padding, verticalPadding, padding, verticalPadding)
            }
        }
    }

    companion object {
        private const val TEXT_SIZE = 14f
    }
}
