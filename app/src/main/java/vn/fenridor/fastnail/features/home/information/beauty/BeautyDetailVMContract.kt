/*
 * Declares what the beauty detail screen asks of its view model: set the id, then fetch the detail
 * or start a mission, each returned as a flow of results.
 */
package vn.fenridor.fastnail.features.home.information.beauty

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.BeautyDetail
import vn.fenridor.fastnail.data.model.StartBeautyMission

interface BeautyDetailVMContract {
    fun setBeautyId(id: Long)
    fun startBeautyMission(): Flow<FlowResult<StartBeautyMission>>
    fun getBeautyInformation(): Flow<FlowResult<BeautyDetail>>
}
