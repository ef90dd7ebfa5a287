/*
 * Holds one page of a paginated list of BeautyData items, read through kotlinx.serialization, with
 * page numbers, item range, total count and navigation URLs.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key falls back to -1 for numbers or an empty string or list, while an explicit JSON
 * null stays null.
 */
@Serializable
data class Beauty(
    @SerialName("current_page") val currentPage: Int? = -1,
    @SerialName("data") val `data`: MutableList<BeautyData>? = arrayListOf(),
    @SerialName("first_page_url") val firstPageUrl: String? = "",
    @SerialName("from") val from: Int? = -1,
    @SerialName("last_page") val lastPage: Int? = -1,
    @SerialName("last_page_url") val lastPageUrl: String? = "",
    @SerialName("links") val links: List<Link>? = arrayListOf(),
    @SerialName("next_page_url") val nextPageUrl: String? = "",
    @SerialName("path") val path: String? = "",
    @SerialName("per_page") val perPage: String? = "",
    @SerialName("prev_page_url") val prevPageUrl: String? = "",
    @SerialName("to") val to: Int? = -1,
    @SerialName("total") val total: Long? = -1L
) : InformationData
