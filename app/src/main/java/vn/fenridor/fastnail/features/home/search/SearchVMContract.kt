/*
 * Declares what the search ViewModel exposes: a flow of featured tag results and the last loaded
 * tag list.
 */
package vn.fenridor.fastnail.features.home.search

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Tag

interface SearchVMContract {
    val featuredTags: Flow<FlowResult<List<Tag>>>

    val tags: List<Tag>
}
