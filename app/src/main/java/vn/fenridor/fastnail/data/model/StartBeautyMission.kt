/*
 * Holds a beauty detail URL and completion text; a missing JSON key gives an empty string, and an
 * explicit null stays null.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartBeautyMission (
    @SerialName("beauty_detail_url"             ) val beautyDetailUrl            : String? = "",
    @SerialName("beauty_information_complete_text"           ) val beautyInformationCompleteText: String? = ""
)
