/*
 * Shows an availability status icon for an integer status code and keeps that code so it can be
 * read back as a TimeType. The two part-time codes also mark the view as selected.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.widgets.TimeView.TimeType.*
import vn.fenridor.fastnail.databinding.ViewTimeBinding

internal class TimeView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val binding by viewBinding(ViewTimeBinding::bind)

    /**
     * Starts at 5, the AVAILABLE code, so getType returns AVAILABLE before setType is called.
     */
    private var value: Int = 5

    init {
        View.inflate(context, R.layout.view_time, this)
    }

    /**
     * Example: setType(-3) stores -3, sets isSelected to true and shows ic_part_time, and getType
     * then returns PART_TIME_NO_BUSINESS. An unknown code such as 3 is stored as it is but shows
     * ic_available.
     */
    internal fun setType(value: Int) {
        this.value = value
        isSelected = (value == PART_TIME.value) || (value == PART_TIME_NO_BUSINESS.value)
        binding.imgStatus.setImageResource(when (value) {
            AVAILABLE_ONLY_1_LEFT.value -> R.drawable.ic_available_only_1_left
            NOT_AVAILABLE.value -> R.drawable.ic_not_available
            PART_TIME.value -> R.drawable.ic_not_available
            PART_TIME_NO_BUSINESS.value -> R.drawable.ic_part_time
            NOT_BUSINESS.value -> R.drawable.ic_part_time
            else -> R.drawable.ic_available
        })
    }

    /**
     * Any code outside the enum values falls back to AVAILABLE.
     */
    internal fun getType(): TimeType {
        return when (value) {
            PART_TIME.value -> PART_TIME
            AVAILABLE_ONLY_1_LEFT.value -> AVAILABLE_ONLY_1_LEFT
            NOT_AVAILABLE.value -> NOT_AVAILABLE
            PART_TIME_NO_BUSINESS.value -> PART_TIME_NO_BUSINESS
            NOT_BUSINESS.value -> NOT_BUSINESS
            else -> AVAILABLE
        }
    }

    enum class TimeType(var value: Int) {
        AVAILABLE(5),
        AVAILABLE_ONLY_1_LEFT(1),
        NOT_AVAILABLE(0),
        PART_TIME(-1),
        NOT_BUSINESS(-2),
        PART_TIME_NO_BUSINESS(-3)
    }
}
