/*
 * Shows a list of OrderItem rows in a RecyclerView, turning items flagged isTitle into hand or
 * foot section headers and the rest into rows with a name, an amount and an optional price.
 * getItemViewType picks the row kind and onCreateViewHolder inflates the matching layout. Each
 * inner holder reads the adapter's shared flags (hasPrice, isHint, hintColor) while binding. The
 * list is held by reference, so its owner must change it and then notify. setPrice notifies by
 * itself, while the hint setters only take effect on the next bind.
 */
package vn.fenridor.fastnail.arch.widgets.order

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.makeVisibleInvisible
import vn.fenridor.fastnail.data.model.OrderItem
import vn.fenridor.fastnail.databinding.ItemOrderBinding
import vn.fenridor.fastnail.databinding.ItemOrderListHeaderBinding

class OrderAdapter(private val orderItem: List<OrderItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Shared by every item row and decides whether tvPrice is shown.
     */
    private var hasPrice: Boolean = false

    private var isHint: Boolean = false
    /**
     * Passed straight to setTextColor for item names while isHint is true; setHintColor replaces
     * it.
     */
    private var hintColor: Int = R.color.colorSilverChalice

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            HeaderViewHolder(parent.inflate(R.layout.item_order_list_header))
        } else {
            OrderViewHolder(parent.inflate(R.layout.item_order))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.onBind(orderItem[position])
        } else if (holder is OrderViewHolder) {
            holder.onBind(orderItem[position])
        }
    }

    override fun getItemCount(): Int = orderItem.size

    override fun getItemViewType(position: Int): Int {
        // Example: an item with isTitle true maps to TYPE_HEADER (0), and every other item maps to
        // TYPE_ITEM (1).
        return if (!orderItem[position].isTitle) TYPE_ITEM else TYPE_HEADER
    }

    internal fun setPrice(hasPrice: Boolean) {
        this.hasPrice = hasPrice
        notifyDataSetChanged()
    }

    internal fun isHint(isHint: Boolean = false) {
        this.isHint = isHint
    }

    internal fun setHintColor(hintColor: Int) {
        this.hintColor = hintColor
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemOrderBinding = ItemOrderBinding.bind(itemView)
        fun onBind(item: OrderItem) {
            binding.tvPrice.apply {
                makeVisible(hasPrice)
                // Negative prices put the absolute value into the negative-money string, so -50000
                // uses text_money_negative with the formatted 50000, and the sign comes only from
                // that resource.
                text = if (item.price < 0) itemView.context.getString(
                    R.string.text_money_negative,
                    Math.abs(item.price).formatAmount()
                ) else itemView.context.getString(
                    R.string.text_money,
                    item.price.formatAmount()
                )
            }
            binding.tvAmount.apply {
                text = itemView.context.getString(R.string.amount, item.amount)
                // The amount shows only for option items that are not switch items.
                makeVisibleInvisible(item.isOptionItem && !item.isSwitchItem)
            }
            binding.tvName.apply {
                text = item.name
                setTextColor(
                    if (isHint) hintColor else ContextCompat.getColor(
                        itemView.context,
                        R.color.colorEerieBlack
                    )
                )
                // isDisplayFull lifts the one-line limit so long names show in full.
                maxLines = if (item.isDisplayFull) Int.MAX_VALUE else 1
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemOrderListHeaderBinding = ItemOrderListHeaderBinding.bind(itemView)
        fun onBind(item: OrderItem) {
            binding.tvTitle.text = itemView.context.getString(
                if (item.isHand) R.string.nail_booking_view_title_hand
                else R.string.nail_booking_view_title_foot
            )
        }
    }
}
