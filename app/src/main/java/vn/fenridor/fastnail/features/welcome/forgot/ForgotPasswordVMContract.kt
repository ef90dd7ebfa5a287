/*
 * Declares three password-recovery calls: send an email, check a code and reset the password. Each
 * returns a flow of FlowResult carrying EmptyModel, so callers learn only success or failure.
 */
package vn.fenridor.fastnail.features.welcome.forgot

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.network.request.CheckCodeRequest
import vn.fenridor.fastnail.data.network.request.ResetPasswordRequest

interface ForgotPasswordVMContract {
    fun sendEmail(email: String): Flow<FlowResult<EmptyModel>>

    fun checkCode(checkCodeRequest: CheckCodeRequest): Flow<FlowResult<EmptyModel>>

    fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Flow<FlowResult<EmptyModel>>
}
