/*
 * Shows each scene as a center-cropped, rounded image and flips the scene's selected flag when its
 * image is tapped. The adapter reads and mutates the same scene list it was given, so the caller
 * sees selection changes directly on its Scene objects. A tap changes the model first, then asks
 * RecyclerView to rebind that row so the view reflects the new flag.
 */
package vn.fenridor.fastnail.features.home.search.selection

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.convertDpToPx
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.loadImageWithOptions
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.data.model.Scene
import vn.fenridor.fastnail.databinding.ItemSearchRecommendSelectionBinding

/**
 * The list is held by reference, so toggles here change the caller's Scene instances.
 */
class SearchSelectionAdapter(private val scenes: MutableList<Scene>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal var onItemClicked: (position: Int) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            parent.inflate(
                R.layout.item_search_recommend_selection
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Every holder comes from onCreateViewHolder as an ItemViewHolder, so this check
            // always passes here.
            holder.onBind(scenes[position])
        }
    }

    override fun getItemCount() = scenes.size

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemSearchRecommendSelectionBinding.bind(itemView)
        fun onBind(scene: Scene) {
            binding.imgSelection.isSelected = scene.isSelected
            val options = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(BORDER_RADIUS.convertDpToPx(itemView.context)))
            binding.imgSelection.loadImageWithOptions(
                scene.sceneImage?.url,
                options,
                android.R.color.transparent,
            )
        }
        init {
            // Toggles the selection state of the tapped scene
            binding.imgSelection.onClick(ONCLICK_INTERVAL) {
                // A holder whose row is being removed or not yet laid out has no position, and
                // indexing the list with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@onClick
                scenes[adapterPosition].isSelected = !scenes[adapterPosition].isSelected
                // With no payload-aware bind override, this payload still triggers a full rebind,
                // which reapplies the selected state and reloads the image.
                notifyItemChanged(adapterPosition, false)
            }
        }
    }

    companion object {
        private const val BORDER_RADIUS = 5
        private const val ONCLICK_INTERVAL = 100L
    }
}
