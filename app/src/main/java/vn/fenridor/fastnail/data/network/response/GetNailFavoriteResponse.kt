/*
 * Decodes a server reply holding a message and a favorite nail list object, which may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NailListFavorite

@Serializable
data class GetNailFavoriteResponse(
    override val message: String,
    override val data: NailListFavorite?,
): BaseResponse<NailListFavorite?>()
