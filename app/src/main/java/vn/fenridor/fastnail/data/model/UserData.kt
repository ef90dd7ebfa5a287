package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user (users/me); also what is sent to Repro as the user profile.
 */
@Serializable
data class UserData(
    var id: Long = 0,
    var name: String? = null,
    var mail: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("last_visit")
    var lastVisit: String? = null,
    var visiteds: Int? = null,
    @SerialName("birthday")
    var birthDay: String? = null,
    @SerialName("favorite_count")
    var favoriteCount: Int? = null,
    var prefectures: MasterData? = null
)
