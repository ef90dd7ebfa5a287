/*
 * Serializable response with a message and a Recommend payload; data is non-null, so decoding
 * fails if it is missing or null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Recommend

@Serializable
class RecommendResponse(
    override val message: String,
    override val data: Recommend
): BaseResponse<Recommend>()
