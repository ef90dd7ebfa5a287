/*
 * Describes the paged scene source behind the selection screen: the list shown, a flow for the
 * current page, and paging calls; loadMore returns null when no page is left.
 */
package vn.fenridor.fastnail.features.home.search.selection

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Scene
import vn.fenridor.fastnail.data.model.SearchSceneData

interface SearchSelectionVMContract {
    val scenesFromServer: Flow<FlowResult<SearchSceneData>>
    val scenes: List<Scene>

    fun hasNextPage(): Boolean
    fun loadMore(): Flow<FlowResult<SearchSceneData>>?
    fun resetPage()
}
