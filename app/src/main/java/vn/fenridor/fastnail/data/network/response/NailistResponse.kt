/*
 * Decodes a server reply holding a message and a list of NailMaker entries, where the list may be
 * null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NailMaker

@Serializable
data class NailistResponse(
    override val message: String,
    override val data: List<NailMaker>?,
) : BaseResponse<List<NailMaker>?>()
