/*
 * Binds each MasterData row to its selected image, title and bottom line. The click listener is
 * set once per holder in init and looks up the item by the holder's current position, so a
 * recycled holder acts on the row it now shows; itemsSelected reads the picks back in list order.
 */
package vn.fenridor.fastnail.features.home.search.option

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisibleInvisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.databinding.ItemSearchOptionBinding

/**
 * A checklist of master entries (parts, genres, base designs); a tap toggles the item's
 * isSelected, so the selection lives in the caller's items.
 */
class SearchOptionAdapter(
    private val items: List<MasterData>
) : RecyclerView.Adapter<SearchOptionAdapter.ItemViewHolder>() {

    /**
     * Filtered anew on each read, so it reflects every toggle; an empty list when nothing is
     * selected.
     */
    internal val itemsSelected
        get() = items.filter { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_search_option))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.onBind(items[position], position == items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemSearchOptionBinding = ItemSearchOptionBinding.bind(itemView)

        init {
            binding.clParent.onClick(ON_CLICK_INTERVAL) {
                // getOrNull skips clicks when adapterPosition is NO_POSITION (-1). The false
                // payload still leads to a full rebind, since only the two-argument
                // onBindViewHolder is overridden.
                items.getOrNull(adapterPosition)?.apply {
                    isSelected = !isSelected
                    notifyItemChanged(adapterPosition, false)
                }
            }
        }

        fun onBind(item: MasterData, isLast: Boolean) {
            binding.imgSelected.makeVisibleInvisible(item.isSelected)
            binding.tvTitle.text = item.name
            binding.vBottomLine.makeVisibleInvisible(!isLast)
        }
    }

    companion object {
        private const val ON_CLICK_INTERVAL = 100L
    }
}
