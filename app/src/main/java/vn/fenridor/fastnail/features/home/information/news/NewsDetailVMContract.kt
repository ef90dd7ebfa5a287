/*
 * Declares the operation that loads one news item by id as a flow of FlowResult.
 */
package vn.fenridor.fastnail.features.home.information.news

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.NewsData

interface NewsDetailVMContract {
    fun getNewsDetail(id: Long): Flow<FlowResult<NewsData>>
}
