/*
 * Serializable envelope with a required Auth payload and a message, typed through
 * BaseResponse<Auth>.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Auth

@Serializable
data class AuthResponse(
    override val data: Auth,
    override val message: String
) : BaseResponse<Auth>()
