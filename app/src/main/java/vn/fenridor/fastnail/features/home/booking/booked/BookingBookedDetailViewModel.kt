/*
 * Holds one booked order's detail state and builds its price breakdown. Repository calls for
 * detail, server time, cancel, update and user go through the base loading and error bindings. The
 * detail and timestamp calls cache their results, which later drive getTotalPrices,
 * isFinishConsultingTime and getCancelType. Call setOrderId before any order call, and
 * setStoreType before setNailOptions, because store type decides design pricing. setNailOptions
 * clears the shared row list and running total, then rebuilds both from hand data and then foot
 * data.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading

import javax.inject.Inject

import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.utils.TimeUtils
import vn.fenridor.fastnail.data.model.BookingDetail
import vn.fenridor.fastnail.data.model.BookingDetailItem
import vn.fenridor.fastnail.data.model.BookingNailDetail
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.CancelType
import vn.fenridor.fastnail.data.model.CouponType
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.NailData
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.OrderItem
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.data.network.request.CancelBookingRequest
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.data.repository.BookingRepository
import vn.fenridor.fastnail.data.repository.LocalRepository

class BookingBookedDetailViewModel @Inject constructor(
    private val bookingRepository: BookingRepository,
    private val localRepository: LocalRepository,
) : BaseViewModel(),
    BookingBookedVMContract {
    /**
     * Stays null until getBookingDetail succeeds. While it is null, the total falls back to the
     * locally summed totalPrices.
     */
    private var bookingDetail: BookingDetail? = null
    /**
     * Server time cached by getCurrentTimeStamp and read by getCancelType. A missing value is
     * stored as 0.
     */
    private var currentTimeStamp: Long = 0
    private var totalPrices: Long = 0
    /**
     * Holds -1 until setOrderId is called, and every order request sends this value.
     */
    private var orderId: Long = -1L
    /**
     * getPriceAmounts returns this same mutable list, so callers see any later rebuild.
     */
    private val priceAmounts: MutableList<OrderItem> = mutableListOf()
    /**
     * Four fixed shape choices with ids 0 to 3. Only id 0 has no icon.
     */
    private val nailsShape: List<BookingDetailItem>

    /**
     * Holds -1 until setStoreType is called.
     */
    private var storeType: Int = -1

    companion object {
        /**
         * An item whose quantityInputFormat equals this is a switch row, and getNailBookingData
         * forces its quantity to NAIL_OPTION_REPAIR_QUANTITY.
         */
        private const val NAIL_OPTION_ITEM_SWITCH_TYPE = 1
        private const val NAIL_OPTION_REPAIR_QUANTITY = 1
        /**
         * A design whose pictureNumber equals this never gets the store bonus.
         */
        private const val PICTURE_NUMBER_INPUT_PRICE = "0"
        private const val BONUS_PRICE_LOCO_PLUS = 1100
    }

    init {
        nailsShape = listOf(
            BookingDetailItem(
                id = 0,
                nameResources = R.string.fragment_booking_nail_detail_shape_none
            ),
            BookingDetailItem(
                id = 1,
                icon = R.drawable.ic_nail_shape_circle,
                nameResources = R.string.fragment_booking_nail_detail_shape_circle
            ),
            BookingDetailItem(
                id = 2,
                icon = R.drawable.ic_nail_shape_oval,
                nameResources = R.string.fragment_booking_nail_detail_shape_oval
            ),
            BookingDetailItem(
                id = 3,
                icon = R.drawable.ic_nail_shape_square,
                nameResources = R.string.fragment_booking_nail_detail_shape_square
            ),
        )
    }

    /**
     * The cancel type comes from the cached detail date and server time, so getBookingDetail and
     * getCurrentTimeStamp should succeed before this call.
     */
    override fun cancelBooking() = bookingRepository
        .cancelBooking(orderId, CancelBookingRequest(getCancelType()))
        .bindLoading(this)
        .bindCommonError(this)

    override fun getBookingDetail() = bookingRepository
        .getBookingDetail(orderId)
        .onSuccess { bookingDetail = it }
        .bindLoading(this)
        .bindCommonError(this)

    override fun getCurrentTimeStamp() = bookingRepository
        .getCurrentTimeStamp()
        .onSuccess { currentTimeStamp = it.currentTimestamp ?: 0 }
        .bindCommonError(this)
        .bindLoading(this)

    override fun getUser() = bookingRepository.getUser()
        .bindLoading(this)
        .bindCommonError(this)

    override fun setStoreType(storeType: Int) {
        this.storeType = storeType
    }

    /**
     * Returns true only once the detail has loaded and its flag equals 1.
     */
    override fun isFinishConsultingTime() = bookingDetail != null && bookingDetail?.isFinishConsultingTime == 1

    /**
     * Builds the rows in this order: an optional hand title, the hand rows, an optional foot
     * title, then the foot rows. Title rows carry price 0 and do not change totalPrices.
     */
    override fun setNailOptions(hand: NailBookingData, foot: NailBookingData, isShowHandTitle: Boolean, isShowFootTitle: Boolean, designName: String) {
        totalPrices = 0
        priceAmounts.clear()

        if (isShowHandTitle) {
            priceAmounts.add(
                OrderItem(
                    name = "",
                    price = 0,
                    isTitle = true,
                    isHand = true,
                )
            )
        }

        getOrderItemNail(hand, designName)

        if (isShowFootTitle) {
            priceAmounts.add(
                OrderItem(
                    name = "",
                    price = 0,
                    isTitle = true,
                    isHand = false,
                )
            )
        }

        getOrderItemNail(foot, designName)
    }

    override fun getPriceAmounts(): List<OrderItem> {
        return priceAmounts
    }

    /**
     * Once the detail has loaded, its server-side taxed total overrides the locally summed
     * totalPrices.
     */
    override fun getTotalPrices() = bookingDetail?.totalTaxedPrice?.toLong() ?: totalPrices

    /**
     * Appends the design row only when nailData exists, then the nail-off rows, then the option
     * rows. Each row's cost is added to totalPrices.
     */
    private fun getOrderItemNail(data: NailBookingData, designName: String) {
        if (data.nailData != null) {
            // Loco and Plus stores add a bonus to priced designs unless a new-member coupon is used
            val designPrice = if ((storeType == StoreType.TYPE_LOCO.value || storeType == StoreType.TYPE_PLUS.value) && (data.nailData?.pictureNumber != PICTURE_NUMBER_INPUT_PRICE && data.couponType != CouponType.NEW_MEMBER.type)) {
                data.nailData?.price
                    ?.plus(BONUS_PRICE_LOCO_PLUS)
                    ?.toLong()
            } else {
                // This branch covers Junior stores, and also Loco or Plus designs that are exempt
                // from the bonus. A Junior price at or below MAX_PRICE_JUNIOR becomes
                // DEFAULT_PRICE_JUNIOR; a higher price is kept. For example, a Loco store with
                // price 5000F, pictureNumber "12" and no new-member coupon gets 5000 + 1100 =
                // 6100.
                if (storeType == StoreType.TYPE_JUNIOR.value && (data.nailData?.price?.toLong() ?: 0) <= Constant.MAX_PRICE_JUNIOR) {
                    Constant.DEFAULT_PRICE_JUNIOR
                } else {
                    data.nailData?.price?.toLong()
                }
            } ?: 0
            totalPrices += designPrice

            priceAmounts.add(
                OrderItem(
                    name = designName,
                    price = designPrice,
                    isOptionItem = false,
                )
            )
        }

        data.nailOffs.forEach {
            // When quantity is positive, the cost is the unit price times the quantity; otherwise
            // the unit price is counted once. For example, price 500 with quantity 3 adds 1500,
            // and quantity 0 adds 500. The row keeps the unit price, with the quantity as amount.
            totalPrices += if (it.quantity > 0) (it.price?.toLong()?.times(it.quantity) ?: 0) else (it.price?.toLong() ?: 0)
            priceAmounts.add(
                OrderItem(
                    name = it.itemName.orEmpty(),
                    price = it.price?.toLong() ?: 0,
                    amount = it.quantity,
                    isOptionItem = it.quantity > 0,
                    isSwitchItem = it.quantityInputFormat == NAIL_OPTION_ITEM_SWITCH_TYPE,
                    isDisplayFull = true,
                )
            )
        }

        // Options are costed with the same quantity rule as nail-offs.
        data.nailOptions.forEach {
            totalPrices += if (it.quantity > 0) (it.price?.toLong()?.times(it.quantity) ?: 0) else (it.price?.toLong() ?: 0)
            priceAmounts.add(
                OrderItem(
                    name = it.itemName.orEmpty(),
                    price = it.price?.toLong() ?: 0,
                    amount = it.quantity,
                    isOptionItem = it.quantity > 0,
                    isSwitchItem = it.quantityInputFormat == NAIL_OPTION_ITEM_SWITCH_TYPE,
                    isDisplayFull = true,
                )
            )
        }
    }

    /**
     * Returns CANCEL_C when the booking date, parsed with the given pattern, falls on the same day
     * as the cached server timestamp. Otherwise it returns CANCEL_A.
     */
    override fun getCancelType(): Int = if (
        TimeUtils.isToday(
            bookingDetail?.date.orEmpty(),
            "yyyy-MM-dd HH:mm:ss",
            currentTimeStamp
        )
    ) {
        CancelType.CANCEL_C.value
    } else CancelType.CANCEL_A.value

    /**
     * If several entries share the id, findLast picks the last one. Returns null when none match,
     * and copies only id and name.
     */
    override fun getNailLength(id: Long): NailData? {
        val nailLengths = localRepository.getNailLengths()
        return nailLengths.findLast { it.id == id }?.let {
            NailData(
                id = it.id,
                name = it.name
            )
        }
    }

    /**
     * nailData is built only when the detail has an id. Missing fields default to empty lists, an
     * empty picture number or 0F, and a null nailLength is looked up as id 0.
     */
    override fun getNailBookingData(data: BookingNailDetail): NailBookingData {
        return NailBookingData(
            nailData = BookingNailDetailData(
                nailImage = data.nailImage,
                pictureNumber = data.pictureNumber.orEmpty(),
                baseDesigns = data.baseDesigns ?: mutableListOf(),
                colors = data.colors ?: mutableListOf(),
                price = data.price ?: 0F,
            ).takeIf { data.id != null },
            requestCaution = data.requestCaution,
            nailLength = getNailLength(data.nailLength ?: 0),
            couponType = data.couponType ?: 0,
        ).apply {
            // Clears each list before filling it, so it holds only the items mapped from this
            // detail.
            nailOffs.clear()
            nailOffs.addAll(
                data.nailOffs?.map {
                    NailOption(
                        itemId = it.id,
                        itemName = it.itemName,
                        itemSection = it.itemSection,
                        price = it.itemTaxedPrice,
                        quantityInputFormat = it.quantityInputFormat,
                        quantity = if (it.quantityInputFormat == NAIL_OPTION_ITEM_SWITCH_TYPE) NAIL_OPTION_REPAIR_QUANTITY else it.itemQuantity ?: 0,
                        isDisableItemFront = it.isDisableItemFront,
                        isNailOff = true,
                    )
                }.orEmpty()
            )

            nailOptions.clear()
            nailOptions.addAll(
                data.nailOptions?.map {
                    NailOption(
                        itemId = it.id,
                        itemName = it.itemName,
                        itemSection = it.itemSection,
                        price = it.itemTaxedPrice,
                        quantityInputFormat = it.quantityInputFormat,
                        quantity = if (it.quantityInputFormat == NAIL_OPTION_ITEM_SWITCH_TYPE) NAIL_OPTION_REPAIR_QUANTITY else it.itemQuantity ?: 0,
                        isDisableItemFront = it.isDisableItemFront,
                        isNailOff = false,
                    )
                }.orEmpty()
            )
        }
    }

    override fun updateBooking(confirmBookingRequest: ConfirmBookingRequest) = bookingRepository.updateBooking(orderId, confirmBookingRequest)
        .bindCommonError(this)
        .bindLoading(this)

    /**
     * Returns the same fixed list built in init on every call.
     */
    override fun getNailsShape() = nailsShape

    override fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }
}
