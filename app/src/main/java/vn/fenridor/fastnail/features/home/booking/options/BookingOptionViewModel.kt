/*
 * Holds the nail options for one booking screen in a single mutable list that the ViewModel owns
 * and the screen edits in place. A server fetch fills the list, and selection, the leading "none"
 * entry and extra appended options are then applied on top of it. Each successful fetch clears the
 * list, so anything added or selected before the fetch is lost and must be applied again
 * afterwards.
 */
package vn.fenridor.fastnail.features.home.booking.options

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.repository.BookingRepository

class BookingOptionViewModel @Inject constructor(
    private val bookingRepository: BookingRepository,
) : BaseViewModel(), BookingOptionVMContract {

    companion object {
        private const val SECTION_NAIL_OFF = 1
        private const val BOOKING_ITEM_NONE = "なし"
        private const val ITEM_TYPE_SWITCH = 1
    }

    private val nailOptions: MutableList<NailOption> = mutableListOf()

    /**
     * Returns the backing list itself rather than a copy, so callers see later fetches and edits.
     */
    override fun getNailOptions(): List<NailOption> {
        return nailOptions
    }

    override fun getNailOptionsFromServer(
        id: Long,
        section: Int
    ): Flow<FlowResult<List<NailOption>>> {
        return bookingRepository.getNailOption(id, section)
            .onSuccess {
                // The fetched items replace the old contents entirely. Any selection state or
                // added entries from before are dropped.
                nailOptions.clear()

                nailOptions.addAll(it)

                // Only the nail-off section keeps the server's isNailOff flags. Every other
                // section forces them to false.
                if (section != SECTION_NAIL_OFF) {
                    nailOptions.forEach {
                        it.isNailOff = false
                    }
                }
            }
            .bindCommonError(this)
            .bindLoading(this)
    }

    /**
     * Copies quantity and selection state from the selected items onto the matching options.
     */
    override fun setSelectedItem(itemsSelected: List<NailOption>) {
        // For each option, every selected item with the same itemId overwrites it. If itemIds
        // repeat in itemsSelected, the last match wins.
        nailOptions.map { option ->
            itemsSelected.map { nailOptionDTO ->
                if (option.itemId == nailOptionDTO.itemId) {
                    option.quantity = nailOptionDTO.quantity
                    option.isSelected = nailOptionDTO.isSelected
                }
            }
        }
    }

    /**
     * An option counts as selected if it has a positive quantity or isSelected is exactly true. An
     * option with quantity 0 and isSelected null is left out.
     */
    override fun getNailOptionsSelected() =
        nailOptions.filter { it.quantity > 0 || it.isSelected == true }

    /**
     * Appended after the fetched options. Calling it before a fetch succeeds means the entry is
     * cleared.
     */
    override fun setNailOptionDisableFront(nailOptionDisableFront: NailOption) {
        nailOptions.add(nailOptionDisableFront)
    }

    /**
     * Inserted at index 0 and pre-selected, so getNailOptionsSelected includes it. Each call adds
     * another copy.
     */
    override fun addNoneItem() {
        nailOptions.add(
            0, NailOption(
                itemId = -1L,
                itemName = BOOKING_ITEM_NONE,
                quantityInputFormat = ITEM_TYPE_SWITCH,
                isSelected = true,
                isNailOff = false,
                isNoneItem = true,
            )
        )
    }
}
