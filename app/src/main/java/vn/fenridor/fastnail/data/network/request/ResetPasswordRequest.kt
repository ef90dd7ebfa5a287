/*
 * Serializable body of email, password, its confirmation and a code; only confirmPassword is
 * renamed in JSON, to confirm_password.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ResetPasswordRequest(
    val email: String,
    val password: String,
    @SerialName("confirm_password")
    val confirmPassword: String,
    val code: String
)
