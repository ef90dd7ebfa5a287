/*
 * Shows a single day label with one text color for Saturday and another for Sunday. At
 * construction, the label text and the weekday flags come from XML attributes. Later, setDay
 * derives both the text and the color from a day string through the imported extensions.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.getDayOfWeek
import vn.fenridor.fastnail.arch.extentions.isSatDay
import vn.fenridor.fastnail.arch.extentions.isSunDay
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewDateBinding

class DateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding by viewBinding(ViewDateBinding::bind)

    init {
        inflate(context, R.layout.view_date, this)

        val array = context.obtainStyledAttributes(attrs, R.styleable.DateView)

        with (binding) {
            tvDay.text = array.getString(R.styleable.DateView_tv_day)

            // The two flags are checked independently. If a layout sets both, the Sunday color
            // wins because it is applied last.
            if (array.getBoolean(R.styleable.DateView_is_sat, false)) {
                val color = ContextCompat.getColor(context, R.color.colorAzureRadiance)
                tvDay.setTextColor(color)
            }

            if (array.getBoolean(R.styleable.DateView_is_sun, false)) {
                val color = ContextCompat.getColor(context, R.color.colorMexicanRed)
                tvDay.setTextColor(color)
            }
        }
        // Recycled outside the binding block, after both flag reads.
        array.recycle()
    }

    /**
     * The text becomes getDayOfWeek of the given string. The color changes only when isSatDay or
     * isSunDay matches; otherwise the current text color is left as it is.
     */
    internal fun setDay(day: String) {
        with (binding) {
            tvDay.text = day.getDayOfWeek()
            if (day.isSatDay()) {
                tvDay.setTextColor(ContextCompat.getColor(context, R.color.colorAzureRadiance))
            }
            if (day.isSunDay()) {
                tvDay.setTextColor(ContextCompat.getColor(context, R.color.colorMexicanRed))
            }
        }
    }
}
