/*
 * Shows a titled list of booking detail items in a RecyclerView. Its height is capped for long
 * lists, and clicks are passed up by item index.
 */
package vn.fenridor.fastnail.features.home.booking.popup

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.dpToPx
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.BookingDetailItem
import vn.fenridor.fastnail.databinding.ViewPopupWindowBinding

class BookingPopupWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    companion object {
        private const val MAX_ITEM_SHOW_MAX_HEIGHT = 10
        private const val MAX_HEIGHT = 350
    }

    /**
     * Binds views that already exist, so the inflate call in init must run before the binding is
     * first read.
     */
    private val binding by viewBinding(ViewPopupWindowBinding::bind)

    internal var onClick: (index: Int) -> Unit = {}

    private var adapter: BookingWindowAdapter? = null

    init {
        inflate(context, R.layout.view_popup_window, this)
        setBackgroundResource(R.drawable.bg_dialog)

        // Clicks go through onClick as it stands when the click happens, so the owner can replace
        // it at any time.
        adapter = BookingWindowAdapter().apply {
            onItemClicked = { index: Int ->
                onClick(index)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * With exactly 10 items the parent's height spec is used unchanged. Above 10, the parent's
     * spec is ignored and replaced by the cap.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // If count descendant more than 10, view will display as maximum 350dp
        val customHeightMeasure =
            if (adapter != null && adapter!!.itemCount > MAX_ITEM_SHOW_MAX_HEIGHT) {
                // AT_MOST lets the list be shorter than 350dp but never taller.
                MeasureSpec.makeMeasureSpec(MAX_HEIGHT.dpToPx(), MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }
        super.onMeasure(widthMeasureSpec, customHeightMeasure)
    }

    internal fun setDefaultPosition(position: Int) {
        adapter?.setDefaultPosition(position)
    }

    internal fun setItem(item: List<BookingDetailItem>) {
        adapter?.setItem(item)
    }

    internal fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

}
