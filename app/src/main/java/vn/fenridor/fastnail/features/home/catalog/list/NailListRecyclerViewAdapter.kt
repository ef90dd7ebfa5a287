/*
 * Shows a list of Nail items as rows from item_nail_list, each with a thumbnail, a price, a
 * favorite heart and a photo count. Row taps, long presses and heart taps go out through three
 * callback properties set by the owner. The price depends on a store type that setStoreType stores
 * before rebinding every row.
 */
package vn.fenridor.fastnail.features.home.catalog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.getFinalPrice
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.databinding.ItemNailListBinding

class NailListRecyclerViewAdapter(
    private val nailLists: List<Nail>
) : RecyclerView.Adapter<NailListRecyclerViewAdapter.NailListViewHolder>() {

    /**
     * Each callback defaults to a no-op, so a row can be tapped before the owner assigns a
     * handler.
     */
    internal var onItemClicked: ((nail: Nail) -> Unit) = {}

    internal var onItemLongClicked: ((Nail, position: Int) -> Unit) = { _, _ -> }

    internal var onHeartClicked: ((position: Int) -> Unit) = {}

    /**
     * Stays -1 until setStoreType is called, and is passed to getFinalPrice for every row.
     */
    private var storeType = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NailListViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_nail_list, parent, false)
        return NailListViewHolder(itemView)
    }

    override fun getItemCount(): Int = nailLists.size

    override fun onBindViewHolder(holder: NailListViewHolder, position: Int) {
        holder.onBind(nailLists[position])
    }

    internal fun setStoreType(storeType: Int) {
        this.storeType = storeType
        // Every visible price depends on storeType, so all rows are rebound, not just one.
        notifyDataSetChanged()
    }

    inner class NailListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemNailListBinding = ItemNailListBinding.bind(itemView)

        init {
            binding.clParent.setOnLongClickListener {
                // getOrNull gives null when adapterPosition is NO_POSITION (-1), such as while a
                // row is being removed, so no callback fires then. Returning true consumes the
                // long press, so no click follows it.
                nailLists.getOrNull(adapterPosition)?.let { onItemLongClicked(it, adapterPosition) }
                true
            }
            binding.llFavorite.onClick {
                // Only the position is reported, so the owner must update the model and refresh
                // the row itself.
                if (adapterPosition != RecyclerView.NO_POSITION) onHeartClicked(adapterPosition)
            }
            binding.clParent.onClick {
                nailLists.getOrNull(adapterPosition)?.let { onItemClicked(it) }
            }
        }

        fun onBind(nail: Nail) {
            binding.imgNail.setImageGlide(nail.photoUrl?.thumbnail)
            binding.tvMoney.text = itemView.context.getString(
                R.string.text_money,
                nail.price?.getFinalPrice(storeType, nail.couponType)
            )
            // A null isFavorite shows an empty heart.
            binding.imgHeart.isSelected = nail.isFavorite == true
            binding.tvPictureNumber.text = itemView.context.getString(
                R.string.text_picture_number,
                nail.photoCd
            )
        }
    }
}
