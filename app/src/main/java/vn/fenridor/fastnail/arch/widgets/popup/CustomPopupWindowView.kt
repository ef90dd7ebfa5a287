/*
 * A popup panel with a title, a close icon and a scrolling list of strings, built by inflating its
 * layout into itself and attaching a PopupWindowAdapter to the recycler view. A tapped row's
 * position goes from the adapter's onItemClicked to this view's onClick, and the close icon calls
 * onClose. Both callbacks start as no-ops and are assigned by the caller. setItem and
 * setDefaultPosition forward to the adapter, and setDefaultPosition also scrolls the list to the
 * chosen row.
 */
package vn.fenridor.fastnail.arch.widgets.popup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.dpToPx
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewPopupWindowBinding

class CustomPopupWindowView : LinearLayoutCompat {

    private val binding : ViewPopupWindowBinding by viewBinding { ViewPopupWindowBinding.bind(it) }
    private var adapter: PopupWindowAdapter? = null

    internal var onClick: (Int) -> Unit = {}
    internal var onClose: () -> Unit = {}

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // The layout is inflated into this view before binding is first used below, so the bound
        // child views already exist.
        View.inflate(context, R.layout.view_popup_window, this)
        setBackgroundResource(R.drawable.bg_dialog)
        adapter = PopupWindowAdapter().apply {
            // The lambda reads onClick only when a row is tapped, so a caller can assign onClick
            // after construction and it still takes effect.
            onItemClicked = { position ->
                onClick.invoke(position)
            }
        }
        binding.recyclerView.adapter = adapter

        binding.imgClose.onClick {
            onClose.invoke()
        }
    }

    // Caps the popup height once the list holds more than the item limit.
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(
            widthMeasureSpec,
            if ((adapter?.itemCount ?: 0) > MAX_ITEM_SHOW_MAX_HEIGHT) {
                // For example, with 11 items the height becomes AT_MOST dpToPx(350), and the
                // parent's own height spec is dropped.
                MeasureSpec.makeMeasureSpec(
                    dpToPx(MAX_HEIGHT),
                    MeasureSpec.AT_MOST,
                )
            } else {
                // With 10 or fewer items the list keeps the parent's height spec.
                heightMeasureSpec
            },
        )
    }

    /**
     * The row is ticked and then scrolled to the top with offset 0. The scroll is skipped silently
     * if the layout manager is not a LinearLayoutManager.
     */
    internal fun setDefaultPosition(position: Int) {
        adapter?.setDefaultPosition(position)
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            position,
            0,
        )
    }

    internal fun setItem(item: List<String>) {
        adapter?.setItem(item)
    }

    internal fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    internal fun setVisibleTitle(isVisible: Boolean) {
        binding.tvTitle.makeVisible(isVisible)
    }

    internal fun isVisibleCloseBtn(isVisible: Boolean) {
        binding.imgClose.makeVisible(isVisible = isVisible)
    }

    companion object {
        /**
         * The comparison in onMeasure is strict, so a list of exactly 10 items is not capped.
         */
        private const val MAX_ITEM_SHOW_MAX_HEIGHT = 10
        private const val MAX_HEIGHT = 350
    }
}
