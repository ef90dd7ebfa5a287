/*
 * Implements SignUpVMContract: signUpWithEmail and getUser wrap AuthRepository flows with an
 * onSuccess block, then bindLoading and bindCommonError on this view model. The two MasterData
 * lists are read straight from LocalRepository. Sign-up stores the returned tokens the same way
 * the login view model does, and getUser stores the user's name together with email and phone
 * flags.
 */
package vn.fenridor.fastnail.features.welcome.signup

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.Auth
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.request.SignUpWithEmailRequest
import vn.fenridor.fastnail.data.repository.AuthRepository
import vn.fenridor.fastnail.data.repository.LocalRepository

class SignUpViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val localRepository: LocalRepository
) : BaseViewModel(), SignUpVMContract {

    override fun signUpWithEmail(request: SignUpWithEmailRequest): Flow<FlowResult<Auth>> =
        authRepository.signUpWithEmail(request)
            .onSuccess { auth ->
                localRepository.apply {
                    saveToken(auth.accessToken)
                    saveRefreshToken(auth.refreshToken)
                }
            }
            .bindLoading(this)
            .bindCommonError(this)

    /**
     * Plain pass-through; nothing here touches AuthRepository or the loading and error bindings.
     */
    override fun getPrefectures(): List<MasterData> =
        localRepository.getPrefectures()

    /**
     * Served by getVisitElements under the name getQuestions; the list is returned as
     * LocalRepository gives it.
     */
    override fun getQuestions(): List<MasterData> = localRepository.getVisitElements()

    override fun getUser(): Flow<FlowResult<UserData>> =
        authRepository.getUser()
            .onSuccess {
                // Unlike the login view model, the name is saved on every call, before the flags
                // are set, with a null name stored as an empty string.
                localRepository.saveUserName(it.name ?: "")
                // Uses isNullOrBlank, so a mail of "  " counts as missing here, while the login
                // view model's isNullOrEmpty check counts the same value as present.
                val isEmailExist = !it.mail.isNullOrBlank()
                val isVisitElementsExist = !it.phoneNumber.isNullOrBlank()
                localRepository.setUserHasEmail(isEmailExist, isVisitElementsExist)
            }
            .bindLoading(this)
            .bindCommonError(this)
}
