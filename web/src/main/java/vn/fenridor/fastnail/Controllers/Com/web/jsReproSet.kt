/*
 * Single-string serializable payload; its only field is keyed reproSet when encoded.
 */
package vn.fenridor.fastnail.Controllers.Com.web

import kotlinx.serialization.Serializable

@Serializable
data class jsReproSet (
    val reproSet: String
)
