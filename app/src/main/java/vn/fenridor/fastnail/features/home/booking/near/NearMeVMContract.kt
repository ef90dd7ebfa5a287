/*
 * Declares a flow that loads nearby shops and a getter for the last loaded list.
 */
package vn.fenridor.fastnail.features.home.booking.near

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.NearMe

interface NearMeVMContract {
    fun getStores(): Flow<FlowResult<List<NearMe>>>
    fun getNearMe(): List<NearMe>
}
