/*
 * Shows a list of booking detail items in a popup and highlights the row whose position equals
 * defaultPosition by selecting its title and showing its tick. Taps are passed back as a row
 * position through onItemClicked. Because the view holder is an inner class, it reads the
 * adapter's current defaultPosition and callback each time it binds or is clicked. setItem and
 * setDefaultPosition both redraw every row.
 */
package vn.fenridor.fastnail.features.home.booking.popup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setTextColorStateRes
import vn.fenridor.fastnail.data.model.BookingDetailItem
import vn.fenridor.fastnail.databinding.ItemPopupWindowBinding

class BookingWindowAdapter : RecyclerView.Adapter<BookingWindowAdapter.PopupWindowViewHolder>() {

    private var items: List<BookingDetailItem> = mutableListOf()

    /**
     * Compared against each holder's adapterPosition during bind, so a value outside the list
     * highlights no row.
     */
    private var defaultPosition = 0

    internal var onItemClicked: (position: Int) -> Unit = { }


    /**
     * Every row is rebound, not just the new one, so the previously highlighted row also loses its
     * tick and selected state.
     */
    internal fun setDefaultPosition(position: Int) {
        defaultPosition = position
        notifyDataSetChanged()
    }

    internal fun setItem(listItem: List<BookingDetailItem>) {
        items = listItem
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupWindowViewHolder {
        return PopupWindowViewHolder(parent.inflate(R.layout.item_popup_window))

    }

    override fun onBindViewHolder(holder: PopupWindowViewHolder, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class PopupWindowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemPopupWindowBinding.bind(itemView)

        init {
            // The listener is attached once per holder, and adapterPosition is read at click time,
            // so it gives the row's current position, or -1 (RecyclerView.NO_POSITION) if the
            // holder no longer has one.
            binding.clParent.onClick {
                onItemClicked.invoke(adapterPosition)
            }
        }

        fun onBind(item: BookingDetailItem) {
            binding.apply {
                tvTitle.apply {
                    setTextColorStateRes(R.color.color_item_pop_up_window)
                    isSelected = defaultPosition == adapterPosition
                    // A non-null name takes priority, and nameResources is looked up only when
                    // name is null.
                    text = item.name ?: itemView.context.getString(item.nameResources)
                    item.icon?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
                }
                imgTick.makeVisible(defaultPosition == adapterPosition)
            }
        }
    }

}
