/*
 * Wraps OrderAdapter in a RecyclerView that owns its list. setData replaces the contents of the
 * same list the adapter reads and then notifies it, and the other setters forward display flags to
 * the adapter.
 */
package vn.fenridor.fastnail.arch.widgets.order

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.data.model.OrderItem

class OrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Shared by reference with the adapter, so it must be changed in place, never reassigned.
     */
    private val data = mutableListOf<OrderItem>()
    private val orderAdapter: OrderAdapter by lazy { OrderAdapter(data) }

    init {
        isNestedScrollingEnabled = false
        adapter = orderAdapter
    }

    fun setHasPrice(hasPrice: Boolean) {
        orderAdapter.setPrice(hasPrice)
    }

    fun setData(data: List<OrderItem>) {
        this.data.run {
            clear()
            addAll(data)
            orderAdapter.notifyDataSetChanged()
        }
    }

    fun isHint(isHint: Boolean = false) {
        orderAdapter.isHint(isHint)
        orderAdapter.notifyDataSetChanged()
    }

    fun setHintColor(hintColor: Int) {
        orderAdapter.setHintColor(hintColor)
    }
}
