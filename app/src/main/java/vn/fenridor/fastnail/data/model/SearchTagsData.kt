/*
 * Serializes one page of tags, mapping snake_case JSON keys such as current_page and last_page
 * onto Kotlin properties.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchTagsData(
	@SerialName("current_page")
	var currentPage: Int,
	@SerialName("data")
	var tags: List<Tag>,
	@SerialName("last_page")
	var lastPage: Int
)
