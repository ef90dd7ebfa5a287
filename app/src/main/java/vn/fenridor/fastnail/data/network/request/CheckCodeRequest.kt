package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.Serializable

/**
 * The reset code the user received by mail, with the address it was sent to.
 */
@Serializable
class CheckCodeRequest(
    val email: String,
    val code: String
)
