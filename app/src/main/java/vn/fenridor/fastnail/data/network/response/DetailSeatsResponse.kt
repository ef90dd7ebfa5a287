/*
 * Holds a reply's message and nullable SeatData; as a plain class it gets no generated equals,
 * hashCode or copy.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.SeatData

@Serializable
class DetailSeatsResponse(
  override val message: String,
  override val data: SeatData?,
) : BaseResponse<SeatData?>()
