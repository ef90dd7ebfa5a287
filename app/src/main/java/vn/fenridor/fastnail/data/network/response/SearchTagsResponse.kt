/*
 * Decoded tag-search reply: a message and SearchTagsData, which can be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.SearchTagsData

@Serializable
data class SearchTagsResponse(
    override val message: String,
    override val data: SearchTagsData?
) : BaseResponse<SearchTagsData?>()
