/*
 * Holds a decoded server reply: a message and a BookingLastData payload.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BookingLastData

/**
 * Data is nullable, so replies carrying null data still decode.
 */
@Serializable
data class BookingLastResponse(
    override val message: String,
    override val data: BookingLastData?,
) : BaseResponse<BookingLastData?>()
