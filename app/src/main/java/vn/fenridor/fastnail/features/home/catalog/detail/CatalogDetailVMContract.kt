/*
 * Declares what the catalog detail screen needs from its view model: loading a nail's detail and
 * item list, paging recommendations, and sending and mirroring favorite status.
 */
package vn.fenridor.fastnail.features.home.catalog.detail

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailDetail
import vn.fenridor.fastnail.data.model.NailDetailItem
import vn.fenridor.fastnail.data.model.Recommend

interface CatalogDetailVMContract {

    fun getNailDetailItems(): List<NailDetailItem>
    fun getNailDetail(id: Long, photoCd: Long): Flow<FlowResult<NailDetail>>

    fun getRecommends(id: Long, photoCd: Long?): Flow<FlowResult<Recommend>>

    fun favoriteNail(id: Long, status: Int): Flow<FlowResult<EmptyModel>>

    fun getPositionFavorite(id: Long): List<Int>

    fun updateFavorite(position: Int, status: Boolean)

    /**
     * Unlike getRecommends, this returns a nullable Flow, so callers must handle null.
     */
    fun loadMore(id: Long, photoCd: Long?): Flow<FlowResult<Recommend>>?

    fun hasNextPage(): Boolean

    fun resetPage()

    fun getHfSection(): Int
}
