package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of the designs recommended with a nail.
 */
@Serializable
data class Recommend(
    @SerialName("current_page")
    var currentPage: Int = 1,
    @SerialName("last_page")
    var lastPage: Int = 1,
    var data: List<Nail>? = null
)
