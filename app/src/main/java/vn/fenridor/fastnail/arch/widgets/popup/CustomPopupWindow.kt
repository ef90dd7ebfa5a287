/*
 * Builds a popup list around a CustomPopupWindowView, forwarding item clicks to onClickItem and
 * dismissing itself when the view reports a close. The setters pass data, title and visibility to
 * that view. show measures the view, then opens it below the anchor, or above it when the anchor
 * is near the screen bottom.
 */
package vn.fenridor.fastnail.arch.widgets.popup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import vn.fenridor.fastnail.arch.extentions.convertDpAsFloatToPxAsFloat
import vn.fenridor.fastnail.arch.extentions.convertDpToPx

class CustomPopupWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PopupWindow(context, attrs, defStyleAttr) {
    /**
     * Receives the Int the content view reports for the selected item, and does nothing until a
     * caller assigns it.
     */
    internal var onClickItem: (Int) -> Unit = {}

    companion object {
        private const val POP_UP_ELEVATION = 3f
        private const val POP_UP_WIDTH = 180
        private const val POP_UP_Y_OFF = 320
    }

    init {
        isOutsideTouchable = true
        isFocusable = true
        elevation = POP_UP_ELEVATION.convertDpAsFloatToPxAsFloat(context)
        contentView = CustomPopupWindowView(context).apply {
            val popupWidth = POP_UP_WIDTH.convertDpToPx(context)
            this@CustomPopupWindow.width = popupWidth
        }.also {
            it.onClick = { itemSelected ->
                onClickItem(itemSelected)
            }
            it.onClose = { dismiss() }
        }
    }

    /**
     * Takes dp and converts it to pixels, the same way as the default 180dp width.
     */
    internal fun setCustomWidth(width: Int) {
        this.width = width.convertDpToPx(contentView.context)
    }

    /**
     * This and the following setters do nothing if contentView is no longer a
     * CustomPopupWindowView.
     */
    internal fun setDefaultPosition(position: Int) {
        (contentView as? CustomPopupWindowView)?.setDefaultPosition(position)
    }

    internal fun setData(items: List<String>) {
        (contentView as? CustomPopupWindowView)?.setItem(items)
    }

    internal fun setTitle(title: String) {
        (contentView as? CustomPopupWindowView)?.setTitle(title)
    }

    internal fun isVisibleCloseButton(isVisible: Boolean) {
        (contentView as? CustomPopupWindowView)?.isVisibleCloseBtn(isVisible)
    }

    internal fun setVisibleTitle(isVisible: Boolean) {
        (contentView as? CustomPopupWindowView)?.setVisibleTitle(isVisible)
    }

    internal fun show(anchor: View, gravity: Int = Gravity.RIGHT) {
        // Measuring first gives contentView a measuredHeight, which the above-anchor offset needs
        // before the popup is shown.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val idsPositions = IntArray(2)
        anchor.getLocationInWindow(idsPositions)
        val anchorY = idsPositions[1]

        // The threshold is the screen height minus 320dp. If the resources are unavailable it
        // falls to 0, so any anchor below the window top opens upward.
        val yDistance = contentView?.resources?.displayMetrics?.heightPixels?.let {
            it - contentView.context.convertDpToPx(POP_UP_Y_OFF)
        } ?: 0

        // Anchors close to the bottom of the screen open the popup above them
        if (anchorY > yDistance) {
            // Example: a 2000px screen with 320dp at 960px gives a threshold of 1040, so an anchor
            // at y 1200 opens upward. A 600px popup and a 100px anchor give an offset of -700,
            // which places the popup just above the anchor.
            val offset = -(contentView.measuredHeight + anchor.measuredHeight)
            showAsDropDown(anchor, 0, offset, gravity)
        } else {
            showAsDropDown(anchor, 0, 0, gravity)
        }
    }
}
