/*
 * Declares what the nail list screen needs from its view model: paged loading as flows of results,
 * a page reset, favorite toggling with local heart updates, and finding a loaded nail's index by
 * its id.
 */
package vn.fenridor.fastnail.features.home.catalog.list

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.NailList

interface NailListVMContract {

    fun getNailList(type: String, hfSection: Int?): Flow<FlowResult<NailList>>

    /**
     * In NailListViewModel a null result means there is no next page, so nothing is requested.
     */
    fun loadMore(type: String, hfSection: Int?): Flow<FlowResult<NailList>>?

    fun hasNextPage(): Boolean

    fun resetPage()

    fun getNailPosition(id: Long): Int

    fun favoriteNail(id: Long, status: Int): Flow<FlowResult<EmptyModel>>

    fun updateHeart(position: Int, status: Boolean)

    val nailList: List<Nail>
}
