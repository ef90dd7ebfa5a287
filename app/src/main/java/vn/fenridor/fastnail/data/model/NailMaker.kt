/*
 * Holds a nail maker record decoded from JSON that can be passed between Android components as a
 * Parcelable.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name and image may be null, and the image is read from the JSON key image_url.
 */
@Serializable
@Parcelize
data class NailMaker(
    val id: Long,
    val name: String?,
    @SerialName("image_url") val imageUrl: PhotoUrl?
) : Parcelable
