/*
 * Supplies the zoom pager with one page per image string, inflating item_view_pager_nail_zoom for
 * each holder and loading the string into its ImageView with Glide on every bind. The list is
 * fixed at construction, so the item count and positions do not change afterwards.
 */
package vn.fenridor.fastnail.features.home.images

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.databinding.ItemViewPagerNailZoomBinding

class ZoomImageVPAdapter(
    private val images: List<String>
) : RecyclerView.Adapter<ZoomImageVPAdapter.ZoomImageVPViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomImageVPViewHolder {
        return ZoomImageVPViewHolder(parent.inflate(R.layout.item_view_pager_nail_zoom))
    }

    override fun onBindViewHolder(holder: ZoomImageVPViewHolder, position: Int) {
        holder.onBind(images[position])
    }

    override fun getItemCount(): Int = images.size

    inner class ZoomImageVPViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused each time the holder is rebound.
         */
        private val binding = ItemViewPagerNailZoomBinding.bind(itemView)
        fun onBind(curImage: String) {
            Glide.with(itemView.context).load(curImage).into(binding.imgNail)
        }
    }
}
