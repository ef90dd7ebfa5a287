/*
 * Serializable response with a message and a PastBookedList payload, which may be null, typed
 * through BaseResponse.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.PastBookedList

@Serializable
data class PastBookingResponse(
    override val message: String,
    override val data: PastBookedList?
): BaseResponse<PastBookedList?>()
