/*
 * Holds the parameters of a paged search, serialized by kotlinx.serialization with snake_case keys
 * for the photo, order and price fields.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must set limit, page and orderBy; every other filter defaults to null.
 */
@Serializable
data class SearchRequest(
    var limit: Int,
    var page: Int,
    @SerialName("photo_cd") var photoCd: String? = null,
    @SerialName("order_by") var orderBy: Int,
    var tags: List<Long>? = null,
    var scenes: List<Long>? = null,
    var designs: List<Long>? = null,
    var genres: List<Long>? = null,
    var colors: List<Long>? = null,
    var parts: List<Long>? = null,
    @SerialName("min_price")
    var minPrice: Long? = null,
    @SerialName("max_price")
    var maxPrice: Long? = null,
    var coupon: Int? = null,
)
