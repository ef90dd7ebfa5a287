/*
 * An adapter that shows a list of strings and marks the row at defaultPosition as selected, with a
 * tick. Each holder registers its click once, when it is created, and reports its current
 * adapterPosition through onItemClicked. setItem and setDefaultPosition replace state, then rebind
 * every row with notifyDataSetChanged.
 */
package vn.fenridor.fastnail.arch.widgets.popup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setTextColorStateRes
import vn.fenridor.fastnail.databinding.ItemPopupWindowBinding

class PopupWindowAdapter : RecyclerView.Adapter<PopupWindowAdapter.PopupWindowViewHolder>() {

    internal var onItemClicked: (Int) -> Unit = {}
    private var items: List<String> = mutableListOf()
    /**
     * Starts at 0, so the first row is marked until setDefaultPosition is called.
     */
    private var defaultPosition: Int = 0

    inner class PopupWindowViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = ItemPopupWindowBinding.bind(itemView)

        init {
            binding.clParent.onClick {
                // The holder's position is read at tap time, not at bind time, so a recycled
                // holder reports the row it currently shows.
                onItemClicked.invoke(adapterPosition)
            }
        }

        fun onBind(title: String) {
            binding.tvTitle.run {
                setTextColorStateRes(R.color.color_item_pop_up_window)
                text = title
                // Both the selected state and the tick are set on every bind, so a recycled holder
                // loses the mark from its previous row. For example, with defaultPosition 2 only
                // the third row is marked.
                isSelected = defaultPosition == adapterPosition
            }
            binding.imgTick.makeVisible(defaultPosition == adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PopupWindowViewHolder(
            parent.inflate(
                R.layout.item_popup_window,
            ),
        )

    override fun onBindViewHolder(holder: PopupWindowViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    internal fun setDefaultPosition(position: Int) {
        defaultPosition = position
        // A full rebind is used so that the row that was marked before is cleared along with the
        // new one being marked.
        notifyDataSetChanged()
    }

    internal fun setItem(listItem: List<String>) {
        // The list is kept by reference, and later changes the caller makes to it show up only
        // after a rebind.
        items = listItem
        notifyDataSetChanged()
    }
}
