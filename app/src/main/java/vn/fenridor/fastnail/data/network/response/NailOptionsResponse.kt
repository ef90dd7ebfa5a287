/*
 * Models a serialized reply whose data is a nullable list of NailOption, so callers must tell a
 * null payload from an empty list.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NailOption

@Serializable
data class NailOptionsResponse(
    override val message: String,
    override val data: List<NailOption>?
) : BaseResponse<List<NailOption>?>()
