/*
 * Implements LoginVMContract by taking each AuthRepository flow through onSuccess, then
 * bindLoading and bindCommonError, with this view model as the binding target. Both login paths
 * hand the returned Auth's access and refresh tokens to LocalRepository. getUser derives two flags
 * from the fetched user and stores them, and isUserHasEmail answers from LocalRepository alone,
 * without calling the repository flow.
 */
package vn.fenridor.fastnail.features.welcome.login

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.Auth
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.repository.AuthRepository
import vn.fenridor.fastnail.data.repository.LocalRepository

class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val localRepository: LocalRepository
) : BaseViewModel(), LoginVMContract {
    override fun login(email: String, password: String): Flow<FlowResult<Auth>> =
        authRepository.login(email, password)
            .onSuccess { auth ->
                localRepository.apply {
                    // Both tokens come from the same Auth, so the stored access and refresh tokens
                    // always belong to one login response.
                    saveToken(auth.accessToken)
                    saveRefreshToken(auth.refreshToken)
                }
            }
            .bindLoading(this)
            .bindCommonError(this)

    /**
     * Same token persistence as login; only the repository call differs, taking one access token
     * instead of email and password.
     */
    override fun loginSNS(accessToken: String): Flow<FlowResult<Auth>> =
        authRepository.loginSNS(accessToken)
            .onSuccess { auth ->
                localRepository.apply {
                    saveToken(auth.accessToken)
                    saveRefreshToken(auth.refreshToken)
                }
            }
            .bindLoading(this)
            .bindCommonError(this)

    override fun getUser(): Flow<FlowResult<UserData>> =
        authRepository.getUser()
            .onSuccess { user ->
                val isEmailExists = !user.mail.isNullOrEmpty()
                val isVisitElementsExists = !user.phoneNumber.isNullOrBlank()
                localRepository.setUserHasEmail(isEmailExists, isVisitElementsExists)
                // The name is saved only when both flags are true; with a mail but a null phone,
                // setUserHasEmail(true, false) runs and no name is stored. A null name is stored
                // as an empty string.
                if (isEmailExists && isVisitElementsExists) localRepository.saveUserName(
                    user.name ?: ""
                )
            }
            .bindLoading(this)
            .bindCommonError(this)

    override fun isUserHasEmail(): Boolean = localRepository.isUserHasEmail()
}
