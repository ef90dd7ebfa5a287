package vn.fenridor.fastnail.features.home.search.option.part

import vn.fenridor.fastnail.data.model.MasterData

/**
 * Exposes the part list and the call that marks which of its entries are selected.
 */
interface OptionPartVMContract {

    val parts: List<MasterData>

    fun setItemSelected(itemsSelected: List<MasterData>)

}
