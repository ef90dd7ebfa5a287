/*
 * Decodes a single store's detail reply, where message is required but data may come back null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.StoreDetail

@Serializable
data class StoreDetailResponse(
    override val message: String,
    override val data: StoreDetail?,
) : BaseResponse<StoreDetail?>()
