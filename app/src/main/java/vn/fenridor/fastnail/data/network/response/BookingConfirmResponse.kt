/*
 * Deserializes a booking confirmation reply; its payload is non-nullable, so decoding fails if the
 * data field is missing.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BookingConfirm

@Serializable
data class BookingConfirmResponse(
    override val message: String,
    override val data: BookingConfirm
) : BaseResponse<BookingConfirm>()
