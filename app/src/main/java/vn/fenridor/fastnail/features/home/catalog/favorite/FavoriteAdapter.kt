/*
 * Shows each favorite nail as a row with its image, picture number and a price computed from
 * storeType and the row's coupon type. Tapping the select view flips the item's isSelected flag in
 * place and reports the new state with the id through onViewSelectChanged. Tapping anywhere else
 * on the row turns the favorite into a Nail and hands it to onNailItemClicked.
 */
package vn.fenridor.fastnail.features.home.catalog.favorite

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.getFinalPrice
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.NailFavorite
import vn.fenridor.fastnail.databinding.ItemFavoriteBinding

class FavoriteAdapter(val items: List<NailFavorite>) :
    RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    /**
     * Called after each toggle with the new selected state and the item id; it does nothing until
     * a caller assigns it.
     */
    internal var onViewSelectChanged: (Boolean, Long) -> Unit = { _, _ -> }
    internal var onNailItemClicked: (Nail) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        return FavoriteViewHolder(
            parent.inflate(
                R.layout.item_favorite
            )
        )
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Every row's price goes through getFinalPrice with this value, so setting it rebinds the
     * whole list; it stays -1 until assigned.
     */
    internal var storeType: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class FavoriteViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = ItemFavoriteBinding.bind(itemView)

        init {
            binding.vSelect.onClick {
                // -1 means the holder has no adapter position, for example while its row is being
                // removed, and indexing items with it would throw.
                if (adapterPosition != -1) {
                    val item = items[adapterPosition]
                    // The flag is kept on the item itself, not the holder, so it survives view
                    // recycling and onBind restores it.
                    item.isSelected = !item.isSelected
                    onViewSelectChanged(item.isSelected, item.id)
                    notifyItemChanged(adapterPosition, false)
                }
            }
            itemView.onClick {
                if (adapterPosition != -1) {
                    val nailFavorite = items[adapterPosition]
                    // A missing hfSection becomes -1 in the Nail passed on.
                    onNailItemClicked(
                        Nail(
                            id = nailFavorite.id,
                            photoUrl = nailFavorite.picture,
                            price = nailFavorite.price,
                            true,
                            thumbnail = nailFavorite.thumbnail,
                            photoCd = nailFavorite.pictureNumber,
                            hfSection = nailFavorite.hfSection ?: -1,
                            couponType = nailFavorite.couponType,
                        )
                    )
                }
            }
        }

        fun onBind(nail: NailFavorite) {
            binding.apply {
                vSelect.isSelected = nail.isSelected
                imgNail.setImageGlide(nail.picture?.thumbnail)
                tvPictureNumber.text = nail.pictureNumber
                tvPrice.text = itemView.context.getString(
                    R.string.text_money,
                    nail.price?.getFinalPrice(storeType, nail.couponType)
                )
            }
        }
    }
}
