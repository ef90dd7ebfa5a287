/*
 * Shows a list of image URLs as pages, loading each one into the item layout with Glide. Taps on
 * an image's container are reported through onImageClicked with that page's position.
 */
package vn.fenridor.fastnail.features.home.catalog.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.databinding.ItemViewPagerNailBinding

class NailDetailVPAdapter(
  private val images: List<String>,
  var onImageClicked: (Int) -> Unit = {}
) : RecyclerView.Adapter<NailDetailVPAdapter.NailsVPViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NailsVPViewHolder =
        NailsVPViewHolder(parent.inflate(R.layout.item_view_pager_nail))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: NailsVPViewHolder, position: Int) {
        holder.onBind(images[position])
    }

    inner class NailsVPViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemViewPagerNailBinding.bind(itemView)

        init {
            // The listener is set once per holder and reads onImageClicked and position only at
            // tap time. So a callback assigned later, or a holder rebound to another page, both
            // take effect.
            binding.clImage.onClick { onImageClicked(position) }
        }

        fun onBind(curImage: String) {
            // Glide ties the request to the item view's context.
            Glide.with(itemView.context).load(curImage).into(binding.imgNail)
        }
    }
}
