/*
 * Lists what the favorite screen needs from its view model: paged loading of favorites for an
 * optional hfSection, a queue of ids that are sent to be unfavorited in one call, and the current
 * sort order.
 */
package vn.fenridor.fastnail.features.home.catalog.favorite

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.constant.FavoriteSort
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.NailFavorite
import vn.fenridor.fastnail.data.model.NailListFavorite

interface FavoriteVMContract {
    fun getNailListFavorite(hfSection: Int?): Flow<FlowResult<NailListFavorite>>
    fun addToUnFavorites(id: Long)
    fun removeFromUnFavorites(id: Long)
    fun resetPage()
    fun unFavoriteNails(): Flow<FlowResult<Long>>
    /**
     * Returns null when there is no further page to load.
     */
    fun loadMore(hfSection: Int?): Flow<FlowResult<NailListFavorite>>?
    fun hasNextPage(): Boolean
    val nailList: MutableList<NailFavorite>
    fun getIdsUnFavorite(): List<Long>
    var favoriteSort: FavoriteSort
}
