/*
 * Fetches the nearest shops through the booking repository and caches each successful result for
 * getNearMe; errors go to the common error binding, and unlike the nail list no loading state is
 * bound.
 */
package vn.fenridor.fastnail.features.home.booking.near

import androidx.lifecycle.bindCommonError
import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.NearMe
import vn.fenridor.fastnail.data.repository.BookingRepository

class NearMeViewModel @Inject constructor(
        private val bookingRepository: BookingRepository
) : BaseViewModel(), NearMeVMContract {

    private val nearMeList = mutableListOf<NearMe>()

    override fun getStores() = bookingRepository
        .getShopsNearest()
        .onSuccess { list ->
            nearMeList.clear()
            nearMeList.addAll(list)
        }
        .bindCommonError(this)

    /**
     * Returns the cache itself, which stays empty until a load succeeds.
     */
    override fun getNearMe() = nearMeList
}
