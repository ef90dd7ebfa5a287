/*
 * Holds one page of coupons decoded from a paginated JSON response, mapping each snake_case key to
 * a property by its SerialName.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the defaults below (-1 for numbers, empty text or lists), but a
 * key sent as null still decodes to null since every field is nullable.
 */
@Serializable
data class ListCoupons(
    @SerialName("current_page")
    val currentPage: Int? = -1,
    @SerialName("data")
    val data: List<Coupon>? = arrayListOf(),
    @SerialName("first_page_url")
    val firstPageUrl: String? = "",
    @SerialName("from")
    val from: Int? = -1,
    @SerialName("last_page")
    val lastPage: Int? = -1,
    @SerialName("last_page_url")
    val lastPageUrl: String? = "",
    @SerialName("links")
    val links: List<Link>? = arrayListOf(),
    @SerialName("next_page_url")
    val nextPageUrl: String? = "",
    @SerialName("path")
    val path: String? = "",
    @SerialName("per_page")
    val perPage: String? = "",
    @SerialName("prev_page_url")
    val prevPageUrl: String? = "",
    @SerialName("to")
    val to: Int? = -1,
    @SerialName("total")
    val total: Int? = -1
)
