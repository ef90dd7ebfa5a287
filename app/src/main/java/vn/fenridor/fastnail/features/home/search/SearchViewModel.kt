/*
 * Loads featured tags from the repository and keeps the latest successful list, so tags can be
 * read directly once the flow has delivered.
 */
package vn.fenridor.fastnail.features.home.search

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.data.repository.SearchRepository

class SearchViewModel @Inject constructor(private val searchRepository: SearchRepository) :
    BaseViewModel(), SearchVMContract {

    private val tagsList = mutableListOf<Tag>()

    /**
     * Each read of this getter builds a new flow, and only a collected success replaces tagsList.
     */
    override val featuredTags: Flow<FlowResult<List<Tag>>>
        get() = searchRepository.getFeaturedTags().onSuccess {
            tagsList.clear()
            tagsList.addAll(it)
        }.bindLoading(this).bindCommonError(this)

    /**
     * Returns the backing list itself, which stays empty until featuredTags succeeds.
     */
    override val tags: List<Tag>
        get() = tagsList
}
