/*
 * Models a serialized reply pairing a message with a NailList payload; the data may be null, so
 * callers must check it before use.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NailList

@Serializable
data class NailListResponse(
    override val message: String,
    override val data: NailList?
) : BaseResponse<NailList?>()
