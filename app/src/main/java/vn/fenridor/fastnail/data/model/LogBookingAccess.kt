/*
 * Serializable record of a shop booking lookup, mapped to snake_case JSON keys through
 * kotlinx.serialization.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogBookingAccess(
    @SerialName("shop_id")
    val shopId: Long,

    @SerialName("search_date")
    val searchDate: String,

    @SerialName("is_new_order")
    val isNewOrder: Boolean?,

    @SerialName("reservation_date")
    var reservationDate: String? = null
)
