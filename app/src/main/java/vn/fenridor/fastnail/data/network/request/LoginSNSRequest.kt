/*
 * Carries a social login's access token and social type, serialized under snake_case JSON keys.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginSNSRequest(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("social_type")
    var socialType: String
)
