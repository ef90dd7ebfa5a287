/*
 * Pairs a server message with a BookingNailDetailData payload that may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BookingNailDetailData

/**
 * kotlinx.serialization generates this class's serializer from its constructor properties.
 */
@Serializable
data class BookingNailDetailResponse(
    override val message: String,
    override val data: BookingNailDetailData?,
) : BaseResponse<BookingNailDetailData?>()
