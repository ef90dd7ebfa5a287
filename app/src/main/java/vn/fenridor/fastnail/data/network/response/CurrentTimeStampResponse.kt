/*
 * Deserializes a server reply into its message and a nullable TimeStamp, overriding the two
 * properties of BaseResponse.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.TimeStamp

@Serializable
data class CurrentTimeStampResponse(
  override val message: String,
  override val data: TimeStamp?,
) : BaseResponse<TimeStamp?>()
