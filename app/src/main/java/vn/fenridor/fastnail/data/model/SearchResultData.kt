/*
 * Holds an optional nail with its optional filter tags, both defaulting to null.
 */
package vn.fenridor.fastnail.data.model

data class SearchResultData(
    var filterTags: List<FilterTag>? = null,
    var nail: Nail? = null
)
