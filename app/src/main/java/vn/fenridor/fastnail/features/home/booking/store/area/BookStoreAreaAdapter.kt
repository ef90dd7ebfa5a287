/*
 * Shows a fixed list of areas as a single-selection list and reports the tapped area's id and name
 * to a callback. A tap stores the row's position, calls onItemClicked, then rebinds every row so
 * that only the stored row has isSelected set.
 */
package vn.fenridor.fastnail.features.home.booking.store.area

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.data.model.Area
import vn.fenridor.fastnail.databinding.ItemAreaBinding

class BookStoreAreaAdapter(private val items: List<Area>) : RecyclerView.Adapter<BookStoreAreaAdapter.BookStoreAreaViewHolder>() {

    /**
     * Defaults to a no-op, so taps before a listener is assigned have no effect.
     */
    internal var onItemClicked: (Long, String) -> Unit = { _, _ -> }

    /**
     * Starts at NO_POSITION, so no row is highlighted until the first tap.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookStoreAreaViewHolder {
        return BookStoreAreaViewHolder(parent.inflate(R.layout.item_area))
    }

    override fun onBindViewHolder(holder: BookStoreAreaViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BookStoreAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemAreaBinding = ItemAreaBinding.bind(itemView)

        init {
            itemView.onClick {
                val position = adapterPosition
                // A holder being removed or not yet laid out reports NO_POSITION (-1), and
                // indexing items with it would throw.
                if (position == RecyclerView.NO_POSITION) return@onClick
                selectedPosition = position
                onItemClicked(items[position].id, items[position].name)
                // A full rebind is needed because the row selected before must also clear its
                // isSelected state.
                notifyDataSetChanged()
            }
        }

        fun onBind(item: Area) {
            itemView.isSelected = selectedPosition == adapterPosition
            binding.tvTitle.text = item.name
            // With 3 items, rows 0 and 1 show the bottom line and row 2 hides it.
            binding.vLineBottom.makeVisible(adapterPosition != items.size - 1)
        }
    }
}
