/*
 * Each setItemSelected call reloads every part from the local repository and flags those whose id
 * matches a passed item.
 */
package vn.fenridor.fastnail.features.home.search.option.part

import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.repository.LocalRepository

class OptionPartViewModel @Inject constructor(
    private val localRepository: LocalRepository
) : BaseViewModel(), OptionPartVMContract {

    override val parts = mutableListOf<MasterData>()

    override fun setItemSelected(itemsSelected: List<MasterData>) {
        parts.clear()
        parts.addAll(localRepository.getParts())
        // Matching uses id, not identity: a passed item with id 3 flags the repository part with
        // id 3. This only sets true, so any existing selected flags stay as they are.
        parts.forEach { masterData ->
            if (itemsSelected.any { it.id == masterData.id }) {
                masterData.selected = true
            }
        }
    }

}
