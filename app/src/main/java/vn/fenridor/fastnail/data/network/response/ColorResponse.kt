/*
 * Defines a serializable reply with a required message and a master-data list that may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.MasterData

@Serializable
class ColorResponse(
    override val message: String,
    override val data: List<MasterData>?
) : BaseResponse<List<MasterData>?>()
