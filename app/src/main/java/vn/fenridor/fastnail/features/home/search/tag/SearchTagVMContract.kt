/*
 * Declares the tag-search view model's API: featured tags and search-tag data as FlowResult flows,
 * a direct read of held tags, and a nullable next-page flow.
 */
package vn.fenridor.fastnail.features.home.search.tag

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.SearchTagsData
import vn.fenridor.fastnail.data.model.Tag

interface SearchTagVMContract {
    fun getFeaturedTags(): Flow<FlowResult<List<Tag>>>
    fun getTags(): List<Tag>
    fun getSearchTagsData(): Flow<FlowResult<SearchTagsData>>
    fun loadMore(): Flow<FlowResult<SearchTagsData>>?
}
