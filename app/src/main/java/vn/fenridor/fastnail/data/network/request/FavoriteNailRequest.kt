/*
 * Holds one integer status, serialized by kotlinx.serialization under its property name.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.Serializable

@Serializable
class FavoriteNailRequest(
    val status: Int
)
