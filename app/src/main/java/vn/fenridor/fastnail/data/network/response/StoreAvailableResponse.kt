/*
 * Decodes a shop-list reply with kotlinx.serialization, where the data list may be null as well as
 * empty.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Shop

@Serializable
data class StoreAvailableResponse(
    override val message: String,
    override val data: List<Shop>?
) : BaseResponse<List<Shop>?>()
