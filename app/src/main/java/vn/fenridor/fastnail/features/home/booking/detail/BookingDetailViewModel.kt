/*
 * Backs the booking detail screen by loading booking data through BookingRepository and keeping
 * what the screen edits in memory. Each load call returns the repository flow, and its success
 * result is written into one shared BookingDetailData. Nail-off options live in a mutable list:
 * setNailOffs replaces its contents, and addNoneItem or addItemAdmin insert at the front, so those
 * must run after setNailOffs for their entries to remain. Nail lengths are read from
 * LocalRepository once, at construction.
 */
package vn.fenridor.fastnail.features.home.booking.detail

import androidx.lifecycle.bindCommonError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.data.model.BookingDetailData
import vn.fenridor.fastnail.data.model.BookingDetailItem
import vn.fenridor.fastnail.data.model.BookingLastData
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.repository.BookingRepository
import vn.fenridor.fastnail.data.repository.LocalRepository

class BookingDetailViewModel @Inject constructor(
    private val localRepository: LocalRepository,
    private val bookingRepository: BookingRepository,
) : BaseViewModel(), BookingDetailVMContract {
    /**
     * Read from LocalRepository on every access, not cached here.
     */
    override val token: String
        get() = localRepository.getToken()

    private val bookingData = BookingDetailData()
    override val data: BookingDetailData
        get() = bookingData

    /**
     * The flow goes back to the caller; bookingNailDetailData is set only when a success result
     * passes through onSuccess, and bindCommonError receives this view model.
     */
    override fun getBookingNailDetail(id: Long): Flow<FlowResult<BookingNailDetailData>> {
        return bookingRepository.getBookingNailDetail(id)
            .onSuccess {
                bookingData.bookingNailDetailData = it
            }
            .bindCommonError(this)
    }

    /**
     * Same pattern as getBookingNailDetail but stores into bookingLastData; a null hfSection is
     * forwarded unchanged.
     */
    override fun getBookingLasted(hfSection: Int?, shopId: Long): Flow<FlowResult<BookingLastData>> {
        return bookingRepository.getBookingLast(hfSection, shopId)
            .onSuccess {
                bookingData.bookingLastData = it
            }
            .bindCommonError(this)
    }

    override val nailOffs = mutableListOf<NailOption>()

    /**
     * Recomputed on each read; drops every entry flagged isNoneItem, which includes the entries
     * from both addNoneItem and addItemAdmin.
     */
    override val nailOffsFilterNone: List<NailOption>
        get() = nailOffs.filter { it.isNoneItem.not() }

    /**
     * Clears before adding, so repeated calls replace the contents rather than append, and any
     * entry inserted earlier is dropped too.
     */
    override fun setNailOffs(nailOffs: List<NailOption>) {
        this.nailOffs.clear()
        this.nailOffs.addAll(nailOffs)
    }

    override val nailOptions = mutableListOf<NailOption>()

    override fun setNailOptions(nailOptions: List<NailOption>) {
        this.nailOptions.clear()
        this.nailOptions.addAll(nailOptions)
    }

    companion object {
        private const val BOOKING_ITEM_NONE = "なし"
        private const val BOOKING_ITEM_FROM_ADMIN = "オフあり"
        private const val ITEM_ADMIN_ID = -2L
        private const val ITEM_TYPE_SWITCH = 1
        private const val SECTION_NAIL_OFF = 1
    }

    /**
     * Declared before the init block, so it is already initialized when init fills it; placing it
     * after init would leave it null there.
     */
    override val nailLength: MutableList<BookingDetailItem> = mutableListOf()

    init {
        localRepository.getNailLengths().forEach {
            nailLength.add(
                BookingDetailItem(
                    id = it.id,
                    name = it.name,
                )
            )
        }
    }

    override val nailShape: List<BookingDetailItem> = listOf(
        BookingDetailItem(id = 0L, nameResources = R.string.fragment_booking_nail_detail_shape_none),
        BookingDetailItem(
            id = 1L,
            icon = R.drawable.ic_nail_shape_circle,
            nameResources = R.string.fragment_booking_nail_detail_shape_circle
        ),
        BookingDetailItem(
            id = 2L,
            icon = R.drawable.ic_nail_shape_oval,
            nameResources = R.string.fragment_booking_nail_detail_shape_oval
        ),
        BookingDetailItem(
            id = 3L,
            icon = R.drawable.ic_nail_shape_square,
            nameResources = R.string.fragment_booking_nail_detail_shape_square
        ),
    )

    /**
     * Inserts at index 0 so this pre-selected entry comes first; nothing checks for an existing
     * one, so two calls add two entries.
     */
    override fun addNoneItem() {
        nailOffs.add(
            0,
            NailOption(
                itemId = -1,
                itemName = BOOKING_ITEM_NONE,
                quantityInputFormat = 1,
                itemSection = SECTION_NAIL_OFF,
                isSelected = true,
                isNoneItem = true,
            )
        )
    }

    /**
     * True when any entry carries ITEM_ADMIN_ID, which in this class only addItemAdmin sets.
     */
    override val isItemAdmin: Boolean
        get() = nailOffs.any { it.itemId == ITEM_ADMIN_ID }

    override fun addItemAdmin() {
        nailOffs.add(
            0,
            NailOption(
                itemId = ITEM_ADMIN_ID,
                itemName = BOOKING_ITEM_FROM_ADMIN,
                quantityInputFormat = ITEM_TYPE_SWITCH,
                itemSection = SECTION_NAIL_OFF,
                isSelected = true,
                isNoneItem = true,
            ),
        )
    }
}
