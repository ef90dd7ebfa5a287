/*
 * Serializable response whose data is a nullable list of Tag, with BaseResponse typed to that same
 * nullable list.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.Tag

@Serializable
data class FeatureTagsResponse(
    override val message: String,
    override val data: List<Tag>?
) : BaseResponse<List<Tag>?>()
