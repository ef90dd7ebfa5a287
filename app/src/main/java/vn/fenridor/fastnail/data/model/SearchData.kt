/*
 * Decodes one page of a paged nail search result from JSON.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "data" key is required, while missing page numbers decode as null.
 */
@Serializable
data class SearchData(
    @SerialName("current_page")
    var currentPage: Int? = null,
    @SerialName("data")
    var nail: List<Nail>,
    @SerialName("last_page")
    var lastPage: Int? = null
)
