/*
 * Describes the profile view model as the screen sees it: read-only identity fields filled by
 * loading the profile, flows for loading and updating it, and local actions for prefectures,
 * logout and the user name.
 */
package vn.fenridor.fastnail.features.home.mypage.profile

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.UserProfile
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest

interface ProfileVMContract {
    val email: String
    val userId: Long
    val prefectureId: Long

    fun getPrefectures(): List<MasterData>

    fun getUserProfile(): Flow<FlowResult<UserProfile>>

    fun updateUserProfile(updateUserRequest: UpdateUserRequest): Flow<FlowResult<EmptyModel>>

    fun logout(): Boolean

    fun saveUserName(userName: String)
}
