/*
 * A counter stepper whose count stays between 0 and maxNumber under its buttons. Decrease and
 * increase adjust the count, hide the decrease button and count at zero, disable increase at the
 * max, and keep the view selected while the count is above zero. onNumberChanged fires after every
 * button tap, even when an increase is refused at the max. setNumber updates the same UI without
 * firing it.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.gone
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.extentions.visible
import vn.fenridor.fastnail.databinding.ViewNumberBinding

class NumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private var number = 0
    internal var onNumberChanged: () -> Unit = {}
    private val binding by viewBinding(ViewNumberBinding::bind)
    /**
     * With the default of 0, increase never changes the count, because number < maxNumber is
     * false.
     */
    private var maxNumber: Int = 0

    init {
        inflate(context, R.layout.view_number, this)
        context.obtainStyledAttributes(attrs, R.styleable.NumberView).also { typeArray ->
            maxNumber = typeArray.getInt(R.styleable.NumberView_maxNumber, 0)
            typeArray.recycle()
        }
        binding.imgDecrease.setOnClickListener {
            // The count is decremented first and then clamped, so a tap at 0 leaves it at 0.
            number -= 1
            if (number > 0) {
                isSelected = true
                binding.tvNumber.text = number.toString()
            } else {
                isSelected = false
                number = 0
                binding.imgDecrease.gone()
                binding.tvNumber.gone()
            }
            // Re-enables increase after a step down from the max, for example from 5 to 4 when the
            // max is 5.
            binding.imgInCrease.isEnabled = true
            onNumberChanged()
        }

        binding.imgInCrease.setOnClickListener {
            if (number < maxNumber) {
                isSelected = true
                number += 1
                binding.tvNumber.text = number.toString()
                binding.imgDecrease.visible()
                // With a max of 3, the tap from 2 to 3 disables increase.
                binding.imgInCrease.isEnabled = number != maxNumber
                binding.tvNumber.visible()
            }
            onNumberChanged()
        }
    }


    internal fun setNumber(number: Int) {
        // The value is stored as given, with no clamping to 0..maxNumber, and onNumberChanged is
        // not called.
        this.number = number
        binding.imgDecrease.makeVisible(number > 0)
        binding.imgInCrease.isEnabled = number != maxNumber
        binding.tvNumber.makeVisible(number > 0)
        binding.tvNumber.text = number.toString()
        isSelected = number > 0
    }

    internal fun getNumber(): Int = number

}
