/*
 * Declares what the tag nail-list screen needs from its view model: a shared nail list, paged
 * loading by tag, favourite updates, and lookup of a nail's index by id.
 */
package vn.fenridor.fastnail.features.home.catalog.tag

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.NailList

interface NailTagListVMContract {
    val nailList: List<Nail>

    fun getNailList(tagId: Long): Flow<FlowResult<NailList>>

    fun updateFavorite(position: Int, status: Boolean)

    fun favoriteNail(id: Long, status: Int): Flow<FlowResult<EmptyModel>>

    fun getNailPosition(id: Long): Int

    /**
     * Returns null when there is no further page to request.
     */
    fun loadMore(tagId: Long): Flow<FlowResult<NailList>>?

    fun hasNextPage(): Boolean
}
