/*
 * Serializable response whose data is one FavoriteNail, supplying the message and data members
 * that BaseResponse declares.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.FavoriteNail

@Serializable
class FavoriteNailResponse(
    override val message: String,
    override val data: FavoriteNail
) : BaseResponse<FavoriteNail>()
