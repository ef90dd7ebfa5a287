/*
 * A decoded page of NailFavorite items with the same shape: nullable data, plus current_page and
 * last_page mapped to camelCase fields.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NailListFavorite(
    val data: List<NailFavorite>?,
    @SerialName("current_page")
    val currentPage: Int,
    @SerialName("last_page")
    val lastPage: Int
)
