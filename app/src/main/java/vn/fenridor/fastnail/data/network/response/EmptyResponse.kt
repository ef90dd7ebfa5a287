package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.EmptyModel

/**
 * Use for the something is just need success because of don't need data from Server
 */
@Serializable
data class EmptyResponse(
  override val message: String,
  override val data: EmptyModel? = null,
) : BaseResponse<EmptyModel?>()
