package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token pair of a session; isRegister is true on the first SNS login of a new account.
 */
@Serializable
data class Auth(
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("refresh_token")
    var refreshToken: String,
    @SerialName("is_register")
    var isRegister: Boolean = false
)
