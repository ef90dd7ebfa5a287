/*
 * Loads booking services from the repository and, on success, splits them into hand and foot lists
 * kept in memory. The split depends on isBookingWithDesign, which must be set before the result
 * arrives; changing it later does not refilter lists that are already filled. Loading and error
 * states of the flow are bound to this view model through bindLoading and bindCommonError.
 */
package vn.fenridor.fastnail.features.home.booking.menu

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.BookingService
import vn.fenridor.fastnail.data.model.ServiceType
import vn.fenridor.fastnail.data.repository.BookingRepository

class BookingMenuViewModel @Inject constructor(
    private val bookingRepository: BookingRepository
) : BaseViewModel(), BookingMenuVMContract {

    //booking with design
    private var isBookingWithDesign = false

    /**
     * Service ids excluded from the lists; the gel ids are excluded only when booking with design.
     */
    private companion object {
        const val HAND_GEL = 1
        const val HAND_CARE = 3
        const val FOOT_GEL = 4
        const val FOOT_CARE = 6
    }

    private val handServices = mutableListOf<BookingService>()
    private val footServices = mutableListOf<BookingService>()

    override fun getHandServices(): List<BookingService> {
        // Returns the live backing list rather than a copy, so its contents change whenever a new
        // result is filtered.
        return handServices
    }

    override fun getFootServices(): List<BookingService> {
        return footServices
    }

    /**
     * The lists are refilled inside the onSuccess block, so they keep their old contents until
     * that block runs.
     */
    override fun getBookingServices(shopType: Int?): Flow<FlowResult<List<BookingService>>> {
        return bookingRepository.getBookingServices(shopType)
            .onSuccess {
                // Clearing first makes repeated loads replace the previous services instead of
                // appending to them.
                handServices.clear()
                handServices.addAll(it.filter {
                    // Example: with design, hand services with id 1 or 3 are dropped; without
                    // design, only id 3 is dropped, so id 1 stays.
                    if (isBookingWithDesign) {
                        it.serviceSection == ServiceType.TYPE_HAND.value &&
                                it.serviceId != HAND_CARE &&
                                it.serviceId != HAND_GEL
                    } else {
                        it.serviceSection == ServiceType.TYPE_HAND.value &&
                                it.serviceId != HAND_CARE
                    }
                })
                footServices.clear()
                // Foot services follow the same rule, using ids 4 and 6.
                footServices.addAll(it.filter {
                    if (isBookingWithDesign) {
                        it.serviceSection == ServiceType.TYPE_FOOT.value &&
                                it.serviceId != FOOT_CARE &&
                                it.serviceId != FOOT_GEL
                    } else {
                        it.serviceSection == ServiceType.TYPE_FOOT.value &&
                                it.serviceId != FOOT_CARE
                    }
                })
            }
            .bindLoading(this)
            .bindCommonError(this)
    }

    override fun setBookingWithDesign(isBookingWithDesign: Boolean) {
        // Only affects filtering done by later successful loads.
        this.isBookingWithDesign = isBookingWithDesign
    }
}
