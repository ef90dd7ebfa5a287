/*
 * Request body pairing an optional reason, which defaults to empty, with a required agreement
 * boolean.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class OtherWithDrawRequest(
    val reason: String? = "",
    val agreement: Boolean
)
