/*
 * Loads favorite nails page by page into nailList, NAIL_LIST_LIMIT at a time, ordered by
 * favoriteSort, and gathers the ids the user picked for unfavoriting into one request. The page
 * counters are overwritten from each successful response. Calling resetPage and then
 * getNailListFavorite starts over, and the list is cleared only once page 1 arrives.
 */
package vn.fenridor.fastnail.features.home.catalog.favorite

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.constant.FavoriteSort
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.NailFavorite
import vn.fenridor.fastnail.data.model.NailListFavorite
import vn.fenridor.fastnail.data.network.request.GetNailFavoriteRequest
import vn.fenridor.fastnail.data.network.request.UnFavoriteNailsRequest
import vn.fenridor.fastnail.data.repository.CatalogRepository
import javax.inject.Inject

class FavoriteViewModel @Inject constructor(
    private val catalogRepository: CatalogRepository
) : BaseViewModel(), FavoriteVMContract {

    override val nailList = mutableListOf<NailFavorite>()
    /**
     * A plain list, so adding an id twice keeps both copies, and remove drops only the first.
     */
    private val idsToUnFavorite = mutableListOf<Long>()

    private var currentPage = 1
    private var lastPage = 1

    override var favoriteSort = FavoriteSort.FAVORITE_DESC

    override fun getNailListFavorite(hfSection: Int?): Flow<FlowResult<NailListFavorite>> {
        return catalogRepository.getNailFavorite(
            GetNailFavoriteRequest(
                NAIL_LIST_LIMIT,
                currentPage,
                favoriteSort.orderBy,
                favoriteSort.type,
                hfSection
            )
        ).bindLoading(this)
            .bindCommonError(this)
            .onSuccess {
                // Emptying the list only for a page-1 result keeps earlier pages when loadMore
                // appends, and the old rows stay until a refresh succeeds.
                if (currentPage == 1) {
                    nailList.clear()
                }
                currentPage = it.currentPage
                lastPage = it.lastPage
                it.data?.let { nails ->
                    nailList.addAll(nails)
                }
            }
    }

    override fun getIdsUnFavorite(): List<Long> {
        // Returns the live list, not a copy, so later add, remove or reset calls show through to
        // the caller.
        return idsToUnFavorite
    }

    override fun addToUnFavorites(id: Long) {
        idsToUnFavorite.add(id)
    }

    override fun removeFromUnFavorites(id: Long) {
        idsToUnFavorite.remove(id)
    }

    override fun unFavoriteNails(): Flow<FlowResult<Long>> {
        // The id list is not cleared after this call; only resetPage empties it.
        return catalogRepository.unFavoriteNails(UnFavoriteNailsRequest(idsToUnFavorite))
            .bindLoading(this)
            .bindCommonError(this)
    }

    /**
     * The increment happens when loadMore is called, not when the returned flow is collected, and
     * the request is built with the new page number right away.
     */
    override fun loadMore(hfSection: Int?): Flow<FlowResult<NailListFavorite>>? {
        return if (hasNextPage()) {
            // Advanced before the request and moved back if it fails, so the page is asked for again.
            currentPage++
            getNailListFavorite(hfSection).onError { currentPage-- }
        } else null
    }

    /**
     * Both counters start at 1, so this is false until a response reports a higher lastPage. With
     * lastPage 3 and currentPage 1, two successful loadMore calls fetch pages 2 and 3, then this
     * returns false.
     */
    override fun hasNextPage(): Boolean = currentPage < lastPage

    override fun resetPage() {
        idsToUnFavorite.clear()
        currentPage = 1
        lastPage = 1
    }

    companion object {
        private const val NAIL_LIST_LIMIT = 10
    }
}
