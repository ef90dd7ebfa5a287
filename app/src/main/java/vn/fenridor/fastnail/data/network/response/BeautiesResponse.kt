/*
 * Serializable envelope with a message and a single Beauty payload that may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Beauty

@Serializable
data class BeautiesResponse(
    override val message: String,
    override val data: Beauty?
) : BaseResponse<Beauty?>()
