/*
 * Shows booking options in a RecyclerView, as counter rows when quantityInputFormat is 0 and as
 * toggle rows otherwise. User input writes straight into the NailOption objects of the list passed
 * in, which the caller also holds, then calls onItemSelected. An isNoneItem option acts as a none
 * choice: picking it resets every other option, and changing another option deselects it.
 */
package vn.fenridor.fastnail.features.home.booking.options

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.inflate
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.makeVisibleInvisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.databinding.ItemBookingNailRepairBinding
import vn.fenridor.fastnail.databinding.ItemBookingNumberBinding

class BookingOptionAdapter(val nailOptions: List<NailOption>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Runs after every count change or toggle, once the options are updated.
     */
    internal var onItemSelected: () -> Unit = {}

    companion object {
        private const val TYPE_NUMBER = 0
        private const val TYPE_SWITCH = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_NUMBER) {
            return NailOffViewHolder(parent.inflate(R.layout.item_booking_number))
        }
        return NailRepairViewHolder(parent.inflate(R.layout.item_booking_nail_repair))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NailOffViewHolder) {
            holder.onBind(nailOptions[position])
        }

        if (holder is NailRepairViewHolder) {
            holder.onBind(nailOptions[position])
        }
    }

    override fun getItemCount() = nailOptions.size

    /**
     * Any value other than 0, e.g. 1 or 2, gets the toggle layout.
     */
    override fun getItemViewType(position: Int) = if (nailOptions[position].quantityInputFormat == 0) {
        TYPE_NUMBER
    } else {
        TYPE_SWITCH
    }

    inner class NailOffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBookingNumberBinding.bind(itemView)

        init {
            // On a count change the none option is deselected and redrawn if it is at index 0,
            // then the new count is stored on this row's option.
            binding.vNumber.onNumberChanged = {
                if(nailOptions[0].isNoneItem) {
                    nailOptions[0].isSelected = false
                    notifyItemChanged(0, false)
                }
                nailOptions[adapterPosition].quantity = binding.vNumber.getNumber()
                onItemSelected()
            }
        }

        fun onBind(nailOption: NailOption) {
            binding.vNumber.setNumber(nailOption.quantity)
            binding.tvItemAmount.text = nailOption.itemName
            binding.tvItemAmountPrice.text = when {
                // A null price counts as 0 and shows the free text; a negative one shows its
                // absolute value in the negative format, e.g. -5 as 5.
                nailOption.price?:0f < 0f -> itemView.context.getString(R.string.text_money_negative, Math.abs(nailOption.price?:0f).formatAmount())
                nailOption.price?:0f > 0f -> itemView.context.getString(R.string.text_money, nailOption.price?.formatAmount())
                else -> itemView.context.getString(R.string.booking_nail_free)
            }
        }
    }

    inner class NailRepairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBookingNailRepairBinding.bind(itemView)

        init {
            binding.vSelect.onClick {
                // Both branches change the shared options before the caller is notified.
                if (nailOptions[adapterPosition].isNoneItem) {
                    handleWhenSelectDefaultItem()
                } else {
                    handleWhenSelectAnotherItem()
                }
                onItemSelected()
            }
        }

        fun onBind(nailOption: NailOption) {
            binding.tvItemRepair.text = nailOption.itemName
            binding.tvItemRepairPrice.text = when {
                nailOption.price?:0f < 0f -> itemView.context.getString(R.string.text_money_negative, Math.abs(nailOption.price?:0f).formatAmount())
                nailOption.price?:0f > 0f -> itemView.context.getString(R.string.text_money, nailOption.price?.formatAmount())
                else -> itemView.context.getString(R.string.booking_nail_free)
            }
            // The none row shows only its label, while other rows show name and price.
            binding.tvItemRepairPrice.makeVisibleInvisible(!nailOption.isNoneItem)
            binding.tvItemRepair.makeVisibleInvisible(!nailOption.isNoneItem)
            binding.tvNone.makeVisible(nailOption.isNoneItem)
            binding.vSelect.isSelected = nailOption.isSelected
        }

        private fun handleWhenSelectDefaultItem() {
            //toggle the default item and reset the other items
            nailOptions.forEach {
                if (it.isNoneItem) {
                    // Tapping an already selected none option deselects it, yet the others are
                    // still reset.
                    it.isSelected = !it.isSelected
                } else {
                    // Only format 1 options are deselected, but every other option's count drops
                    // to 0, so picking none leaves no count behind.
                    if (it.quantityInputFormat == 1) {
                        it.isSelected = false
                    }
                    it.quantity = 0
                }
            }
            // Any row may have changed, so the whole list is redrawn.
            notifyDataSetChanged()
        }

        private fun handleWhenSelectAnotherItem() {
            //toggle this item and unselect default item
            if (nailOptions[0].isNoneItem) {
                nailOptions[0].isSelected = false
                notifyItemChanged(0, false)
            }
            nailOptions.let {
                it[adapterPosition].isSelected = !it[adapterPosition].isSelected
                // Quantity follows the toggle: selecting sets 1 and deselecting sets 0.
                it[adapterPosition].quantity = if (it[adapterPosition].isSelected) 1 else 0
                notifyItemChanged(adapterPosition)
            }
        }
    }
}
