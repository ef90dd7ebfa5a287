/*
 * Holds the data for confirming a booking as a serializable body, whose JSON keys come from each
 * SerialName and not from the property names.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NailBookingRequest

/**
 * The nailist id may be null, while services is a list of plain Int values.
 */
@Serializable
data class ConfirmBookingRequest(
    @SerialName("reservation_date")
    val reservationDate: String,
    @SerialName("ordered_method_type")
    val orderedMethodType: Int,
    @SerialName("shop_id")
    val shopId: Long,
    @SerialName("nails")
    val nails: List<NailBookingRequest>,
    @SerialName("nailist_id")
    val nailistId: Long?,
    @SerialName("services")
    val services: List<Int>
)
