/*
 * Single-string serializable payload; its only field is keyed reproTrack when encoded.
 */
package vn.fenridor.fastnail.Controllers.Com.web

import kotlinx.serialization.Serializable

@Serializable
data class jsReproTrack (
    val reproTrack: String
)
