/*
 * Serializable response holding a message and a SearchData payload, which may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.SearchData

@Serializable
data class SearchResponse(
    override val message: String,
    override val data: SearchData?
) : BaseResponse<SearchData?>()
