/*
 * Serializable envelope with a message and a BeautyDetail payload that may be null, so callers
 * must handle null data.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.BeautyDetail

@Serializable
data class BeautyDetailResponse(
    override val message: String,
    override val data: BeautyDetail?
) : BaseResponse<BeautyDetail?>()
