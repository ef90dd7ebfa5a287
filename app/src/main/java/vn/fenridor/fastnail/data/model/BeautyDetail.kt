/*
 * Holds one beauty information entry decoded by kotlinx.serialization, which maps each snake_case
 * JSON key onto a Kotlin property.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes to -1, an empty string or
 * a null image, while an explicit JSON null still decodes to null because every type is nullable.
 */
@Serializable
data class BeautyDetail(
    @SerialName("beauty_information_id")
    val beautyInformationId: Long? = -1,
    @SerialName("beauty_information_image")
    val beautyInformationImage: PhotoUrl? = null,
    @SerialName("beauty_information_title")
    val beautyInformationTitle: String? = "",
    @SerialName("beauty_information_article")
    val beautyInformationArticle: String? = "",
    @SerialName("beauty_information_day")
    val beautyInformationDay: String? = "",
    @SerialName("beauty_information_button")
    val beautyInformationButton: String? = "",
    @SerialName("beauty_information_policy")
    val beautyInformationPolicy: String? = "",
    @SerialName("beauty_information_complete_text")
    val beautyInformationCompleteText: String? = "",
)
