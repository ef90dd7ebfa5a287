/*
 * Serializable record pairing a shop, a click date and an integer click value.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogBookingDate(
    @SerialName("click_date")
    val clickDate: String?,

    @SerialName("shop_id")
    val shopId: Long,

    @SerialName("click")
    val click: Int,

    @SerialName("is_new_order")
    val isNewOrder: Boolean?
)
