/*
 * Decoded email sign-up reply; its Auth data is non-null, so a JSON null there fails decoding.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Auth

@Serializable
data class SignUpWithEmailResponse(
    override val message: String,
    override val data: Auth
) : BaseResponse<Auth>()
