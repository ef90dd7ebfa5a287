/*
 * Decodes a server reply holding a message and a list of NearMe entries; the list is non-null
 * here, so a JSON null for it fails decoding.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NearMe

@Serializable
data class NearMeResponse(
    override val message: String,
    override val data: List<NearMe>,
) : BaseResponse<List<NearMe>>()
