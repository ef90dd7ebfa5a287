/*
 * Declares what LoginViewModel exposes: two login paths, one with email and password and one with
 * a single access token, both returning Auth flows, plus a user fetch flow and a synchronous
 * stored email check.
 */
package vn.fenridor.fastnail.features.welcome.login

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Auth
import vn.fenridor.fastnail.data.model.UserData

interface LoginVMContract {
    fun login(email: String, password: String): Flow<FlowResult<Auth>>
    fun loginSNS(accessToken: String): Flow<FlowResult<Auth>>
    fun getUser(): Flow<FlowResult<UserData>>
    fun isUserHasEmail(): Boolean
}
