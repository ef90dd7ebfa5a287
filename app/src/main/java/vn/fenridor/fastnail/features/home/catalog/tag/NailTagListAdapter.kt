/*
 * Shows a list of nails in a RecyclerView, one row per nail with a thumbnail, a computed price, a
 * favourite heart and a picture-number label. The owner sets the three callback properties to
 * receive row taps, long presses and heart taps. setStoreType can be called after creation; it
 * changes the value passed to getFinalPrice and redraws every row.
 */
package vn.fenridor.fastnail.features.home.catalog.tag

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

/**
 * Row positions are indexes into this list, and getItemCount, binding and click handling all read
 * it directly.
 */
class NailTagListAdapter(private val nailLists: List<Nail>) :
    RecyclerView.Adapter<NailTagListAdapter.NailListViewHolder>() {

    /**
     * The callbacks start as no-ops, so taps do nothing until the owner assigns them.
     */
    internal var onItemClicked: (Nail) -> Unit = {}
    internal var onItemLongClicked: (Nail, Int) -> Unit = { _, _ -> }
    internal var onHeartClicked: (Int) -> Unit = {}
    /**
     * Stays at -1 until setStoreType is called, and is passed unchanged to getFinalPrice for every
     * row.
     */
    private var storeType = -1


    inner class NailListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemNailListBinding.bind(itemView)

        init {
            binding.clParent.setOnLongClickListener {
                // adapterPosition can be NO_POSITION (-1) while a layout change is pending; the tap
                // is then ignored.
                nailLists.getOrNull(adapterPosition)?.let { onItemLongClicked.invoke(it, adapterPosition) }
                // Returning true consumes the long press, so the plain click listener on clParent
                // does not also fire.
                true
            }
            binding.llFavorite.onClick {
                // Only the position is reported, so the owner must look up the nail itself.
                if (adapterPosition != RecyclerView.NO_POSITION) onHeartClicked.invoke(adapterPosition)
            }
            binding.clParent.onClick {
                // getOrNull drops taps whose position is NO_POSITION or outside the list.
                nailLists.getOrNull(adapterPosition)?.let { onItemClicked.invoke(it) }
            }
        }

        fun onBind(nail: Nail) {
            with(binding) {
                imgNail.setImageGlide( nail.photoUrl?.thumbnail)
                tvMoney.text = itemView.context.getString(
                    R.string.text_money,
                    nail.price?.let { getFinalPrice(it, storeType, nail.couponType) }
                )
                // A null isFavorite is treated as not favourite.
                imgHeart.isSelected = nail.isFavorite == true
                tvPictureNumber.text =
                    itemView.context.getString(R.string.text_picture_number, nail.photoCd)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NailListViewHolder {
        return NailListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_nail_list, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: NailListViewHolder, position: Int) {
        holder.onBind(nailLists[position])
    }

    override fun getItemCount(): Int = nailLists.size

    internal fun setStoreType(storeType: Int) {
        this.storeType = storeType
        // Every row is rebound because each row's price depends on storeType.
        notifyDataSetChanged()
    }

}
