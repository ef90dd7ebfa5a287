/*
 * Shows a list of nail makers, each with a thumbnail and name, and highlights at most one row as
 * selected. Clicks report the row's nail maker id to onItemClicked. The owner then passes a
 * position back through setSelectedNailMaker, which rebinds the rows so that only the row at that
 * position is marked isSelected.
 */
package vn.fenridor.fastnail.features.home.booking.naillist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.data.model.NailMaker
import vn.fenridor.fastnail.databinding.ItemNailistBinding

class BookingNailListAdapter(val nailMakers: List<NailMaker?>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Does nothing until the owner assigns it. It receives 0L when the clicked row's maker is
     * null.
     */
    internal var onItemClicked: ((Long) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NailListViewHolder(parent.inflate(R.layout.item_nailist))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NailListViewHolder) {
            holder.bindView(position)
        }
    }

    private var selectedPosition = RecyclerView.NO_POSITION
    internal fun setSelectedNailMaker(position: Int?) {
        // A null position maps to NO_POSITION, which matches no row and so clears the highlight.
        selectedPosition = position ?: RecyclerView.NO_POSITION
        // A full refresh is used so the previously selected row is redrawn as well.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return nailMakers.size
    }

    inner class NailListViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemNailistBinding.bind(itemView)

        init {
            itemView.onClick {
                // The position is read when the click happens, not when the row is bound.
                onItemClicked(nailMakers[adapterPosition]?.id ?: 0L)
            }
        }

        fun bindView(position: Int) {
            itemView.isSelected = position == selectedPosition

            val nailMaker = nailMakers[position]
            binding.imgNaiList.setImageGlide(nailMaker?.imageUrl?.thumbnail)
            binding.tvNaiListName.text = nailMaker?.name ?: ""
        }
    }
}
