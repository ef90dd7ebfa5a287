/*
 * Holds a shop's id and name, read from the JSON keys "id" and "name".
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopBookingList(
    @SerialName("id")
    val shopId: Long,
    @SerialName("name")
    val shopName: String,
)
