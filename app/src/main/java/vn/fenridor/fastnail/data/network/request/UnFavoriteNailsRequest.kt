/*
 * Serializable request body that carries a list of ids under the key nail_ids.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnFavoriteNailsRequest(
    @SerialName("nail_ids") val nailIds: List<Long>,
)
