package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cancel type of a booking cancellation (CancelType).
 */
@Serializable
class CancelBookingRequest(
    @SerialName("cancel_type")
    val cancelType: Int
)
