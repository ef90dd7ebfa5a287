/*
 * Defines what the booking detail screen needs from its view model: two loading calls that return
 * result flows, shared booking data, fixed nail length and shape choices, and editable lists of
 * nail-off options and nail options.
 */
package vn.fenridor.fastnail.features.home.booking.detail

import kotlinx.coroutines.flow.Flow

import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.data.model.BookingDetailData
import vn.fenridor.fastnail.data.model.BookingDetailItem
import vn.fenridor.fastnail.data.model.BookingLastData
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.NailOption

interface BookingDetailVMContract {
    val data: BookingDetailData
    fun getBookingNailDetail(id: Long): Flow<FlowResult<BookingNailDetailData>>
    fun getBookingLasted(hfSection: Int?, shopId: Long): Flow<FlowResult<BookingLastData>>

    val nailOffs: List<NailOption>

    val nailLength: List<BookingDetailItem>

    val nailShape: List<BookingDetailItem>
    val token: String
    fun setNailOffs(nailOffs: List<NailOption>)
    val nailOffsFilterNone: List<NailOption>
    fun setNailOptions(nailOptions: List<NailOption>)
    val nailOptions: List<NailOption>
    /**
     * Both add methods insert an entry at the front of nailOffs; isItemAdmin reports whether the
     * addItemAdmin entry is present.
     */
    fun addNoneItem()
    val isItemAdmin: Boolean
    fun addItemAdmin()
}
