/*
 * Scene model read from JSON and passed between Android components as a Parcelable.
 */
package vn.fenridor.fastnail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isSelected is mutable and falls back to false when the JSON omits it.
 */
@Serializable
@Parcelize
data class Scene(
    @SerialName("scene_id") val sceneId: Long,
    @SerialName("scene_name") val sceneName: String? = "",
    @SerialName("scene_img") val sceneImage: PhotoUrl? = null,
    var isSelected: Boolean = false
) : Parcelable
