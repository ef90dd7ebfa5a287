/*
 * Stores the captured nail's id on the fragment, then hands the loaded booking detail data to it.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.Nail

internal class NailDetailResultHandler(
    private val nailSpecFragment: ChangeNailSpecFragment,
    private val nail: Nail,
) {
    suspend operator fun invoke(data: BookingNailDetailData) {
        // The id is set first, so it is in place before initDataBookingDetail runs.
        nailSpecFragment.nailId = nail.id
        nailSpecFragment.initDataBookingDetail(data)
    }
}
