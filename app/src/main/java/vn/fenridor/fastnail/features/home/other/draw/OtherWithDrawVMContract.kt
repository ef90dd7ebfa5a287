/*
 * Declares the one withdraw operation the screen's view model offers, returning a flow of
 * FlowResult that wraps an EmptyModel.
 */
package vn.fenridor.fastnail.features.home.other.draw

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.request.OtherWithDrawRequest

interface OtherWithDrawVMContract {
    fun otherWithDraw(otherWithDrawRequest: OtherWithDrawRequest): Flow<FlowResult<EmptyModel>>
}
