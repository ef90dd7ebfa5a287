/*
 * Decodes a server reply holding a message and a list of booked nail items, where the list may be
 * null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NailBookedListItem

@Serializable
data class FutureBookingResponse(
    override val message: String,
    override val data: List<NailBookedListItem>?

): BaseResponse<List<NailBookedListItem>?>()
