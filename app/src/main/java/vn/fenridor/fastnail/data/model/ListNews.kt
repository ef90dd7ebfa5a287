/*
 * Holds one page of news items together with the paging details that come with it, decoded from
 * JSON with kotlinx.serialization.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON takes the default shown, -1 or an empty string or list, while an
 * explicit JSON null gives null, since every field is nullable.
 */
@Serializable
data class ListNews(
    @SerialName("current_page")
    val currentPage: Int? = -1,
    val data: MutableList<NewsData>? = arrayListOf(),
    @SerialName("first_page_url")
    val firstPageUrl: String? = "",
    val from: Int? = -1,
    @SerialName("last_page")
    val lastPage: Int? = -1,
    @SerialName("last_page_url")
    val lastPageUrl: String? = "",
    val links: List<Link>? = arrayListOf(),
    @SerialName("next_page_url")
    val nextPageUrl: String? = "",
    val path: String? = "",
    @SerialName("per_page")
    val perPage: String? = "",
    @SerialName("prev_page_url")
    val prevPageUrl: String? = "",
    val to: Int? = -1,
    val total: Long? = -1
) : InformationData
