/*
 * Declares what SignUpViewModel exposes: email sign-up and user fetching as flows of FlowResult,
 * and two MasterData lists returned directly as lists rather than flows, so callers get them
 * without collecting anything.
 */
package vn.fenridor.fastnail.features.welcome.signup

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Auth
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.request.SignUpWithEmailRequest

interface SignUpVMContract {
    fun signUpWithEmail(request: SignUpWithEmailRequest): Flow<FlowResult<Auth>>
    fun getPrefectures() : List<MasterData>
    fun getQuestions() : List<MasterData>
    fun getUser(): Flow<FlowResult<UserData>>
}
