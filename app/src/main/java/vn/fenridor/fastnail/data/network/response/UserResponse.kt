/*
 * Serializable response pairing a message with an optional user payload, typed through
 * BaseResponse.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.UserData

@Serializable
data class UserResponse(
    override val message: String,
    override val data: UserData?
) : BaseResponse<UserData?>()
