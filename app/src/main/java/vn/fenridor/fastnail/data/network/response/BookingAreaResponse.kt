/*
 * Deserializes a booking-area reply made of a message and an area list that may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.AreaData

@Serializable
class BookingAreaResponse(
    override val message: String,
    override val data: List<AreaData>?
) : BaseResponse<List<AreaData>?>()
