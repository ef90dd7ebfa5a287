/*
 * Holds the single BookingData that the booking screens edit. It can reset that data to match a
 * saved copy, field by field. The instance itself is never replaced, so code holding a reference
 * to it sees the restored values.
 */
package vn.fenridor.fastnail.features.home.booking

import javax.inject.Inject

import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.data.model.BookingData

class BookingViewModel @Inject constructor() : BaseViewModel(), BookingVMContract {

    override val bookingData: BookingData = BookingData()

    /**
     * Scalar and object fields are assigned from the source as they are, with no deep copy. Each
     * list is cleared and refilled, so the target keeps its own list objects but with the source's
     * contents. The source must be a separate instance, because clearing a list that is also the
     * source would leave it empty.
     */
    override fun revertOriginData(originBookingData: BookingData) {
        bookingData.handId = originBookingData.handId
        bookingData.footId = originBookingData.footId
        bookingData.areaId = originBookingData.areaId
        bookingData.store = originBookingData.store
        bookingData.date = originBookingData.date
        bookingData.time = originBookingData.time
        bookingData.handData.nailData = originBookingData.handData.nailData
        bookingData.handData.nailOffs.clear()
        bookingData.handData.nailOffs.addAll(originBookingData.handData.nailOffs)
        bookingData.handData.nailOptions.clear()
        bookingData.handData.nailOptions.addAll(originBookingData.handData.nailOptions)
        bookingData.handData.nailShape = originBookingData.handData.nailShape
        bookingData.handData.nailLength = originBookingData.handData.nailLength
        bookingData.handData.requestCaution = originBookingData.handData.requestCaution
        bookingData.handData.nailService.clear()
        bookingData.handData.nailService.addAll(originBookingData.handData.nailService)

        // The foot fields are restored the same way as the hand fields above.
        bookingData.footData.nailData = originBookingData.footData.nailData
        bookingData.footData.nailOffs.clear()
        bookingData.footData.nailOffs.addAll(originBookingData.footData.nailOffs)
        bookingData.footData.nailOptions.clear()
        bookingData.footData.nailOptions.addAll(originBookingData.footData.nailOptions)
        bookingData.footData.nailShape = originBookingData.footData.nailShape
        bookingData.footData.nailLength = originBookingData.footData.nailLength
        bookingData.footData.requestCaution = originBookingData.footData.requestCaution
        bookingData.footData.nailService.clear()
        bookingData.footData.nailService.addAll(originBookingData.footData.nailService)
        // The remaining top-level fields are restored last. For example, after a restore services
        // holds the same elements as the source, in the same order.
        bookingData.storeType = originBookingData.storeType
        bookingData.isStorePlus = originBookingData.isStorePlus
        bookingData.services.clear()
        bookingData.services.addAll(originBookingData.services)
        bookingData.nailMaker = originBookingData.nailMaker
        bookingData.orderId = originBookingData.orderId
    }
}
