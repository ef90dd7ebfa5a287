/*
 * Holds one news entry decoded from JSON, with snake_case keys mapped onto the fields.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable but has a default, so a missing key decodes to 0 or an empty string.
 */
@Serializable
data class NewsData(
    @SerialName("info_id") val infoId: Long? = 0,
    @SerialName("info_title") val infoTitle: String? = "",
    @SerialName("info_date") val infoDate: String? = "",
    @SerialName("info_content") val infoContent: String? = "",
)
