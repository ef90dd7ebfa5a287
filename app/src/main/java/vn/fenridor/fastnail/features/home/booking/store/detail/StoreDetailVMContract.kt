/*
 * Declares the store detail screen's view model contract: a settable selected shop, the last
 * loaded detail, and a flow that loads one store's detail.
 */
package vn.fenridor.fastnail.features.home.booking.store.detail

import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreDetail

interface StoreDetailVMContract {
    var store: Shop?
    val storeDetail: StoreDetail?

    fun getStoreDetail(id: Long): Flow<FlowResult<StoreDetail>>
}
