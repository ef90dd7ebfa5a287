/*
 * Implements password recovery by passing each contract call straight to AuthRepository. Every
 * returned flow is bound to this view model, first for common errors and then for loading state.
 * Nothing is changed locally on success, and the results go back unchanged to the caller that
 * collects them.
 */
package vn.fenridor.fastnail.features.welcome.forgot

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.request.CheckCodeRequest
import vn.fenridor.fastnail.data.network.request.ResetPasswordRequest
import vn.fenridor.fastnail.data.repository.AuthRepository

class ForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : BaseViewModel(), ForgotPasswordVMContract {
    /**
     * These bindings run in the reverse order from ConfirmEmailViewModel, which binds loading
     * first and common errors second.
     */
    override fun sendEmail(email: String): Flow<FlowResult<EmptyModel>> =
        authRepository.sendEmail(email).bindCommonError(this).bindLoading(this)

    override fun checkCode(checkCodeRequest: CheckCodeRequest): Flow<FlowResult<EmptyModel>> =
        authRepository.checkCode(checkCodeRequest).bindCommonError(this).bindLoading(this)

    override fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Flow<FlowResult<EmptyModel>> =
        authRepository.resetPassword(resetPasswordRequest).bindCommonError(this).bindLoading(this)
}
