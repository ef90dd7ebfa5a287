/*
 * Feeds a fixed list of Tutorial items to a RecyclerView-backed pager: onCreateViewHolder inflates
 * item_tutorial, and onBindViewHolder hands the item at that position to the holder, which writes
 * the title string and image into the bound views. The list is only read here, so the item count
 * and positions follow it directly.
 */
package vn.fenridor.fastnail.features.welcome.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.data.model.Tutorial
import vn.fenridor.fastnail.databinding.ItemTutorialBinding

class TutorialAdapter(private val items: List<Tutorial>) :
    RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {
    class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemTutorialBinding.bind(itemView)

        fun onBind(tutorial: Tutorial) {
            binding.apply {
                tvTitle.text = itemView.context.getString(tutorial.title)
                // Only the ic_tutorial_3 image gets 60 pixels of padding on each side; setPadding
                // takes raw pixels, not dp.
                if (tutorial.image == R.drawable.ic_tutorial_3) {
                    imgContent.setPadding(60, 60, 60, 60)
                }
                imgContent.setImageResource(tutorial.image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tutorial, parent, false)
        return TutorialViewHolder(v)
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size
}
