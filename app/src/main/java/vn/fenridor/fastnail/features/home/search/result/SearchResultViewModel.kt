/*
 * Holds the state behind a paged nail search screen: the active filter, the FilterTag list built
 * from it, the sort order, the paging counters and the rows built so far. setSearchFilterData
 * turns the filter into tags, and getSearchRequest reads those tags back for every request, so
 * removing a tag changes the next search. search() takes the paging fields from each response and,
 * on page 1, restarts the rows with a header row that shares filterTags, then appends one row per
 * nail. loadMore fetches later pages. getScenesTags refreshes scenes and tags from the server and
 * resolves the other categories from local master data before it rebuilds the tags and the header.
 */
package vn.fenridor.fastnail.features.home.search.result

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.FilterTag
import vn.fenridor.fastnail.data.model.FilterType
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.SearchData
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.data.model.SearchResultData
import vn.fenridor.fastnail.data.model.SearchScenesTags
import vn.fenridor.fastnail.data.network.request.SearchRequest
import vn.fenridor.fastnail.data.repository.CatalogRepository
import vn.fenridor.fastnail.data.repository.LocalRepository
import vn.fenridor.fastnail.data.repository.SearchRepository

class SearchResultViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val catalogRepository: CatalogRepository,
    private val localRepository: LocalRepository,
) : BaseViewModel(), SearchResultVMContract {
    companion object {
        /**
         * Page size sent as limit with every search request.
         */
        private const val LIMIT = 30
    }

    /**
     * Null until setSearchFilterData is called, and while it is null setPhotoCd does nothing.
     */
    private var searchFilterData: SearchFilterData? = null
    /**
     * One instance for the life of the view model: the header row holds this same list, so it is
     * cleared and refilled, never replaced, and the identity check before removing the header
     * depends on that.
     */
    private val filterTags: MutableList<FilterTag> = mutableListOf()
    /**
     * Pages count from 1, and hasNextPage compares currentPage with lastPage.
     */
    private var currentPage = 1
    private var lastPage = 1
    /**
     * Passed unchanged as orderBy in each request until setOrderBy replaces it.
     */
    private var orderBy = 2
    /**
     * Rows for display: an optional header row with the filter tags at index 0, then one row per
     * nail.
     */
    private val searchResultDataList: MutableList<SearchResultData> = mutableListOf()

    override fun search(): Flow<FlowResult<SearchData>> {
        return searchRepository.search(getSearchRequest()).onSuccess {
            // Missing paging fields fall back to 1, so with lastPage 1 hasNextPage is false and
            // loadMore returns null.
            currentPage = it.currentPage ?: 1
            lastPage = it.lastPage ?: 1
            // The request is rebuilt after currentPage has been taken from the response, so this
            // follows the page the server reported: if page 1 was asked for and the server reports
            // page 1, the list is cleared.
            if (getSearchRequest().page == 1) {
                searchResultDataList.clear()
                // The header gets the filterTags list itself, so later edits to the tags show in
                // the header too.
                searchResultDataList.add(SearchResultData(filterTags = filterTags))
            }
            it.nail.forEach { nail ->
                searchResultDataList.add(SearchResultData(nail = nail))
            }
        }.bindLoading(this)
    }

    /**
     * Rebuilds filterTags in a fixed order: parts, colors, genres, scenes, designs, tags, then the
     * price bounds. A null filter is stored and clears the tags but leaves the rows alone.
     */
    override fun setSearchFilterData(searchFilterData: SearchFilterData?, isAddDataToShow: Boolean) {
        this.searchFilterData = searchFilterData
        filterTags.clear()
        if (searchFilterData != null) {
            searchFilterData.parts?.let { parts ->
                filterTags.addAll(
                    parts.map { part ->
                        FilterTag(
                            id = part.id,
                            name = part.name,
                            type = FilterType.PART,
                        )
                    },
                )
            }
            searchFilterData.colors?.let { colors ->
                filterTags.addAll(
                    colors.map { color ->
                        FilterTag(
                            id = color.id,
                            name = color.name,
                            type = FilterType.COLOR,
                        )
                    },
                )
            }
            searchFilterData.genres?.let { genres ->
                filterTags.addAll(
                    genres.map { genre ->
                        FilterTag(
                            id = genre.id,
                            name = genre.name,
                            type = FilterType.GENRES,
                        )
                    },
                )
            }
            // Scene tags take sceneId and sceneName, while every other category uses id and name.
            searchFilterData.scenes?.let { scenes ->
                filterTags.addAll(
                    scenes.map { scene ->
                        FilterTag(
                            id = scene.sceneId,
                            name = scene.sceneName,
                            type = FilterType.SCENE,
                        )
                    },
                )
            }
            searchFilterData.designs?.let { designs ->
                filterTags.addAll(
                    designs.map { design ->
                        FilterTag(
                            id = design.id,
                            name = design.name,
                            type = FilterType.DESIGN,
                        )
                    },
                )
            }
            searchFilterData.tags?.let { tags ->
                filterTags.addAll(
                    tags.map { tag ->
                        FilterTag(
                            id = tag.id,
                            name = tag.name,
                            type = FilterType.TAGS,
                        )
                    },
                )
            }

            // A zero price counts as unset and adds no tag. Otherwise the name is "¥" plus the
            // formatted amount plus "~", and value keeps the raw number for getSearchRequest.
            if (searchFilterData.minPrice != 0L) {
                filterTags.add(
                    FilterTag(
                        name = "¥${searchFilterData.minPrice.formatAmount()}~",
                        type = FilterType.MIN_PRICE,
                        value = searchFilterData.minPrice,
                    ),
                )
            }
            // Same rule for the upper bound, with the tilde before the amount.
            if (searchFilterData.maxPrice != 0L) {
                filterTags.add(
                    FilterTag(
                        name = "~¥${searchFilterData.maxPrice.formatAmount()}",
                        type = FilterType.MAX_PRICE,
                        value = searchFilterData.maxPrice,
                    ),
                )
            }
            // Index 0 is removed only when it is the header row from a page-1 search. With
            // isAddDataToShow false, the list is left without a header.
            if (searchResultDataList.isNotEmpty() && searchResultDataList[0].filterTags === filterTags) {
                searchResultDataList.removeAt(0)
            }
            if (isAddDataToShow) {
                // The new header goes back to index 0 and shares filterTags.
                searchResultDataList.add(0, SearchResultData(filterTags = filterTags))
            }
        }
    }

    /**
     * Builds every request from the current fields. A null or blank photoCd is sent as null, any
     * other is trimmed. Each category list is the ids of the tags of that type, and each price
     * bound is the value of the first matching tag, or null.
     */
    private fun getSearchRequest(): SearchRequest {
        return SearchRequest(
            limit = LIMIT,
            page = currentPage,
            photoCd = if (searchFilterData?.photoCd?.isBlank() == true) null else searchFilterData?.photoCd?.trim(),
            orderBy = orderBy,
            tags = filterTags.filter { it.type == FilterType.TAGS }.map { it.id },
            scenes = filterTags.filter { it.type == FilterType.SCENE }.map { it.id },
            designs = filterTags.filter { it.type == FilterType.DESIGN }.map { it.id },
            genres = filterTags.filter { it.type == FilterType.GENRES }.map { it.id },
            colors = filterTags.filter { it.type == FilterType.COLOR }.map { it.id },
            parts = filterTags.filter { it.type == FilterType.PART }.map { it.id },
            minPrice = filterTags.firstOrNull { it.type == FilterType.MIN_PRICE }?.value,
            maxPrice = filterTags.firstOrNull { it.type == FilterType.MAX_PRICE }?.value,
        )
    }

    override fun setOrderBy(orderBy: Int) {
        this.orderBy = orderBy
    }

    override fun getOrderBy(): Int {
        return orderBy
    }

    /**
     * Stored untrimmed and ignored while no filter is set. Trimming happens in getSearchRequest.
     */
    override fun setPhotoCd(photoCd: String) {
        searchFilterData?.photoCd = photoCd
    }

    /**
     * Removes the first tag equal to the given one, so it also leaves the shared header.
     * searchFilterData is not changed, so a later setSearchFilterData brings the tag back.
     */
    override fun remoteFilterTag(tag: FilterTag) {
        filterTags.remove(tag)
    }

    /**
     * Returns the backing list itself, so callers see later changes to it.
     */
    override fun getSearchResultDataList(): List<SearchResultData> {
        return searchResultDataList
    }

    /**
     * Returns null when currentPage has reached lastPage, so the caller must treat null as nothing
     * left to load. The page is advanced before the request is built and moved back if it fails.
     */
    override fun loadMore(): Flow<FlowResult<SearchData>>? {
        if (hasNextPage()) {
            // Example: currentPage 2 and lastPage 3 give a request for page 3. With currentPage 3
            // and lastPage 3, loadMore returns null.
            currentPage++
            return search().onError { currentPage-- }
        }
        return null
    }

    /**
     * Only currentPage is reset. lastPage keeps the last response's value until the next search
     * overwrites it.
     */
    override fun resetPage() {
        currentPage = 1
    }

    override fun favorite(id: Long, status: Int): Flow<FlowResult<EmptyModel>> {
        // The status is passed to the repository unchanged, with loading and common error handling
        // bound to this view model.
        return catalogRepository.favoriteNail(id, status).bindLoading(this).bindCommonError(this)
    }

    override fun getPhotoCd(): String? {
        return searchFilterData?.photoCd
    }

    override fun getSearchFilterData(): SearchFilterData? {
        return searchFilterData
    }

    /**
     * Replaces the filter's scenes and tags with the server's data. With a null filter the data is
     * dropped, and setSearchFilterData(null, true) still clears the tags.
     */
    override fun getScenesTags(tags: List<Long>, scenes: List<Long>): Flow<FlowResult<SearchScenesTags>> {
        return searchRepository.getScenesTags(tags, scenes)
            .onSuccess { data ->
                searchFilterData?.let { filter ->
                    filter.scenes = data.scenes.toMutableList()
                    filter.tags = data.tags.toMutableList()
                    // Only non-empty lists are resolved locally. Null or empty lists are left as
                    // they are.
                    if (filter.colors.isNullOrEmpty().not()) {
                        filter.colors = getListFromLocal(FilterType.COLOR, filter.colors).toMutableList()
                    }
                    if (filter.parts.isNullOrEmpty().not()) {
                        filter.parts = getListFromLocal(FilterType.PART, filter.parts).toMutableList()
                    }
                    if (filter.designs.isNullOrEmpty().not()) {
                        filter.designs = getListFromLocal(FilterType.DESIGN, filter.designs).toMutableList()
                    }
                    if (filter.genres.isNullOrEmpty().not()) {
                        filter.genres = getListFromLocal(FilterType.GENRES, filter.genres).toMutableList()
                    }
                }
                // Rebuilds the tags and re-inserts the header row so the screen shows the
                // refreshed names.
                setSearchFilterData(searchFilterData, true)
            }
            .bindCommonError(this).bindLoading(this)
    }

    override fun getColors(): Flow<FlowResult<List<MasterData>>> {
        return searchRepository.getColors()
            .bindCommonError(this).bindLoading(this).onSuccess {
                // Caches the fetched colors as JSON so getListFromLocal can later resolve COLOR
                // ids from localRepository.
                localRepository.saveColors(Json.encodeToString(it))
            }
    }

    private fun hasNextPage(): Boolean {
        // Example: currentPage 2 and lastPage 2 give false.
        return currentPage < lastPage
    }

    // Resolves each source item against the locally cached master data; unknown ids keep only the id.
    private fun getListFromLocal(filterType: FilterType, sourceList: List<MasterData>?): List<MasterData> {
        val resultList: MutableList<MasterData> = mutableListOf()
        // Types other than the four listed, such as SCENE or TAGS, get no local data, so each of
        // their items comes back with only its id.
        val listOfLocalData: List<MasterData> = when (filterType) {
            FilterType.COLOR -> {
                localRepository.getColors()
            }
            FilterType.DESIGN -> {
                localRepository.getDesigns()
            }
            FilterType.GENRES -> {
                localRepository.getGenres()
            }
            FilterType.PART -> {
                localRepository.getParts()
            }
            else -> {
                emptyList()
            }
        }
        // Keeps the source order and length. If the local data repeats an id, lastOrNull picks the
        // last match.
        sourceList?.forEach { sourceModel ->
            listOfLocalData.lastOrNull { sourceModel.id == it.id }?.let { resultList.add(it) } ?: run {
                resultList.add(MasterData(id = sourceModel.id))
            }
        }
        return resultList
    }
}
