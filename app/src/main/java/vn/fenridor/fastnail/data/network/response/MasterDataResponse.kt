/*
 * Serializable reply body with a message and a RemoteMasterData payload; because data is
 * non-nullable, a null or missing data field makes decoding fail.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.RemoteMasterData

@Serializable
data class MasterDataResponse(
    override val message: String,
    override val data: RemoteMasterData
) : BaseResponse<RemoteMasterData>()
