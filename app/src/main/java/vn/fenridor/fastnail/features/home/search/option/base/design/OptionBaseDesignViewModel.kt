/*
 * setItemSelected reloads the designs from LocalRepository and marks those whose id matches a
 * passed item. For example, passed ids 2 and 5 mark only those two designs.
 */
package vn.fenridor.fastnail.features.home.search.option.base.design

import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.repository.LocalRepository

/**
 * The base designs of the master data, with the ones already chosen marked.
 */
class OptionBaseDesignViewModel @Inject constructor(
    private val localRepository: LocalRepository
) : BaseViewModel() {

    val designs = mutableListOf<MasterData>()

    fun setItemSelected(itemsSelected: List<MasterData>) {
        // Cleared and refilled in place, so any holder of this list sees the new contents.
        designs.clear()
        designs.addAll(localRepository.getDesigns())
        designs.forEach { masterData ->
            if (itemsSelected.any { it.id == masterData.id }) {
                masterData.selected = true
            }
        }
    }
}
