/*
 * Backs the other-top screen. Logout is delegated to OtherRepository, and the returned flow is
 * wrapped so that its errors and loading state are bound to this view model.
 */
package vn.fenridor.fastnail.features.home.other.top

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.repository.LocalRepository
import vn.fenridor.fastnail.data.repository.OtherRepository

class OtherTopViewModel @Inject constructor(
    private val localRepository: LocalRepository,
    private val otherRepository: OtherRepository
) : BaseViewModel(), OtherTopVMContract {
    override fun logout(): Flow<FlowResult<EmptyModel>> {
        // The repository flow is wrapped first by bindCommonError and then by bindLoading, each
        // given this view model. The caller must collect the result, as the fragment does.
        return otherRepository.logout().bindCommonError(this).bindLoading(this)
    }
}
