/*
 * Declares what the email confirmation screen's view model must supply: read-only lists of
 * MasterData, a user id, profile fetch and update as flows of FlowResult, and synchronous local
 * actions for saving a name and removing the token.
 */
package vn.fenridor.fastnail.features.welcome.email

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.UserProfile
import vn.fenridor.fastnail.data.network.request.UpdateUserRequest

interface ConfirmEmailVMContract {
    /**
     * Callers can only read this value; in ConfirmEmailViewModel it stays -1 until getUserProfile
     * emits a success.
     */
    val userId: Long

    fun getPrefectures(): List<MasterData>

    fun getUserProfile(): Flow<FlowResult<UserProfile>>

    fun updateUserProfile(updateUserRequest: UpdateUserRequest): Flow<FlowResult<EmptyModel>>

    fun saveUserName(userName: String)

    fun getQuestions(): List<MasterData>

    fun removeToken()

}
