/*
 * Loads one shop's nail makers through the booking repository, caches the last successful list for
 * getNailList, and binds loading and common errors of the returned flow to this view model.
 */
package vn.fenridor.fastnail.features.home.booking.naillist

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.NailMaker
import vn.fenridor.fastnail.data.repository.BookingRepository

class BookingNailListViewModel @Inject constructor(
    private val bookingRepository: BookingRepository
) : BaseViewModel(), BookingNailistVMContract{

    private val nailMakers = mutableListOf<NailMaker>()

    override fun getNailListByShopId(shopId: Long) = bookingRepository
            .getBookingNailList(shopId)
            .onSuccess { list ->
                nailMakers.clear()
                nailMakers.addAll(list)
            }.bindLoading(this)
            .bindCommonError(this)

    override fun getNailList() = nailMakers
}
