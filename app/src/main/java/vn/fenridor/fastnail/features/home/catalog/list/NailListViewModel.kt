/*
 * Loads nails page by page from CatalogRepository into nailList, binding loading and common errors
 * to the base view model. Each successful response sets currentPage and lastPage, and loadMore
 * moves forward only while currentPage is below lastPage. Call resetPage before reloading so the
 * first-page response clears the list.
 */
package vn.fenridor.fastnail.features.home.catalog.list

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.NailList
import vn.fenridor.fastnail.data.network.request.NailListRequest
import vn.fenridor.fastnail.data.repository.CatalogRepository

class NailListViewModel @Inject constructor(private val catalogRepository: CatalogRepository) :
    BaseViewModel(), NailListVMContract {

    /**
     * The same list instance lives as long as the view model, and it is cleared and appended to
     * but never replaced.
     */
    override val nailList = mutableListOf<Nail>()

    /**
     * Both counters start at 1, so hasNextPage is false until a response reports more pages.
     */
    private var currentPage = 1

    private var lastPage = 1

    override fun getNailList(type: String, hfSection: Int?): Flow<FlowResult<NailList>> {
        // The request uses currentPage as it is at call time. For example, after loadMore raises
        // it to 2, page 2 is asked for with a limit of 30.
        return catalogRepository.getNailList(NailListRequest(NAIL_LIST_LIMIT, currentPage, null, type, hfSection))
            .onSuccess {
                // The first page replaces the list, later pages append to it
                if (currentPage == 1) nailList.clear()
                currentPage = it.currentPage
                lastPage = it.lastPage
                it.data?.let { data ->
                    nailList += data
                }
            }.bindLoading(this).bindCommonError(this)
    }

    override fun updateHeart(position: Int, status: Boolean) {
        // The position must be a valid index. Only the in-memory flag changes, and nothing is sent
        // to the server.
        nailList[position].isFavorite = status
    }

    override fun favoriteNail(id: Long, status: Int): Flow<FlowResult<EmptyModel>> {
        // nailList is left unchanged, so the caller pairs this with updateHeart.
        return catalogRepository.favoriteNail(id, status)
            .bindLoading(this)
            .bindCommonError(this)
    }

    override fun getNailPosition(id: Long): Int {
        nailList.forEachIndexed { index, nail ->
            if (nail.id == id) return index
        }
        // Returns -1 when no loaded nail has that id.
        return -1
    }

    override fun loadMore(type: String, hfSection: Int?): Flow<FlowResult<NailList>>? {
        return if (hasNextPage()) {
            // Incremented before the request and moved back if the load fails.
            currentPage += 1
            // With currentPage 2 and lastPage 3, page 3 is requested. On error the page goes back
            // to 2, so a retry asks for page 3 again.
            getNailList(type, hfSection).onError { currentPage -= 1 }
        } else {
            null
        }
    }

    /**
     * On the last page this is 3 < 3, which is false.
     */
    override fun hasNextPage(): Boolean = currentPage < lastPage

    override fun resetPage() {
        currentPage = 1
        // Resetting lastPage makes hasNextPage false until the next first-page response arrives.
        lastPage = 1
    }

    companion object {
        private const val NAIL_LIST_LIMIT = 30
    }
}
