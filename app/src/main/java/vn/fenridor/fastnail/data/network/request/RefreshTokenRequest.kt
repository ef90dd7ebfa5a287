/*
 * Serializable body carrying one token string, sent under the JSON key refresh_token.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequest(
    @SerialName("refresh_token") var refreshToken: String
)
