/*
 * Loads booking areas from the repository and flattens them into one list of rows. The returned
 * flow reports errors and loading state through this view model. On success it rebuilds stores in
 * place, so an adapter holding this list sees the new rows.
 */
package vn.fenridor.fastnail.features.home.booking.store.store

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.AreaData
import vn.fenridor.fastnail.data.model.StoreItem
import vn.fenridor.fastnail.data.repository.BookingRepository

class BookStoreViewModel @Inject constructor(
    private val bookingRepository: BookingRepository
) : BaseViewModel(), BookStoreVMContract {

    /**
     * Rows are cleared on each successful load, so they hold only the areas from the latest
     * load.
     */
    override val stores = mutableListOf<StoreItem>()

    override fun getBookingAreas(
        id: Long,
        shopType: Int?,
        services: List<Int>
    ): Flow<FlowResult<List<AreaData>>> {
        return bookingRepository.getBookingAreas(
            id, shopType, services
        ).bindCommonError(this)
            .bindLoading(this)
            .onSuccess { data ->
                stores.clear()
                // Flatten each area into a header row followed by its shop rows
                data.takeIf { it.isNotEmpty() }?.let {
                    // For example, areas A with two shops and B with one shop give: header A,
                    // shop, shop, header B, shop.
                    it.forEach { item ->
                        stores.add(StoreItem(item.name))
                        item.shops.forEachIndexed { index, shop ->
                            shop.apply {
                                // Each shop is tagged with the id of its area.
                                prefectureId = item.id
                                // False only for the last shop in an area; with three shops,
                                // indexes 0 and 1 are true and 2 is false.
                                this.hasLineBottom = index != item.shops.size - 1
                            }
                            stores.add(StoreItem(store = shop))
                        }
                    }
                }
            }
    }
}
