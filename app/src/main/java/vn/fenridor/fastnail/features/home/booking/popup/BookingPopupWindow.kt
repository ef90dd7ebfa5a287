/*
 * Wraps BookingPopupWindowView in a focusable popup that is 270dp wide and lifted by 3dp, and that
 * closes when touched outside. Item clicks from the view are passed on through onClickItem.
 */
package vn.fenridor.fastnail.features.home.booking.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupWindow
import vn.fenridor.fastnail.arch.extentions.convertDpAsFloatToPxAsFloat
import vn.fenridor.fastnail.arch.extentions.convertDpToPx
import vn.fenridor.fastnail.data.model.BookingDetailItem

class BookingPopupWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {

    companion object {
        private const val POP_UP_WIDTH = 270
        private const val POP_UP_ELEVATION = 3.0f
    }

    /**
     * The view's callback reads this property at click time, so assigning it after construction
     * still takes effect.
     */
    internal var onClickItem: (index: Int) -> Unit = {}

    init {
        isOutsideTouchable = true
        isFocusable = true
        elevation = POP_UP_ELEVATION.convertDpAsFloatToPxAsFloat(context)
        val view = BookingPopupWindowView(context)
        width = POP_UP_WIDTH.convertDpToPx(context)
        view.onClick = { position: Int -> onClickItem(position) }
        contentView = view
    }

    /**
     * Each setter forwards to the content view through a safe cast. If contentView is replaced by
     * another type, these calls do nothing.
     */
    internal fun setDefaultPosition(position: Int) {
        (contentView as? BookingPopupWindowView)?.setDefaultPosition(position)
    }

    internal fun setData(items: List<BookingDetailItem>) {
        (contentView as? BookingPopupWindowView)?.setItem(items)
    }

    internal fun setTitle(title: String) {
        (contentView as? BookingPopupWindowView)?.setTitle(title)
    }
}
