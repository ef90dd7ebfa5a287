/*
 * Paging request for nail lists whose filters default to null, which kotlinx.serialization leaves
 * out of the JSON unless encodeDefaults is enabled.
 */
package vn.fenridor.fastnail.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NailListRequest(
    val limit: Int,
    val page: Int,
    @SerialName("tag_id")
    val tagId: Long? = null,
    val type: String? = null,
    @SerialName("hf_section")
    val hfSection: Int? = null,
)
