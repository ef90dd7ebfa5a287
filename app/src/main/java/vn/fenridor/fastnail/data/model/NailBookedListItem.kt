/*
 * Holds one booking entry decoded from JSON by kotlinx.serialization, with its shop and booked
 * nails nested inside.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cancel flags arrive as integers, not booleans; price, the consulting flag and isFuture have
 * defaults, so JSON may omit those keys.
 */
@Serializable
data class NailBookedListItem(
    val id: Long,
    val price: Float? = null,
    val date: String,
    val time: String,
    @SerialName("is_cancel")
    val isCancel: Int,
    @SerialName("is_autocancel")
    val isAutoCancel: Int,
    @SerialName("is_finish_consulting_time")
    var isFinishConsultingTime: Int? = 0,
    val shop: ShopBookingList,
    @SerialName("nails")
    val nailsBooked: List<NailBooked?>,
    var isFuture: Boolean = false,
)
