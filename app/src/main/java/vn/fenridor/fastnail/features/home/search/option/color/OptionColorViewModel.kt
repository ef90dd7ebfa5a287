/*
 * Fetches colors from SearchRepository, saves them to LocalRepository as JSON and keeps them in
 * memory. setItemSelected only marks colors already held, so it has an effect only after a
 * successful getColors.
 */
package vn.fenridor.fastnail.features.home.search.option.color

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.repository.LocalRepository
import vn.fenridor.fastnail.data.repository.SearchRepository
import javax.inject.Inject

class OptionColorViewModel @Inject constructor(
    private val localRepository: LocalRepository,
    private val searchRepository: SearchRepository
) : BaseViewModel(), OptionColorVMContract {

    /**
     * Filled only by a successful getColors call, which replaces the colors kept before.
     */
    private val colors = arrayListOf<MasterData>()

    override fun getColors() =
        searchRepository.getColors().bindCommonError(this).bindLoading(this).onSuccess {
            // The fetched list is saved to local storage before it replaces the in-memory list.
            localRepository.saveColors(Json.encodeToString(it))
            colors.clear()
            colors.addAll(it)
        }

    /**
     * Matching is by id, and selected is only ever set to true, so no color is ever deselected
     * here.
     */
    override fun setItemSelected(itemsSelected: List<MasterData>) {
        colors.forEach { color ->
            itemsSelected.find { it.id == color.id }?.let { color.selected = true }
        }
    }

    /**
     * Returns the live list, not a copy, so a later getColors changes what callers hold.
     */
    override fun getData() = colors
}
