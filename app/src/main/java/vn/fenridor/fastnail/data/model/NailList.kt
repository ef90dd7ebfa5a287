/*
 * One decoded page of Nail items; data may be null, and page numbers come from snake_case keys.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NailList(
    val data: List<Nail>?,
    @SerialName("current_page")
    val currentPage: Int,
    @SerialName("last_page")
    val lastPage: Int
)
