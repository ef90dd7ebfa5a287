/*
 * Decodes one page of scenes with kotlinx.serialization. The keys current_page, data and last_page
 * are required because no field has a default.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchSceneData(
    @SerialName("current_page")
    var currentPage: Int,
    @SerialName("data")
    var scenes: MutableList<Scene>,
    @SerialName("last_page")
    var lastPage: Int
)
