/*
 * Keeps the page state for one information list and fetches pages from the repository as flows.
 * setDefaultData picks the list kind, and getListNews or getBeauties load the page in currentPage.
 * Their success step records the server's current and last page, then replaces or extends the held
 * list. resetPage and loadMore move currentPage, and both fetch flows report errors and loading
 * through the view model.
 */
package vn.fenridor.fastnail.features.home.information

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.Beauty
import vn.fenridor.fastnail.data.model.InformationData
import vn.fenridor.fastnail.data.model.ListNews
import vn.fenridor.fastnail.data.repository.InformationRepository

class InformationViewModel @Inject constructor(
    private val informationRepository: InformationRepository
): BaseViewModel(), InformationVMContract {

    /**
     * Held as either Beauty or ListNews. A fetch of the other kind finds nothing to fill, since
     * the cast gives null.
     */
    private var informationData: InformationData? = null
    /**
     * Both pages start at 1, so hasNextPage is false until a response reports a larger lastPage.
     */
    private var currentPage = 1
    private var lastPage = 1

    override fun getListNews(): Flow<FlowResult<ListNews>> = informationRepository.getListNews(currentPage).onSuccess {
        // Missing page numbers fall back to 1, which makes the next step replace the list rather
        // than append.
        currentPage = it.currentPage ?: 1
        lastPage = it.lastPage ?: 1
        val data = informationData as? ListNews
        data?.data?.apply {
            // Page 1 replaces the list, so a reload after resetPage shows no old items. Later
            // pages append, e.g. page 2 adds its items after page 1's.
            when(currentPage) {
                1 -> {
                    clear()
                    addAll(it.data ?: listOf())
                }
                else -> addAll(it.data ?: listOf())
            }
        }
    }.bindCommonError(this).bindLoading(this)

    /**
     * Same as getListNews, but for Beauty data and the repository's beauty call.
     */
    override fun getBeauties(): Flow<FlowResult<Beauty>> = informationRepository.getBeauties(currentPage).onSuccess {
        currentPage = it.currentPage ?: 1
        lastPage = it.lastPage ?: 1
        val data = informationData as? Beauty
        data?.data?.apply {
            when(currentPage) {
                1 -> {
                    clear()
                    addAll(it.data ?: listOf())
                }
                else -> addAll(it.data ?: listOf())
            }
        }
    }.bindCommonError(this).bindLoading(this)


    override fun getData() = informationData

    override fun setData(informationData: InformationData) {
        this.informationData = informationData
    }

    override fun resetPage() {
        currentPage = 1
        lastPage = 1
    }

    override fun loadMore(): Flow<FlowResult<InformationData>>? {
        // Returns null when currentPage has reached lastPage, so nothing is fetched.
        return hasNextPage().takeIf { it }?.let {
            // Advances before fetching, since the request reads currentPage. E.g. on page 2 of 3
            // it requests page 3, and a failed request moves it back.
            currentPage += 1
            // The kind of held data, set by setDefaultData or setData, picks which list to fetch.
            // With neither kind held, the result is null.
            when(informationData) {
                is Beauty -> {
                    getBeauties()
                }
                is ListNews -> {
                    getListNews()
                }
                else -> null
            }?.onError { currentPage -= 1 }
        }
    }

    /**
     * E.g. page 2 of 3 gives true, and page 3 of 3 gives false.
     */
    override fun hasNextPage() = currentPage < lastPage

    override fun setDefaultData(isBeauty: Boolean) {
        informationData = if (isBeauty) Beauty() else ListNews()
    }
}
