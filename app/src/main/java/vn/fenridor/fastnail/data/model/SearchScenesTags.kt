/*
 * Serializable pairing of a scene list and a tag list, carried together as one value.
 */
package vn.fenridor.fastnail.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchScenesTags(
	val scenes: List<Scene>,
	val tags: List<Tag>
)
