/*
 * Binds a list of NailSpecItem rows into item_nail_spec views, each showing a name and an amount
 * formatted through the amount string resource. One adapter-wide flag decides whether amounts
 * show, and every holder reads it at bind time instead of storing it per item. The list is kept by
 * reference, so its owner must call a notify method after changing it.
 */
package vn.fenridor.fastnail.arch.widgets.spec

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.makeVisibleInvisible
import vn.fenridor.fastnail.data.model.NailSpecItem
import vn.fenridor.fastnail.databinding.ItemNailSpecBinding

class NailSpecItemAdapter(
    private val orderItem: List<NailSpecItem>
) : RecyclerView.Adapter<NailSpecItemAdapter.HeaderViewHolder>() {


    /**
     * Starts false and is shared by all holders. Each bind reads it, so a change takes effect only
     * when rows are rebound.
     */
    private var isVisibleAmount: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(parent.inflate(R.layout.item_nail_spec))
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.onBind(orderItem[position])
    }

    override fun getItemCount() = orderItem.size

    internal fun setVisibleAmount(isVisible: Boolean) {
        this.isVisibleAmount = isVisible
        // No item changed, only the flag that each bind reads, so a full rebind is needed. Without
        // it, rows already on screen would keep their old amount visibility.
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that onBind can read the adapter's isVisibleAmount.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemNailSpecBinding.bind(itemView)

        fun onBind(item: NailSpecItem) {
            binding.apply {
                tvAmount.apply {
                    // For a switch row the switch-item call runs last, so a switch row
                    // keeps its amount slot but never shows it, whatever the shared flag says.
                    makeVisible(isVisibleAmount)
                    if (item.isSwitchItem) makeVisibleInvisible(false)
                    // The amount text is set on every bind, including rows whose amount is not
                    // shown.
                    text = itemView.context.getString(R.string.amount, item.amount)
                }
                tvName.text = item.name
            }
        }
    }
}
