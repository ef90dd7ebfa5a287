/*
 * Supplies the zoom dialog's favorite toggle by forwarding it to CatalogRepository.
 */
package vn.fenridor.fastnail.features.home.catalog.zoom

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.EmptyModel
import vn.fenridor.fastnail.data.repository.CatalogRepository

class NailListZoomViewModel @Inject constructor(private val catalogRepository: CatalogRepository) : BaseViewModel(), NailListZoomVMContract {

    override fun favoriteNail(id: Long, status: Int): Flow<FlowResult<EmptyModel>> {
        // Wraps the repository flow with bindLoading and bindCommonError against this view model,
        // tying the BaseViewModel's loading and error handling to the request.
        return catalogRepository.favoriteNail(id, status).bindLoading(this).bindCommonError(this)
    }
}
