/*
 * Carries login credentials as a serializable body with email and password fields.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    var email: String,
    var password: String,
)
