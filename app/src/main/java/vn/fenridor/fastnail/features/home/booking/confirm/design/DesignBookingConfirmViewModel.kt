/*
 * Builds the price breakdown and total for a design booking confirmation screen, and passes
 * confirm, user, token and logout calls on to the repositories. setStoreType must run before
 * setNailOptions, because getOrderItemNail reads storeType to choose the design price.
 * setNailOptions clears and rebuilds priceAmounts and totalPrices, which getPriceAmounts and
 * getTotalPrices then return. makeOriginBookingData copies a BookingData into the single
 * originBookingData instance that this view model keeps.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import androidx.lifecycle.bindCommonError
import androidx.lifecycle.bindLoading
import javax.inject.Inject
import vn.fenridor.fastnail.arch.base.BaseViewModel
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.CouponType
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.OrderItem
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.data.repository.BookingRepository
import vn.fenridor.fastnail.data.repository.LocalRepository

class DesignBookingConfirmViewModel @Inject constructor(
    private val bookingRepository: BookingRepository,
    private val localRepository: LocalRepository
) : BaseViewModel(), DesignBookingConfirmVMContract {

    companion object {
        // nailオフ2種類の商品のアイテムタイプ
        private const val NAIL_OFF_ITEM_SWITCH_TYPE = 1
        /**
         * Added to the design price at LOCO and PLUS stores, unless the coupon is NEW_MEMBER.
         */
        private const val BONUS_PRICE_LOCO_PLUS = 1100
    }

    /**
     * Running sum of every charged line. Only setNailOptions resets it to 0.
     */
    private var totalPrices: Long = 0
    private var userData: UserData? = null
    private val originBookingData = BookingData()
    private val priceAmounts = mutableListOf<OrderItem>()
    /**
     * Stays -1 until setStoreType is called.
     */
    private var storeType: Int = -1

    /**
     * Errors go through bindCommonError. Unlike getUser, no loading state is bound.
     */
    override fun confirmBooking(confirmBookingRequest: ConfirmBookingRequest) =
        bookingRepository.confirmBooking(confirmBookingRequest).bindCommonError(this)

    /**
     * HandとFoot画面が１画面であるため、Hand,Footそれぞれの情報があります
     */
    override fun setNailOptions(
        hand: NailBookingData,
        foot: NailBookingData,
        isShowHandTitle: Boolean,
        isShowFootTitle: Boolean,
        designName: String
    ) {
        // Both reset steps are needed so that calling this again replaces the previous breakdown
        // instead of adding to it.
        totalPrices = 0
        priceAmounts.clear()
        if (isShowHandTitle) {
            // Title rows have price 0 and add nothing to the total. They only mark where a section
            // starts.
            priceAmounts.add(OrderItem(name = "", price = 0, isTitle = true, isHand = true))
        }
        // Hand is processed before foot, so the list runs: hand title, hand items, foot title,
        // foot items.
        getOrderItemNail(hand, designName)

        if (isShowFootTitle) {
            priceAmounts.add(OrderItem(name = "", price = 0, isTitle = true, isHand = false))
        }
        getOrderItemNail(foot, designName)
    }

    /**
     * Returns the live mutable list, so the next setNailOptions call changes what callers already
     * hold.
     */
    override fun getPriceAmounts(): List<OrderItem> {
        return priceAmounts
    }

    override fun getTotalPrices(): Long {
        return totalPrices
    }

    override fun getUser() =
        bookingRepository.getUser().bindCommonError(this).bindLoading(this)

    override fun getUserWithoutLoading() =
        bookingRepository.getUser().bindCommonError(this)

    override fun setStoreType(storeType: Int) {
        this.storeType = storeType
    }

    override fun getToken() = localRepository.getToken()

    /**
     * Appends one design line, then one line per nail off and one per option, to priceAmounts, and
     * adds each charge to totalPrices.
     */
    private fun getOrderItemNail(data: NailBookingData, designName: String) {
        var priceOption: Long

        // The design line is added only when nailData exists. Nail offs and options are processed
        // either way.
        if (data.nailData != null) {
            if ((storeType == StoreType.TYPE_LOCO.value
                || storeType == StoreType.TYPE_PLUS.value)
                && data.couponType != CouponType.NEW_MEMBER.type
            ) {
                // Example: a price of 5000 at a LOCO store without a new-member coupon gives 6100.
                // A null price gives 0, with no bonus added.
                priceOption = data.nailData?.price?.plus(BONUS_PRICE_LOCO_PLUS)?.toLong() ?: 0
            } else if (storeType == StoreType.TYPE_JUNIOR.value && (data.nailData?.price?.toLong() ?: 0) <= Constant.MAX_PRICE_JUNIOR) {
                priceOption = Constant.DEFAULT_PRICE_JUNIOR
            }
            else {
                priceOption = data.nailData?.price?.toLong() ?: 0
            }

            totalPrices += priceOption
            priceAmounts.add(
                OrderItem(
                    name = designName,
                    price = priceOption,
                    isOptionItem = false,
                    isDisplayFull = true,
                )
            )
        }

        // When quantity is above 0 the charge is price times quantity, for example 500 × 3 = 1500.
        // Otherwise the price is charged once. The displayed line keeps the unit price, not the
        // product.
        data.nailOffs.forEach { nailOff ->
            totalPrices += if (nailOff.quantity > 0) {
                (nailOff.price?.toLong() ?: 0) * nailOff.quantity
            } else {
                nailOff.price?.toLong() ?: 0
            }

            priceAmounts.add(
                OrderItem(
                    name = nailOff.itemName ?: "",
                    price = nailOff.price?.toLong() ?: 0,
                    amount = nailOff.quantity.toInt(),
                    isOptionItem = nailOff.quantity > 0,
                    isSwitchItem = nailOff.quantityInputFormat == NAIL_OFF_ITEM_SWITCH_TYPE,
                    isDisplayFull = true
                )
            )
        }

        // Options follow the same charging and display rules as nail offs, including the same
        // switch-type constant.
        data.nailOptions.forEach { nailOption ->
            totalPrices += if (nailOption.quantity > 0) {
                (nailOption.price?.toLong() ?: 0) * nailOption.quantity
            } else {
                nailOption.price?.toLong() ?: 0
            }

            priceAmounts.add(
                OrderItem(
                    name = nailOption.itemName ?: "",
                    price = nailOption.price?.toLong() ?: 0,
                    amount = nailOption.quantity.toInt(),
                    isOptionItem = nailOption.quantity > 0,
                    isSwitchItem = nailOption.quantityInputFormat == NAIL_OFF_ITEM_SWITCH_TYPE,
                    isDisplayFull = true
                )
            )
        }
    }

    override fun logout() = localRepository.logout()

    override fun getOriginBookingData(): BookingData {
        return originBookingData
    }

    /**
     * Lists are cleared and refilled, so originBookingData keeps its own list instances. Their
     * elements, and references such as nailData and store, are still shared with the source.
     */
    override fun makeOriginBookingData(bookingData: BookingData) {
        originBookingData.apply {
            handId = bookingData.handId
            footId = bookingData.footId
            areaId = bookingData.areaId
            store = bookingData.store
            date = bookingData.date
            time = bookingData.time
            handData.apply {
                nailData = bookingData.handData.nailData
                nailOffs.clear()
                nailOffs.addAll(bookingData.handData.nailOffs)
                nailOptions.clear()
                nailOptions.addAll(bookingData.handData.nailOptions)
                nailShape = bookingData.handData.nailShape
                nailLength = bookingData.handData.nailLength
                requestCaution = bookingData.handData.requestCaution
                nailService.clear()
                nailService.addAll(bookingData.handData.nailService)
            }
            footData.apply {
                nailData = bookingData.footData.nailData
                nailOffs.clear()
                nailOffs.addAll(bookingData.footData.nailOffs)
                nailOptions.clear()
                nailOptions.addAll(bookingData.footData.nailOptions)
                nailShape = bookingData.footData.nailShape
                nailLength = bookingData.footData.nailLength
                requestCaution = bookingData.footData.requestCaution
                nailService.clear()
                nailService.addAll(bookingData.footData.nailService)
            }
            // Inside apply this resolves to originBookingData's storeType, so the view model's own
            // storeType, used for pricing, is left unchanged.
            storeType = bookingData.storeType
            isStorePlus = bookingData.isStorePlus
            services.clear()
            services.addAll(bookingData.services)
            nailMaker = bookingData.nailMaker
            orderId = bookingData.orderId
        }
    }

    override fun setUserData(userData: UserData) {
        this.userData = userData
    }

    /**
     * Stays null until setUserData is called.
     */
    override fun getUserData() = userData

}
