/*
 * Holds a user's profile as decoded by kotlinx.serialization, mapping snake_case keys such as
 * "house_number" and "prefectures" onto the camelCase properties.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are non-null, and isMagazine is the only field with a default, so its key may
 * be absent from the input.
 */
@Serializable
data class UserProfile(
    val id: Long,
    val name: String,
    val ruby: String?,

    val gender: Int?,
    val birthday: String?,
    @SerialName("zipcode")
    val zipCode: String?,

    @SerialName("prefectures")
    val prefecture: MasterData?,
    val city: String?,
    @SerialName("house_number")
    val houseNumber: String?,
    val phone: String?,
    val email: String?,
    @SerialName("customer_code")
    val customerCode: String?,
    @SerialName("is_magazine")
    val isMagazine: Int? = null
)
