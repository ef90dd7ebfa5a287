/*
 * Defines a serializable reply that pairs a message with a list of booking services that cannot be
 * null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BookingService

@Serializable
data class BookingServiceResponse(
    override val message: String,
    override val data: List<BookingService>
) : BaseResponse<List<BookingService>>()
