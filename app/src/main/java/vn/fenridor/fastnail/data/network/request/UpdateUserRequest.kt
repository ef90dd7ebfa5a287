package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The profile sent to users/profile/update; password, magazine and question only come from the
 * profile completion after an SNS login.
 */
@Serializable
class UpdateUserRequest(
    @SerialName("user_id")
    val userId: Long,
    val name: String,
    val ruby: String,
    val gender: Int,
    val birthday: String,
    @SerialName("zipcode")
    val zipCode: String,
    @SerialName("prefecture_id")
    val prefectureId: Long?,
    val city: String,
    @SerialName("house_number")
    val houseNumber: String,
    val phone: String,
    val email: String,
    val password: String? = null,
    @SerialName("is_magazine")
    val isMailMagazine: Boolean? = null,
    val question: String? = null
)
