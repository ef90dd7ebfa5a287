/*
 * Declares what the nail maker screen needs: a flow that loads one shop's makers, and the last
 * loaded list.
 */
package vn.fenridor.fastnail.features.home.booking.naillist

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.NailMaker

interface BookingNailistVMContract {
    fun getNailList(): List<NailMaker>

    fun getNailListByShopId(shopId: Long): Flow<FlowResult<List<NailMaker>>>
}
