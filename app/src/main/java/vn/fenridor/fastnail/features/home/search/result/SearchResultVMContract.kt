/*
 * Defines what the search result screen needs from its view model: paging state, sort order,
 * photoCd and filter data, plus the result list the adapter displays. Network work comes back as
 * Flows of FlowResult for searching, paging, colors, scene tags and favoriting.
 */
package vn.fenridor.fastnail.features.home.search.result

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.FilterTag
import vn.fenridor.fastnail.data.model.MasterData
import vn.fenridor.fastnail.data.model.SearchData
import vn.fenridor.fastnail.data.model.SearchFilterData
import vn.fenridor.fastnail.data.model.SearchResultData
import vn.fenridor.fastnail.data.model.SearchScenesTags

interface SearchResultVMContract {
  fun getPhotoCd(): String?
  fun setPhotoCd(photoCd: String)
  fun getSearchResultDataList(): List<SearchResultData>
  fun getColors(): Flow<FlowResult<List<MasterData>>>
  fun getOrderBy(): Int
  fun setOrderBy(orderBy: Int)
  fun getSearchFilterData(): SearchFilterData?
  fun resetPage()
  fun search(): Flow<FlowResult<SearchData>>
  /**
   * Unlike search, this may return null instead of a Flow, so callers must handle the null case.
   */
  fun loadMore(): Flow<FlowResult<SearchData>>?
  fun getScenesTags(
    tags: List<Long>,
    scenes: List<Long>
  ): Flow<FlowResult<SearchScenesTags>>

  fun favorite(id: Long, status: Int): Flow<FlowResult<EmptyModel>>
  fun remoteFilterTag(tag: FilterTag)
  fun setSearchFilterData(searchFilterData: SearchFilterData?, isAddDataToShow: Boolean)
}
