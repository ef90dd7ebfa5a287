/*
 * Decodes a server reply holding a message and a single NewsData item, which may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.NewsData

@Serializable
data class NewsDetailResponse(
    override val message: String,
    override val data: NewsData?,
) : BaseResponse<NewsData?>()
