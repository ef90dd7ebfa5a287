/*
 * A serializable area that carries its id, its name and the list of its shops.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AreaData(
    var id: Long,
    var name: String,
    var shops: List<Shop>
)
