/*
 * Serializes the area identifier under the key area_id rather than the property name id.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListShopRequest(
    @SerialName("area_id")
    val id: Long
)
