/*
 * Serializable response giving a message plus a SearchScenesTags payload, with null allowed for
 * data.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.SearchScenesTags

@Serializable
data class SearchScenesTagsResponse(
    override val message: String,
    override val data: SearchScenesTags?
) : BaseResponse<SearchScenesTags?>()
