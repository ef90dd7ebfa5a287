/*
 * Holds a serializable message and a nullable SearchSceneData payload, filling BaseResponse's
 * overridden members.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.SearchSceneData

@Serializable
data class SearchScenesResponse(
    override val message: String,
    override val data: SearchSceneData?
) : BaseResponse<SearchSceneData?>()
