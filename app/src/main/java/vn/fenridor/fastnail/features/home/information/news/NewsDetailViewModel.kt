/*
 * Implements the contract by passing the id to InformationRepository. It returns the repository's
 * flow wrapped with bindCommonError and then bindLoading, both bound to this view model.
 */
package vn.fenridor.fastnail.features.home.information.news

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.NewsData
import vn.fenridor.fastnail.data.repository.InformationRepository

class NewsDetailViewModel @Inject constructor(
    private val informationRepository: InformationRepository
): BaseViewModel(), NewsDetailVMContract {

    override fun getNewsDetail(id: Long): Flow<FlowResult<NewsData>> {
        return informationRepository.getNewsDetail(id)
            .bindCommonError(this)
            .bindLoading(this)
    }
}
