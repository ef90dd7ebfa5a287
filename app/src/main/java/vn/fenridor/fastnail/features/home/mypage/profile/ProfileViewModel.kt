/*
 * Keeps the user's email, id and prefecture id in memory, filled when the profile load succeeds
 * and partly refreshed when an update succeeds. Prefectures, logout and the user name are handed
 * straight to the local repository.
 */
package vn.fenridor.fastnail.features.home.mypage.profile

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest
import vn.fenridor.fastnail.data.repository.LocalRepository
import vn.fenridor.fastnail.data.repository.MyPageRepository
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    private val localRepository: LocalRepository,
    private val myPageRepository: MyPageRepository
) : BaseViewModel(), ProfileVMContract {

    override var email: String = ""
        private set
    /**
     * -1 means no profile has been loaded yet, or for the prefecture also that the profile has
     * none.
     */
    override var userId: Long = -1L
        private set
    override var prefectureId: Long = -1L
        private set

    private var isChangeEmail = false

    override fun getPrefectures() = localRepository.getPrefectures()

    override fun getUserProfile() =
        myPageRepository.getUserProfile().bindLoading(this).bindCommonError(this)
            .onSuccess {
                email = it.email.orEmpty()
                userId = it.id
                prefectureId = it.prefecture?.id ?: -1
            }

    override fun updateUserProfile(updateUserRequest: UpdateUserRequest) =
        myPageRepository.updateUserProfile(updateUserRequest).bindLoading(this).bindCommonError(this).onSuccess {
            // Taken from the request rather than reloaded, and a null prefecture stores -1. The
            // email comparison uses the address from the last profile load, since email itself is
            // not changed here.
            this.prefectureId = updateUserRequest.prefectureId ?: -1
            // Compared against the email loaded with the profile
            this.isChangeEmail = email != updateUserRequest.email
        }

    override fun logout() = localRepository.logout()

    override fun saveUserName(userName: String) =
        localRepository.saveUserName(userName)
}
