/*
 * Defines the rows the store screen shows and the flow that loads booking areas for an area id,
 * shop type and service ids.
 */
package vn.fenridor.fastnail.features.home.booking.store.store

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.AreaData
import vn.fenridor.fastnail.data.model.StoreItem

interface BookStoreVMContract {
    val stores: List<StoreItem>

    fun getBookingAreas(
        id: Long,
        shopType: Int?,
        services: List<Int>
    ): Flow<FlowResult<List<AreaData>>>
}
