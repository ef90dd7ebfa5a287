/*
 * Serializable reply body that pairs a message string with a ListNews payload, which may be null.
 */
package vn.fenridor.fastnail.data.network.response

import kotlinx.serialization.Serializable
import vn.fenridor.fastnail.data.model.ListNews

@Serializable
data class ListNewsResponse(
    override val message: String,
    override val data: ListNews?
) : BaseResponse<ListNews?>()
