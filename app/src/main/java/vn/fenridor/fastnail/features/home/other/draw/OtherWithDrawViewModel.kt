/*
 * Implements the withdraw contract by passing the request to OtherRepository. It chains
 * bindCommonError and then bindLoading onto the returned flow, each given this view model. The
 * fragment collects the resulting flow and handles its success and error results.
 */
package vn.fenridor.fastnail.features.home.other.draw

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.request.OtherWithDrawRequest
import vn.fenridor.fastnail.data.repository.OtherRepository

class OtherWithDrawViewModel @Inject constructor(
    private val otherRepository: OtherRepository,
) : BaseViewModel(),OtherWithDrawVMContract {
    override fun otherWithDraw(otherWithDrawRequest: OtherWithDrawRequest): Flow<FlowResult<EmptyModel>> =
        otherRepository.otherWithDraw(otherWithDrawRequest = otherWithDrawRequest).bindCommonError(this).bindLoading(this)
}
