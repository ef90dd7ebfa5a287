/*
 * Implements the email confirmation contract using two repositories. MasterData lists, name saving
 * and logout go straight to LocalRepository. Profile reads and updates come from MyPageRepository
 * as flows, which are bound to this view model for loading and common errors. On success these
 * flows also change state: a fetched profile sets userId, and an accepted update stores the name
 * and contact flags locally.
 */
package vn.fenridor.fastnail.features.welcome.email

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.UserProfile
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest
import vn.fenridor.fastnail.data.repository.LocalRepository
import vn.fenridor.fastnail.data.repository.MyPageRepository

class ConfirmEmailViewModel @Inject constructor(
    private val localRepository: LocalRepository,
    private val myPageRepository: MyPageRepository
) : BaseViewModel(), ConfirmEmailVMContract {
    /**
     * The setter is private, so only the onSuccess block in getUserProfile replaces the initial
     * -1.
     */
    override var userId: Long = -1
        private set

    override fun getPrefectures(): List<MasterData> = localRepository.getPrefectures()

    override fun getUserProfile(): Flow<FlowResult<UserProfile>> =
        myPageRepository.getUserProfile()
            .bindLoading(this)
            .bindCommonError(this)
            .onSuccess {
                userId = it.id
            }

    /**
     * Local storage changes only after the repository reports success, so a failed update leaves
     * the saved name and flags as they were.
     */
    override fun updateUserProfile(updateUserRequest: UpdateUserRequest): Flow<FlowResult<EmptyModel>> =
        myPageRepository.updateUserProfile(updateUserRequest)
            .bindLoading(this)
            .bindCommonError(this)
            .onSuccess {
                localRepository.saveUserName(updateUserRequest.name)
                // The email flag uses isNotEmpty but the phone flag uses isNotBlank, so a phone of
                // "  " gives false while an email of "  " gives true.
                localRepository.setUserHasEmail(
                    updateUserRequest.email.isNotEmpty(),
                    updateUserRequest.phone.isNotBlank()
                )
            }

    override fun saveUserName(userName: String) {
        localRepository.saveUserName(userName)
    }

    override fun removeToken() {
        localRepository.logout()
    }

    /**
     * Questions are read from the locally stored visit elements.
     */
    override fun getQuestions(): List<MasterData> = localRepository.getVisitElements()
}
