/*
 * Models a serialized server reply pairing a message with one NailDetail, which may be null,
 * through the BaseResponse fields it overrides.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NailDetail

@Serializable
data class NailDetailResponse(
    override val message: String,
    override val data: NailDetail?
) : BaseResponse<NailDetail?>()
