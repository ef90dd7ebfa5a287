/*
 * Holds one booked-nail record decoded by kotlinx.serialization from JSON keys id, photo_url and
 * photo_cd.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields have no defaults, so each key must still be present when decoding.
 */
@Serializable
data class NailBooked(
    @SerialName("id")
    val nailId: Long?,
    @SerialName("photo_url")
    val photoUrl: PhotoUrl?,
    @SerialName("photo_cd")
    val photoCd: String?,
)
