/*
 * Shows a list of stores grouped under prefecture headings and tracks one selected store row. An
 * item with no store is drawn as a heading with its prefecture. An item with a store is drawn as a
 * clickable row. A click reports the row's position and store id, then moves the selection and
 * rebinds only the old and new rows. The bind step marks the selected row.
 */
package vn.fenridor.fastnail.features.home.booking.store.store

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.data.model.StoreItem
import vn.fenridor.fastnail.databinding.ItemBookStoreBinding
import vn.fenridor.fastnail.databinding.ItemBookStoreTitleBinding

class BookStoreAdapter(private val items: List<StoreItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * NO_POSITION means no row is selected. The click handler and setSelectedPosition both write
     * this value.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Receives the clicked adapter position and the store's id, or 0 when the item has no store.
     */
    internal var onItemClicked: (Int, Long) -> Unit = { _, _ -> Unit }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_HOLDER_TYPE_TITLE) {
            BookStoreTitleViewHolder(parent.inflate(R.layout.item_book_store_title))
        } else {
            BookStoreContentViewHolder(parent.inflate(R.layout.item_book_store))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BookStoreTitleViewHolder)?.onBind(items[position])
        (holder as? BookStoreContentViewHolder)?.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        // An item counts as a heading exactly when its store is null. Any other item gets the
        // content row type.
        return if (items[position].store == null) VIEW_HOLDER_TYPE_TITLE else VIEW_HOLDER_TYPE_CONTENT
    }

    internal fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Redraws every row, because this path does not keep the old selection to rebind just that
        // row.
        notifyDataSetChanged()
    }

    inner class BookStoreTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemBookStoreTitleBinding = ItemBookStoreTitleBinding.bind(itemView)

        fun onBind(item: StoreItem) {
            with(binding) {
                tvTitle.text = item.prefecture
            }
        }
    }

    inner class BookStoreContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemBookStoreBinding = ItemBookStoreBinding.bind(itemView)

        init {
            itemView.onClick {
                onItemClicked(adapterPosition, items[adapterPosition].store?.id ?: 0L)
                // The old position is saved before it is overwritten, so both the old and new rows
                // can be rebound and only one shows as selected.
                val lastPosition = selectedPosition
                selectedPosition = adapterPosition
                notifyItemChanged(lastPosition, false)
                notifyItemChanged(selectedPosition, false)
            }
        }

        fun onBind(item: StoreItem) {
            with(binding) {
                // Selection is compared with the holder's current adapter position when the row is
                // bound.
                itemView.isSelected = adapterPosition == selectedPosition
                tvStoreName.text = item.store?.name

                // The bottom line shows only when the store flag is true. A null store or a false
                // flag hides it.
                vLineBottom.makeVisible(item.store?.hasLineBottom == true)

            }
        }
    }

    companion object {
        private const val VIEW_HOLDER_TYPE_TITLE = 0
        private const val VIEW_HOLDER_TYPE_CONTENT = 1
    }
}
