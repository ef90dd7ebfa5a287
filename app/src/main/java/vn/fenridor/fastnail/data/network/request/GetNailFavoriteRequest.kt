/*
 * Holds required limit and page values plus optional ordering and section fields, which default to
 * null and use snake_case wire names.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetNailFavoriteRequest(
    val limit: Int,
    val page: Int,
    @SerialName("order_by")
    val orderBy: String? = null,
    @SerialName("order_type")
    val orderType: String? = null,
    @SerialName("hf_section")
    val hfSection: Int? = null
)
