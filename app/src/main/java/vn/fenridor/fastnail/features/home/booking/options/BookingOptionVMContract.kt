/*
 * Lists what the option screen needs from its view model: the option list and its selected subset,
 * a server load by shop id and section, and changes to the selection.
 */
package vn.fenridor.fastnail.features.home.booking.options

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.NailOption

interface BookingOptionVMContract {
    fun getNailOptions(): List<NailOption>
    fun getNailOptionsSelected(): List<NailOption>
    fun getNailOptionsFromServer(id: Long, section: Int): Flow<FlowResult<List<NailOption>>>

    fun addNoneItem()
    fun setSelectedItem(itemsSelected: List<NailOption>)
    fun setNailOptionDisableFront(nailOptionDisableFront: NailOption)
}
