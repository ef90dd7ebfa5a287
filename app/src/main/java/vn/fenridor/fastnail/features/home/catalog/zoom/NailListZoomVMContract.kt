/*
 * Declares the single favorite-toggle request that the zoom dialog's view model exposes as a Flow
 * of FlowResult.
 */
package vn.fenridor.fastnail.features.home.catalog.zoom

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel

interface NailListZoomVMContract {
    fun favoriteNail(id: Long, status: Int): Flow<FlowResult<EmptyModel>>
}
