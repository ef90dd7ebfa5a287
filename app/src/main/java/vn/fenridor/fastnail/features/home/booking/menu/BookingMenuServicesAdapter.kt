/*
 * Shows a toggleable button for each BookingService and keeps selection state on the service
 * objects themselves. A click flips that service's isSelected flag, reports the position through
 * onItemClicked, and redraws every row. In junior shop mode, deselecting any item also clears the
 * item at NAIL_OFF_POSITION, and rows after the first stay hidden until the first is selected.
 * setJuniorShopType turns that mode on or off and redraws the list.
 */
package vn.fenridor.fastnail.features.home.booking.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.data.model.BookingService
import vn.fenridor.fastnail.databinding.ItemBookingMenuServiceButtonBinding

class BookingMenuServicesAdapter(private val services: List<BookingService>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Interval passed to the onClick extension for each service button.
         */
        private const val SERVICE_INTERVAL_CLICK = 100L
        /**
         * Index of the service that is cleared whenever any item is deselected in a junior shop.
         */
        private const val NAIL_OFF_POSITION = 1
    }

    /**
     * Called with the clicked position after the selection has been toggled and before the list is
     * redrawn.
     */
    internal var onItemClicked: (Int) -> Unit = {}

    internal var isJrShopType = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceViewHolder(parent.inflate(R.layout.item_booking_menu_service_button, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ServiceViewHolder is ever created, so this guard just satisfies the generic holder
        // type.
        if (holder !is ServiceViewHolder) return
        holder.bindViews(position)
    }

    override fun getItemCount() = services.size

    inner class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemBookingMenuServiceButtonBinding.bind(itemView)

        init {
            binding.btnHandGelNail.onClick(SERVICE_INTERVAL_CLICK) {
                // The state lives on the model object rather than the view, so the next bind picks
                // it up.
                services[adapterPosition].isSelected = !services[adapterPosition].isSelected
                if (!services[adapterPosition].isSelected && isJrShopType) {
                    services[NAIL_OFF_POSITION].isSelected = false
                }
                onItemClicked(adapterPosition)
                // A full redraw is needed because one click can change other rows' visibility and
                // the item at NAIL_OFF_POSITION.
                notifyDataSetChanged()
            }
        }

        fun bindViews(position: Int) {
            binding.btnHandGelNail.apply {
                // In a junior shop, items after the first are shown only once the first one is selected
                makeVisible(adapterPosition == 0 || !isJrShopType || services[0].isSelected)
                setText(services[position].serviceName)
                setState(services[position].isSelected)
            }
        }
    }

    /**
     * Redraws so the junior-shop visibility rule is applied again to every row.
     */
    internal fun setJuniorShopType(isJrShopType: Boolean) {
        this.isJrShopType = isJrShopType
        notifyDataSetChanged()
    }
}
