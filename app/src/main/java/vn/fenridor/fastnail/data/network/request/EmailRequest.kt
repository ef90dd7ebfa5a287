/*
 * Wraps one email address in a serializable body under the key email.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class EmailRequest(
    var email: String
)
