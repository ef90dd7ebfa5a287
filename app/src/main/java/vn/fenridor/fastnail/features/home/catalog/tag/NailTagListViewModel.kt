/*
 * Loads nails for one tag from CatalogRepository one page at a time and collects them in nailList.
 * Each successful response sets currentPage and lastPage. A first-page result replaces the list,
 * and any later page is appended to it. loadMore asks for the next page only while hasNextPage
 * holds. Each returned flow is passed through bindLoading and bindCommonError, which tie its
 * loading and error states to this view model.
 */
package vn.fenridor.fastnail.features.home.catalog.tag

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.NailList
import vn.fenridor.fastnail.data.network.request.NailListRequest
import vn.fenridor.fastnail.data.repository.CatalogRepository

class NailTagListViewModel @Inject constructor(
    private val catalogRepository: CatalogRepository,
) : BaseViewModel(), NailTagListVMContract {

    companion object {
        private const val LIMIT_PAGE = 30
        private const val NAIL_LIST_TYPE_QUERY = "filter"
    }

    override val nailList = mutableListOf<Nail>()
    private var currentPage = 1
    /**
     * Starts equal to currentPage, so hasNextPage stays false until a response reports a larger
     * lastPage.
     */
    private var lastPage = 1

    override fun getNailList(tagId: Long) = catalogRepository.getNailList(
        NailListRequest(
            limit = LIMIT_PAGE,
            page = currentPage,
            tagId = tagId,
            type = NAIL_LIST_TYPE_QUERY
        )
    ).onSuccess {
        // Clearing on page 1 makes a reload replace the list instead of appending duplicates.
        if (currentPage == 1) {
            nailList.clear()
        }
        // The page numbers come from the server. For example, a response with currentPage 2 and
        // lastPage 3 leaves one more page to load.
        currentPage = it.currentPage
        lastPage = it.lastPage
        it.data?.let { nails -> nailList += nails }
    }.bindLoading(this).bindCommonError(this)

    override fun updateFavorite(position: Int, status: Boolean) {
        // position must be a valid index into nailList; any other value throws.
        nailList[position].isFavorite = status
    }

    override fun favoriteNail(id: Long, status: Int) =
        catalogRepository.favoriteNail(id, status).bindLoading(this).bindCommonError(this)

    override fun getNailPosition(id: Long): Int {
        // The scan is linear and returns the first matching index, or -1 when no nail has that id.
        nailList.forEachIndexed { index, nail ->
            if (nail.id == id) return index
        }
        return -1
    }

    /**
     * currentPage is bumped before the request is built, so page 1 then 2 are fetched in order;
     * the increment is undone if the call fails.
     */
    override fun loadMore(tagId: Long) = when {
        hasNextPage() -> {
            currentPage++
            getNailList(tagId).onError { currentPage-- }
        }
        else -> null
    }

    /**
     * For example, currentPage 3 with lastPage 3 gives false, so loadMore returns null.
     */
    override fun hasNextPage() = currentPage < lastPage
}
