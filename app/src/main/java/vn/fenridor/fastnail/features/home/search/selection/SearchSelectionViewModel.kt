/*
 * Loads scenes from the repository thirty at a time and keeps them in one growing list that the
 * screen reads directly. The paging state lives in currentPage and lastPage, and both are
 * overwritten from each successful response. Each access to scenesFromServer builds a new request
 * for whatever currentPage holds at that moment.
 */
package vn.fenridor.fastnail.features.home.search.selection

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.Scene
import vn.fenridor.fastnail.data.model.SearchSceneData
import vn.fenridor.fastnail.data.repository.SearchRepository

class SearchSelectionViewModel @Inject constructor(
    private val searchRepository: SearchRepository
) : BaseViewModel(), SearchSelectionVMContract {
    override val scenes = mutableListOf<Scene>()

    private var currentPage = 1
    private var lastPage = 1

    /**
     * A getter, not a stored flow; a response for page 1 replaces the list, so fetching again
     * after resetPage starts over instead of appending the same scenes twice.
     */
    override val scenesFromServer: Flow<FlowResult<SearchSceneData>>
        get() = searchRepository.getScenes(LIMIT_ITEM, currentPage)
            .onSuccess {
                currentPage = it.currentPage
                lastPage = it.lastPage

                if (it.currentPage == 1) {
                    scenes.clear()
                }
                scenes.addAll(it.scenes)
            }.bindLoading(this).bindCommonError(this)

    /**
     * For example, currentPage 2 and lastPage 3 give true; at page 3 of 3 it gives false, and
     * loadMore returns null.
     */
    override fun hasNextPage(): Boolean {
        return currentPage < lastPage
    }

    override fun loadMore(): Flow<FlowResult<SearchSceneData>>? {
        return if (hasNextPage()) {
            // Advanced before the flow is built so the getter requests the next page; moved back if it fails.
            currentPage += 1
            scenesFromServer.onError { currentPage -= 1 }
        } else {
            null
        }
    }

    /**
     * Leaves lastPage unchanged; the next read of scenesFromServer fetches page 1 and clears the
     * list.
     */
    override fun resetPage() {
        currentPage = 1
    }

    companion object {
        private const val LIMIT_ITEM = 30
    }
}
