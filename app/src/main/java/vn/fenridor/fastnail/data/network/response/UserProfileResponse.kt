/*
 * Decodes a user-profile reply, so callers must handle a null data field alongside the message.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.UserProfile

@Serializable
data class UserProfileResponse(
    override val message: String,
    override val data: UserProfile?
) : BaseResponse<UserProfile?>()
