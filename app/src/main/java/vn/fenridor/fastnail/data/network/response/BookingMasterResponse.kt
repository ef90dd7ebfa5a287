/*
 * Carries a server message and an optional BookingMasterData payload.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BookingMasterData

/**
 * Both properties override BaseResponse members, with the nullable payload as its type argument.
 */
@Serializable
data class BookingMasterResponse(
    override val message: String,
    override val data: BookingMasterData?,
) : BaseResponse<BookingMasterData?>()
