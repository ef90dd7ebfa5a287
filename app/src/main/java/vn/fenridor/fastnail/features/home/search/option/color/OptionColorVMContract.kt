/*
 * Operations the colour view model provides: loading colours as a flow of results, marking
 * preselected ones, and returning the loaded list.
 */
package vn.fenridor.fastnail.features.home.search.option.color

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.MasterData

interface OptionColorVMContract {
    fun getColors(): Flow<FlowResult<List<MasterData>>>
    fun setItemSelected(itemsSelected: List<MasterData>)
    fun getData(): List<MasterData>
}
