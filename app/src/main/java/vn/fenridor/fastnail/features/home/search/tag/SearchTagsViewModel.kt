package vn.fenridor.fastnail.features.home.search.tag

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.SearchTagsData
import vn.fenridor.fastnail.data.model.Tag
import vn.fenridor.fastnail.data.repository.SearchRepository

class SearchTagsViewModel @Inject constructor(
    private val searchRepository: SearchRepository
) : BaseViewModel(), SearchTagVMContract {

    private val tags: MutableList<Tag> = mutableListOf()

    private var currentPage: Int = 1

    private var lastPage: Int = 1

    /**
     * With currentPage 3 and lastPage 3 this is false, so loadMore stops.
     */
    private fun hasNextPage() = currentPage < lastPage

    override fun getSearchTagsData(): Flow<FlowResult<SearchTagsData>> =
        searchRepository.searchTags(LIMIT, currentPage).onSuccess {
            // Page numbers come from the response, so a reload resets them to what the server
            // reports.
            this@SearchTagsViewModel.currentPage = it.currentPage
            this@SearchTagsViewModel.lastPage = it.lastPage

            // The first page replaces the list, later pages append to it
            if (this@SearchTagsViewModel.currentPage == 1) tags.clear()

            tags.addAll(it.tags)
        }.bindLoading(this).bindCommonError(this)

    /**
     * Exposes the live backing list, so callers see later appends and clears.
     */
    override fun getTags(): List<Tag> = tags

    /**
     * Increments the page before fetching so the request asks for the next page, and takes it back
     * if the fetch fails; returns null when the last page is already loaded.
     */
    override fun loadMore(): Flow<FlowResult<SearchTagsData>>? {
        if (hasNextPage()) {
            currentPage++

            return getSearchTagsData().onError { currentPage-- }
        }

        return null
    }

    override fun getFeaturedTags(): Flow<FlowResult<List<Tag>>> =
        searchRepository.getFeaturedTags().onSuccess {
            // Featured tags replace the whole list, dropping any search pages loaded before.
            tags.clear()
            tags.addAll(it)
        }.bindLoading(this).bindCommonError(this)

    companion object {

        private const val LIMIT = 100
    }
}
