/*
 * Describes what the information pages need from their view model. It fetches one page of news or
 * beauty items as a flow, holds the list being shown, and pages through it with resetPage,
 * hasNextPage and loadMore.
 */
package vn.fenridor.fastnail.features.home.information

import kotlinx.coroutines.flow.Flow

import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Beauty
import vn.fenridor.fastnail.data.model.InformationData
import vn.fenridor.fastnail.data.model.ListNews

interface InformationVMContract {
    fun getListNews(): Flow<FlowResult<ListNews>>
    fun getBeauties(): Flow<FlowResult<Beauty>>
    fun getData(): InformationData?
    fun setData(informationData: InformationData)
    fun resetPage()
    /**
     * Null means there is nothing to request.
     */
    fun loadMore(): Flow<FlowResult<InformationData>>?
    fun hasNextPage(): Boolean
    fun setDefaultData(isBeauty: Boolean)
}
