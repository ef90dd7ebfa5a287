/*
 * Deserializes a booking detail reply; data is non-nullable and has no default, so decoding fails
 * when it is missing or null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BookingDetail

@Serializable
data class BookingDetailResponse(
    override val message: String,
    override val data: BookingDetail
) : BaseResponse<BookingDetail>()
