/*
 * Holds one nail's favorite count as a number and as a ready-made display string, decoded from
 * snake_case JSON keys.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteNail(
    var id: Long,
    @SerialName("favorites_count")
    var favoritesCount: Long,
    @SerialName("favorites_count_view")
    var favoritesCountView: String,
)
