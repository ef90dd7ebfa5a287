/*
 * Loads one store's detail through the booking repository and keeps the successful result for
 * later reads. Loading and common error handling are passed to the base view model. The caller
 * collects the returned flow.
 */
package vn.fenridor.fastnail.features.home.booking.store.detail

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreDetail
import vn.fenridor.fastnail.data.repository.BookingRepository

class StoreDetailViewModel @Inject constructor(
    private val bookingRepository: BookingRepository
): BaseViewModel(), StoreDetailVMContract {
    override var store: Shop? = null
    /**
     * Stays null until a load reports success, and only this class can assign it.
     */
    override var storeDetail: StoreDetail? = null
        private set

    override fun getStoreDetail(id: Long): Flow<FlowResult<StoreDetail>> {
        // Loading and common-error handling are bound before the success hook, which saves each
        // detail it receives.
        return bookingRepository.getStoreDetail(id).bindLoading(this).bindCommonError(this).onSuccess {
            storeDetail = it
        }
    }
}
