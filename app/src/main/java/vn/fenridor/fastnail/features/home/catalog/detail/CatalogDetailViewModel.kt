/*
 * Keeps the detail screen's row list and the paging counters for recommends. Header rows come from
 * a nail's detail, and recommend rows are appended page by page. The fetch methods return
 * repository flows bound to this view model's loading and error handling, and they change the list
 * and counters only on success. getRecommends, loadMore, hasNextPage and resetPage share
 * currentPage and lastPage. The favorite helpers find rows by id and flip their flags in place.
 */
package vn.fenridor.fastnail.features.home.catalog.detail

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.model.NailDetail
import vn.fenridor.fastnail.data.model.NailDetailItem
import vn.fenridor.fastnail.data.model.Recommend
import vn.fenridor.fastnail.data.repository.CatalogRepository

class CatalogDetailViewModel @Inject constructor(private val catalogRepository: CatalogRepository) :
    BaseViewModel(), CatalogDetailVMContract {
  companion object {
    private const val ITEM_LIMIT = 10
  }

  /**
   * Each row is treated as a header when header is set, otherwise as a recommend item.
   */
  private val nailDetailItems: MutableList<NailDetailItem> = mutableListOf()
  private var hfSection: Int = 0
  private var currentPage = 1
  private var lastPage = 1

  override fun getNailDetailItems(): List<NailDetailItem> = nailDetailItems

  override fun getNailDetail(id: Long, photoCd: Long): Flow<FlowResult<NailDetail>> {
    return catalogRepository.getNailDetail(id, photoCd).onSuccess {
      hfSection = it.hfSection
      // A header row is appended on every success; nothing here clears earlier rows.
      nailDetailItems.add(NailDetailItem(header = it))
    }.bindLoading(this).bindCommonError(this)
  }

  override fun favoriteNail(id: Long, status: Int): Flow<FlowResult<EmptyModel>> =
      catalogRepository.favoriteNail(id, status).bindLoading(this).bindCommonError(this)

  override fun updateFavorite(position: Int, status: Boolean) {
    // position must be a valid index into nailDetailItems, or the lookup throws.
    with(nailDetailItems[position]) {
      if (header != null) {
        header?.isFavorite = status
      } else {
        item?.isFavorite = status
      }
    }
  }

  /**
   * Returns the first header index matching id, then the first item index. For example, rows
   * [header 5, item 7, item 5] with id 5 give [0, 2]. A scan that reaches the list size means no
   * match.
   */
  override fun getPositionFavorite(id: Long): List<Int> {
    val result = mutableListOf<Int>()
    var headerIndex = 0
    for (i in nailDetailItems) {
      if (i.header?.id == id) break
      headerIndex++
    }

    if (headerIndex != nailDetailItems.size) result.add(headerIndex)

    var itemIndex = 0
    for (i in nailDetailItems) {
      if (i.item?.id == id) break
      itemIndex++
    }

    if (itemIndex != nailDetailItems.size) result.add(itemIndex)

    return result
  }

  override fun getHfSection(): Int = hfSection

  override fun getRecommends(id: Long, photoCd: Long?): Flow<FlowResult<Recommend>> {
    return catalogRepository.getRecommends(id, ITEM_LIMIT, currentPage, photoCd)
        .bindLoading(this).bindCommonError(this).onSuccess {
          // Reset when call on first page
          if (currentPage == 1) {
            // Header rows survive, so only the recommends are replaced.
            nailDetailItems.removeAll { it.item != null }
          }

          // The counters come from the response; for example, page 1 of 3 leaves hasNextPage true.
          currentPage = it.currentPage
          lastPage = it.lastPage
          it.data?.forEach { nailDetailItems.add(NailDetailItem(item = it)) }
        }
  }

  override fun loadMore(id: Long, photoCd: Long?): Flow<FlowResult<Recommend>>? {
    return if (hasNextPage()) {
      // The counter is advanced before the request, so getRecommends asks for the next page; no
      // request is made once currentPage reaches lastPage. A failed request moves it back.
      currentPage++
      getRecommends(id, photoCd).onError { currentPage-- }
    } else null
  }

  override fun hasNextPage() = currentPage < lastPage

  override fun resetPage() {
    // Headers stay, and the next getRecommends starts again from page 1.
    nailDetailItems.removeAll { it.item != null }
    currentPage = 1
    lastPage = 1
  }
}
