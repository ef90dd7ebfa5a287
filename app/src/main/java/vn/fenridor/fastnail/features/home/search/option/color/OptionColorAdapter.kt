/*
 * Shows colour options, each with image, name and tick, and lets the user toggle any number of
 * them. A tap flips isSelected on the shared MasterData object itself and rebinds that row. The
 * selection therefore lives in the list passed in, and itemsSelected reads it back by filtering.
 */
package vn.fenridor.fastnail.features.home.search.option.color

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisibleInvisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.databinding.ItemOptionColorBinding

class OptionColorAdapter(
    private val items: List<MasterData>
) : RecyclerView.Adapter<OptionColorAdapter.ItemColorViewHolder>() {

    /**
     * Recomputed on every read, so it reflects the latest taps; it is empty when nothing is
     * ticked.
     */
    internal val itemsSelected
        get() = items.filter { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemColorViewHolder {
        return ItemColorViewHolder(parent.inflate(R.layout.item_option_color))
    }

    override fun onBindViewHolder(holder: ItemColorViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemOptionColorBinding = ItemOptionColorBinding.bind(itemView)

        init {
            binding.llParent.onClick(ON_CLICK_INTERVAL) {
                // adapterPosition is -1 when the holder is detached or awaiting layout; getOrNull
                // then yields null and the tap is ignored.
                items.getOrNull(adapterPosition)?.apply {
                    isSelected = !isSelected
                    // No payload-aware bind is overridden, so RecyclerView falls back to
                    // onBindViewHolder and redraws the whole row.
                    notifyItemChanged(adapterPosition, false)
                }
            }
        }

        fun onBind(item: MasterData) {
            binding.imgTickSelected.makeVisibleInvisible(item.isSelected)
            binding.imgColor.setImageGlide(item.icon?.url, 0, true)
            binding.tvColorName.text = item.name
        }
    }

    companion object {
        private const val ON_CLICK_INTERVAL = 100L
    }
}
