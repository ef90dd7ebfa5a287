/*
 * Declares the single logout operation the other-top view model exposes, as a flow of results.
 */
package vn.fenridor.fastnail.features.home.other.top

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel

interface OtherTopVMContract {
    fun logout(): Flow<FlowResult<EmptyModel>>
}
