/*
 * Shows one existing booking, loaded by order id, and lets the user change its design, nail spec,
 * options, nailist, date or account info. Edits happen in BookingChangeDataActivity and are sent
 * back to the server as a full update request. Loading runs in a chain: initViews stores the order
 * id in the view model, getRemoteBookingData fills in the user fields, combineBookingData pairs
 * the booking detail with the server clock, updateToBookingData writes it into the host
 * BookingActivity's shared bookingData, and refreshViews draws from that object. Lock flags set
 * during loading decide which change controls refreshViews shows. After a successful update, the
 * changed parts are merged back into the shared bookingData and BookingSuccessEvent is published.
 */
package vn.fenridor.fastnail.features.home.booking.booked

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.BookingSuccessEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.extentions.combineFlows
import vn.fenridor.fastnail.arch.extentions.formatAmount
import vn.fenridor.fastnail.arch.extentions.isRoot
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.showErrorAlert
import vn.fenridor.fastnail.arch.extentions.showTwoButtonDialog
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.utils.TimeUtils
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.BookingDetail
import vn.fenridor.fastnail.data.model.FootNailStyle
import vn.fenridor.fastnail.data.model.HandNailStyle
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.NailBookingRequest
import vn.fenridor.fastnail.data.model.NailData
import vn.fenridor.fastnail.data.model.NailMaker
import vn.fenridor.fastnail.data.model.NailSpecItem
import vn.fenridor.fastnail.data.model.Shop
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.databinding.FragmentBookingBookedDetailBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.images.ZoomImageActivity

/**
 * The booking state lives in the host BookingActivity's bookingData, not in this fragment. Every
 * access goes through a safe cast, so under any other host most handlers here do nothing.
 */
@AndroidEntryPoint
class BookingBookedDetailFragment : Hilt_BookingBookedDetailFragment(R.layout.fragment_booking_booked_detail) {

    /**
     * Argument keys used by newInstance and read back in initViews and btnChangeDate, plus
     * constants for reading server flags.
     */
    companion object {
        private const val KEY_ORDER_ID = "KEY_ORDER_ID"
        private const val KEY_IS_DIRECTLY_TO_BOOKING_DETAIL = "KEY_IS_DIRECTLY_TO_BOOKING_DETAIL"
        /**
         * The server's isCancel, isPaid and isAutoCancel fields count as set only when they equal
         * this value. Any other value, including null, counts as not set.
         */
        private const val API_FLAG_ON = 1

        /** MAX not allow selecting is a 2 specifications **/
        private const val NAIL_MAX_SIZE = 2
        /**
         * Create the fragment through this method so initViews can read the order id and the
         * direct-entry flag from its arguments.
         */
        fun newInstance(orderId: Long, isDirectlyToBookingDetail: Boolean) = BookingBookedDetailFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_ORDER_ID, orderId)
                putBoolean(KEY_IS_DIRECTLY_TO_BOOKING_DETAIL, isDirectlyToBookingDetail)
            }
        }
    }

    private val binding: FragmentBookingBookedDetailBinding by viewBinding(FragmentBookingBookedDetailBinding::bind)
    override val viewModel: BookingBookedDetailViewModel by viewModels()
    /**
     * Set to the nailist last drawn by refreshViews.
     */
    private var currentNailMaker: NailMaker? = null
    /**
     * True when the loaded booking has neither a hand nor a foot nail. In that case the single
     * nail entry is kept in the hand slot, change screens open with NailType.UN_KNOW,
     * updateBooking sends a single nail request, and changeNail writes results into the hand slot.
     * It is recomputed at the end of each updateToBookingData.
     */
    private var isBookingWithNoNailTypeAvailable = false
    /**
     * When true, onBack closes the whole activity instead of popping this fragment or publishing
     * DoneBookingEvent.
     */
    private var isDirectlyToBookingDetail = false

    /**
     * Reads the arguments before loading starts, because the view model needs the order id before
     * getRemoteBookingData asks for the booking detail.
     */
    override fun initViews() {
        super.initViews()

        // -1 is used only when there is no arguments Bundle at all. If the Bundle exists but lacks
        // the key, Bundle.getLong returns 0.
        viewModel.setOrderId((arguments?.getLong(KEY_ORDER_ID) ?: -1))
        isDirectlyToBookingDetail = arguments?.getBoolean(KEY_IS_DIRECTLY_TO_BOOKING_DETAIL) ?: false
        getRemoteBookingData()
    }

    /**
     * Left empty on purpose; all setup happens in initViews and initListeners.
     */
    override fun afterViewCreated() {}

    /**
     * Wires the header, the hand and foot panels and the change buttons. Each one either opens the
     * change screen through openChangeActivity or checks the server time first.
     */
    override fun initListeners() {
        super.initListeners()
        binding.apply {
            vHeader.onBack = {
                onBack()
            }

            // Cancelling first asks for the server timestamp. A successful result goes to
            // BookingBookedDetailCancelHandler, which holds a reference to this fragment, and an
            // error goes to handleOnApiError. The flow is tied to lifecycleScope, so it stops with
            // the fragment.
            btnCancel.onClick {
                viewModel.getCurrentTimeStamp()
                    .onError(onError = { serverError ->
                        handleOnApiError(serverError)
                    })
                    .onSuccess(BookingBookedDetailCancelHandler(this@BookingBookedDetailFragment))
                    .launchIn(lifecycleScope)
            }

            // A hand id of -1 means the booking has no hand design yet, so the no-design dialog is
            // shown instead of the design change screen. With no nail type at all, the dialog is
            // opened for UN_KNOW so the change screen does not assume a hand.
            vHand.onChangeDesign = {
                (activity as? BookingActivity)?.bookingData?.let { data ->
                    if (data.handId != -1L) {
                        openChangeActivity(BookingChangeDataActivity.Type.DESIGN.ordinal, NailType.HAND.value)
                    } else {
                        handleButtonNoDesign(if (isBookingWithNoNailTypeAvailable) NailType.UN_KNOW.value else NailType.HAND.value)
                    }
                }
            }

            // Uses UN_KNOW for a booking with no nail type, matching the rule that the single
            // untyped entry sits in the hand panel.
            vHand.onChangeNailSpec = {
                openChangeActivity(
                    BookingChangeDataActivity.Type.NAIL_SPEC.ordinal,
                    if (isBookingWithNoNailTypeAvailable) {
                        NailType.UN_KNOW.value
                    } else {
                        NailType.HAND.value
                    }
                )
            }

            vHand.onChangeOptions = {
                openChangeActivity(
                    BookingChangeDataActivity.Type.OPTION.ordinal,
                    if (isBookingWithNoNailTypeAvailable) {
                        NailType.UN_KNOW.value
                    } else {
                        NailType.HAND.value
                    }
                )
            }

            // A tap on a nail image without a URL is ignored. Otherwise the image opens in
            // ZoomImageActivity.
            vHand.onNailClicked = { url ->
                url?.let {
                    startActivity(
                        Intent(requireContext(), ZoomImageActivity::class.java)
                            .zoomImageExtras(url)
                    )
                }
            }

            // Same check as the hand panel, but a missing foot design always opens the dialog as
            // FOOT, because an untyped entry never lives in the foot slot.
            vFoot.onChangeDesign = {
                (activity as? BookingActivity)?.bookingData?.let { data ->
                    if (data.footId != -1L) {
                        openChangeActivity(BookingChangeDataActivity.Type.DESIGN.ordinal, NailType.FOOT.value)
                    } else {
                        handleButtonNoDesign(NailType.FOOT.value)
                    }
                }
            }

            // The foot panel always uses the FOOT type, since only the hand panel carries the
            // untyped entry.
            vFoot.onChangeNailSpec = {
                openChangeActivity(BookingChangeDataActivity.Type.NAIL_SPEC.ordinal, NailType.FOOT.value)

            }

            vFoot.onChangeOptions = {
                openChangeActivity(BookingChangeDataActivity.Type.OPTION.ordinal, NailType.FOOT.value)
            }

            vFoot.onNailClicked = { url ->
                url?.let {
                    startActivity(
                        Intent(requireContext(), ZoomImageActivity::class.java)
                            .zoomImageExtras(url)
                    )
                }
            }

            // The order id from the arguments is written into the shared bookingData before
            // anything else, so the date change screen receives it with the booking. The booking's
            // current date and time are then compared with the server clock. If the slot has
            // already passed, an error is shown instead of the change screen. If the server
            // returns no timestamp, the change screen opens.
            btnChangeDate.onClick {
                (activity as? BookingActivity)?.bookingData?.let { data ->
                    data.orderId = arguments?.getLong(KEY_ORDER_ID, -1) ?: -1
                    viewModel.getCurrentTimeStamp().onSuccess { timeStamp ->
                        if (timeStamp.currentTimestamp != null && TimeUtils.isInThePast(
                                "${data.date} ${data.time}",
                                "yyyy-MM-dd HH:mm:ss",
                                timeStamp.currentTimestamp
                            )
                        ) {
                            showErrorAlert(message = getString(R.string.fragment_booking_booked_detail_error_re_book_message))
                        } else {
                            openChangeActivity(BookingChangeDataActivity.Type.DATE.ordinal)
                        }
                    }.onError {
                        handleOnApiError(it)
                    }.launchIn(lifecycleScope)
                }
            }

            // Opens with the default nail type, UN_KNOW; the nailist choice does not depend on
            // hand or foot.
            btnChangeNailList.onClick {
                openChangeActivity(BookingChangeDataActivity.Type.NAIL_LIST.ordinal)
            }

            btnChangeAccountInfo.onClick {
                openChangeActivity(BookingChangeDataActivity.Type.ACCOUNT_INFO.ordinal)
            }
        }
    }

    /**
     * Does nothing unless the host is a BookingActivity. On direct entry the activity is finished.
     * If the activity is the root of its task, DoneBookingEvent is published. Otherwise this
     * fragment is popped.
     */
    override fun onBack() {
        super.onBack()
        if (activity is BookingActivity) {
            if (isDirectlyToBookingDetail) {
                activity?.finish()
            } else {
                if ((activity as? AppCompatActivity)?.isRoot() == true) {
                    EventBus.publish(DoneBookingEvent())
                } else {
                    (activity as? AppCompatActivity)?.popFragment()
                }
            }
        }
    }

    /**
     * Falls back to shop id -1 when the shared bookingData has no store yet.
     */
    override fun handleOnApiError(error: ErrorModel, isBack: Boolean) {
        val shopID = (activity as? BookingActivity)?.bookingData?.store?.id ?: -1

        /**
         * On a conflict error, offer to open the booking screen of the current store
         */
        if (error.errorCode == "409") {
            // The alert's button starts a fresh BookingActivity for the booking's store; other
            // error codes are handled by the base class.
            showErrorAlert(
                message = error.message.toString(),
                positiveButton = getString(R.string.go_to_store_detail),
                positiveButtonClicked = {
                    startActivity(Intent(requireContext(), BookingActivity::class.java).shopIdExtras(shopID))
                }
            )
        } else {
            super.handleOnApiError(error, isBack)
        }
        // This check runs for every error code, including 409, so a consulting-time error always
        // locks the change controls.
        if (error.isConsultingTime) {
            hideChangeButtons()
        }
        (activity as? BookingActivity)?.progressDialogStatus(false)
    }

    /**
     * The user request comes first. Booking detail and timestamp are requested only after it
     * succeeds, so a failed user request leaves the booking section unloaded.
     */
    internal fun getRemoteBookingData() {
        viewModel.getUser().onError { error ->
            handleOnApiError(error)
        }.onSuccess { user: UserData ->
            binding.apply {
                tvName.text = user.name
                tvPhone.text = user.phoneNumber
                tvMail.text = user.mail
            }
            combineBookingData()
        }.launchIn(lifecycleScope)
    }

    /**
     * These flags are set in combineBookingData and read by refreshViews to decide which change
     * controls are shown.
     */
    internal var isDisableChangeDate = false
    internal var isDisableChangeData = false
    /**
     * Locks the nail panels' change buttons and the cancel button. It depends only on the status
     * flags, not on the time.
     */
    private var isDisableChangeNailInfo = false

    /**
     * Waits for both the booking detail and the server timestamp. Nothing is drawn unless the
     * detail succeeded. A failed timestamp only makes the time checks run with a null timestamp.
     */
    private fun combineBookingData() {
        combineFlows(
            viewModel.getBookingDetail().onError({ error ->
                handleOnApiError(error)
            }, { error ->
                handleOnApiError(error)
            }),
            viewModel.getCurrentTimeStamp(),
            collectBlock = { bookingDetailRes, timeStampRes ->
                if (bookingDetailRes is FlowResult.Success) {
                    val response = bookingDetailRes.value
                    // Null when the timestamp request failed, in which case TimeUtils decides what
                    // a null clock means.
                    val timestamp = if (timeStampRes is FlowResult.Success) timeStampRes.value.currentTimestamp else null
                    // Blocks changes to the booking data when it is cancelled, paid or
                    // auto-cancelled, or when its time is already past by the server clock. A
                    // missing date is passed in as an empty string.
                    isDisableChangeData =
                        response.isCancel == API_FLAG_ON || response.isPaid == API_FLAG_ON || response.isAutoCancel == API_FLAG_ON || TimeUtils.isInThePast(
                            response.date ?: "",
                            "yyyy-MM-dd HH:mm:ss",
                            timestamp
                        )
                    isDisableChangeNailInfo =
                        response.isPaid == API_FLAG_ON || response.isCancel == API_FLAG_ON || response.isAutoCancel == API_FLAG_ON
                    // A date change is also locked when the booking is today or earlier by the
                    // server clock, on top of the data lock.
                    isDisableChangeDate = isDisableChangeData || TimeUtils.isTodayOrPast(
                        response.date ?: "", "yyyy-MM-dd HH:mm:ss", timestamp)
                    // The shared bookingData must be filled before refreshViews runs, because
                    // refreshViews draws only from it.
                    updateToBookingData(response)
                    refreshViews()
                }
            })
    }

    /**
     * Copies a BookingDetail response into the host's bookingData. refreshData is called first,
     * then every field is set from the response.
     */
    private fun updateToBookingData(response: BookingDetail) {
        response.shopType?.let {
            viewModel.setStoreType(it)
        }
        (activity as? BookingActivity)?.apply {
            response.orderType?.let {
                setTypeBooking(it)
            }
            bookingData.refreshData()
            bookingData.apply {
                // A missing shop type falls back to 1.
                storeType = response.shopType ?: 1
                response.nails?.let {
                    // The nails are sorted by hfSection. Only lists of exactly one or two entries
                    // are handled; an empty list or a longer one leaves the nail slots as they
                    // were after refreshData.
                    when (it.size) {
                        1 -> {
                            // One nail is placed by its section. A nail that is neither hand nor
                            // foot goes into the hand slot, without an hf_section, but only when
                            // neither slot is already filled.
                            if (it[0].hfSection == NailType.HAND.value) {
                                bookingData.handId = it[0].id ?: -1
                                bookingData.handData = viewModel.getNailBookingData(it[0])
                                // The shape is looked up by id among the view model's shapes,
                                // using 0 when the response has none. The last match wins. With no
                                // match, nailShape becomes null.
                                bookingData.handData?.nailShape = viewModel.getNailsShape()
                                    .findLast { shape -> shape.id == (it[0].nailShape ?: 0) }?.let { current ->
                                        NailData(current.id, getString(current.nameResources))
                                    }
                                bookingData.handData?.hf_section = it[0].hfSection
                            } else if (it[0].hfSection == NailType.FOOT.value) {
                                bookingData.footId = it[0].id ?: -1
                                bookingData.footData = viewModel.getNailBookingData(it[0])
                                bookingData.footData?.nailShape = viewModel.getNailsShape()
                                    .findLast { shape -> shape.id == (it[0].nailShape ?: 0) }?.let { current ->
                                        NailData(current.id, getString(current.nameResources))
                                    }
                                bookingData.footData?.hf_section = it[0].hfSection
                            } else if (!bookingData.isContainHand() && !bookingData.isContainFoot()) {
                                bookingData.handId = it[0].id ?: -1
                                bookingData.handData = viewModel.getNailBookingData(it[0])
                                bookingData.handData?.nailShape = viewModel.getNailsShape()
                                    .findLast { shape -> shape.id == (it[0].nailShape ?: 0) }?.let { current ->
                                        NailData(current.id, getString(current.nameResources))
                                    }
                            }
                        }
                        // With two nails, every entry that is not HAND goes to the foot slot, and
                        // hf_section is forced to match the slot. Two entries of the same section
                        // therefore overwrite each other.
                        2 -> {
                            it.forEach { book ->
                                if (book.hfSection == NailType.HAND.value) {
                                    bookingData.handId = book.id ?: -1
                                    bookingData.handData = viewModel.getNailBookingData(book)
                                    bookingData.handData?.nailShape = viewModel.getNailsShape()
                                        .findLast { shape -> shape.id == (book.nailShape ?: 0) }?.let { current ->
                                            NailData(current.id, getString(current.nameResources))
                                        }
                                    bookingData.handData?.hf_section = NailType.HAND.value
                                } else {
                                    bookingData.footId = book.id ?: -1
                                    bookingData.footData = viewModel.getNailBookingData(book)
                                    bookingData.footData?.nailShape = viewModel.getNailsShape()
                                        .findLast { shape -> shape.id == (book.nailShape ?: 0) }?.let { current ->
                                            NailData(current.id, getString(current.nameResources))
                                        }
                                    bookingData.footData?.hf_section = NailType.FOOT.value
                                }
                            }
                        }
                    }
                }

                // The single response timestamp is split into the date and time fields that other
                // screens join back together as "date time".
                date = TimeUtils.convert(response.date ?: "", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

                time = TimeUtils.convert(response.date ?: "", "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")

                // Only the first nailist is kept; an empty or missing list gives null.
                nailMaker = response.nailists?.let { if (it.isNotEmpty()) response.nailists[0] else null }

                prefectureId = response.prefecture_id ?: -1

                // A Shop is built only when there is none yet. Otherwise only its id and name are
                // replaced, and its other fields stay as they were.
                if (bookingData.store == null) {
                    bookingData.store = Shop(
                        response.shopId ?: 0,
                        response.shopName ?: "",
                        response.prefecture_id,
                        (response.shopType ?: -1).toInt()
                    )
                } else {
                    bookingData.store?.id = response.shopId ?: 0
                    bookingData.store?.name = response.shopName ?: ""
                }

                // Services are replaced, not merged, so codes left over from an earlier load do
                // not carry over.
                bookingData.services.clear()
                bookingData.services.addAll(response.services ?: ArrayList())
                // Evaluated after the nail slots are filled, so it reflects this response.
                isBookingWithNoNailTypeAvailable = !bookingData.isContainHand() && !bookingData.isContainFoot()
            }
        }
    }

    /**
     * Draws the screen from the shared bookingData. handleServiceData runs first so each panel's
     * nailService list matches the current service codes before the panels draw it.
     */
    internal fun refreshViews() {
        handleServiceData()
        (activity as? BookingActivity)?.bookingData?.let {
            viewModel.setStoreType(it.storeType)
            binding.apply {
                tvDate.text = TimeUtils.convert(
                    "${it.date} ${it.time}",
                    "yyyy-MM-dd HH:mm",
                    "yyyy\u5e74M\u6708d\u65e5\uff08E\uff09H:mm"
                )
                tvStoreName.text = it.store?.name ?: ""
                // The nailist section and its related views appear only for TYPE_PLUS stores.
                ctNailList.makeVisible(it.storeType == StoreType.TYPE_PLUS.value)
                // The hand panel is also shown for an untyped booking, because that entry is
                // stored in the hand slot.
                vHand.makeVisible(it.isContainHand() || isBookingWithNoNailTypeAvailable)
                vFoot.makeVisible(it.isContainFoot())
                // The divider above the foot panel appears only when both panels are shown.
                vFootTopLine.makeVisible(it.isHandAndFoot())
                vHand.setData(
                    data = it.handData,
                    storeType = it.storeType,
                    isHand = true,
                    isShowTitle = it.isHandAndFoot(),
                    services = it.services
                )
                vFoot.setData(
                    data = it.footData,
                    storeType = it.storeType,
                    isHand = false,
                    isShowTitle = it.isHandAndFoot(),
                    services = it.services
                )

                val visiblePlusUI = it.storeType == StoreType.TYPE_PLUS.value
                vLineNailList.makeVisible(visiblePlusUI)
                tvNailListTitle.makeVisible(visiblePlusUI)
                tvNailListName.makeVisible(visiblePlusUI)
                currentNailMaker = it.nailMaker

                // With no nailist chosen, a default name string is shown.
                if (visiblePlusUI) {
                    tvNailListName.text =
                        it.nailMaker?.name ?: getString(R.string.default_nail_list_name)
                }
            }.also { _ ->
                viewModel.setNailOptions(
                    it.handData,
                    it.footData,
                    isShowHandTitleOrderList(),
                    isShowFootTitleOrderList(),
                    getString(R.string.fragment_booking_detail_design_detail_title)
                )

                // setNailOptions is called just before this, so the price list and the total are
                // read after the view model has received the current hand and foot data.
                binding.vOrderList.apply {
                    setHasPrice(true)
                    setData(viewModel.getPriceAmounts())
                }
                binding.tvTotalPrice.text = getString(
                    R.string.text_money,
                    (viewModel.getTotalPrices()).formatAmount()
                )
                // A change control is available only while consulting time has not finished and
                // the matching lock flag is off. The date button uses the date lock, the nailist
                // button uses the data lock, and the nail panels and cancel button use the nail
                // info lock.
                binding.vHand.isChangeButtonVisible(!viewModel.isFinishConsultingTime() && !isDisableChangeNailInfo)
                binding.vFoot.isChangeButtonVisible(!viewModel.isFinishConsultingTime() && !isDisableChangeNailInfo)
                binding.btnCancel.setDisable(viewModel.isFinishConsultingTime() || isDisableChangeNailInfo)
                binding.btnChangeDate.makeVisible(!viewModel.isFinishConsultingTime() && !isDisableChangeDate)
                binding.btnChangeNailList.makeVisible(!viewModel.isFinishConsultingTime() && !isDisableChangeData)
            }
        }
    }

    /**
     * Forces off the same controls that refreshViews gates, regardless of the lock flags. It is
     * used when the server reports consulting time.
     */
    private fun hideChangeButtons() {
        binding.apply {
            vHand.isChangeButtonVisible(false)
            vFoot.isChangeButtonVisible(false)
            btnCancel.setDisable(true)
            btnChangeDate.makeVisible(false)
            btnChangeNailList.makeVisible(false)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, which the Activity Result API requires. Only RESULT_OK results are handled, and
     * each is dispatched by its change type. Design, nail spec and date results must first pass
     * checkPriceJunior. Options and nailist results are sent directly. Account info sends the
     * shared bookingData, because no BookingData parcel is read back for that type.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing type reads as -1 and matches no branch, so the result is ignored.
                when (result.data?.getIntExtra(BookingChangeDataActivity.KEY_CHANGE_TYPE, -1)) {
                    BookingChangeDataActivity.Type.DESIGN.ordinal -> {
                        result.data?.getParcelableExtra<BookingData>(BookingChangeDataActivity.KEY_CHANGE_DESIGN)?.let {
                                if (checkPriceJunior(it)) {
                                    updateBooking(it, BookingChangeDataActivity.Type.DESIGN.ordinal)
                                } else {
                                    // The price check has already shown its alert, so the edited
                                    // data is dropped without sending anything.
                                    return@registerForActivityResult
                                }
                            }
                    }
                    BookingChangeDataActivity.Type.NAIL_SPEC.ordinal -> {
                        result.data?.getParcelableExtra<BookingData>(BookingChangeDataActivity.KEY_CHANGE_NAIL_SPEC)?.let {
                                if (checkPriceJunior(it)) {
                                    updateBooking(it, BookingChangeDataActivity.Type.NAIL_SPEC.ordinal)
                                } else {
                                    return@registerForActivityResult
                                }
                            }
                    }
                    BookingChangeDataActivity.Type.OPTION.ordinal -> {
                        result.data?.getParcelableExtra<BookingData>(BookingChangeDataActivity.KEY_CHANGE_OPTION)?.let {
                                updateBooking(it, BookingChangeDataActivity.Type.OPTION.ordinal)
                            }
                    }
                    BookingChangeDataActivity.Type.NAIL_LIST.ordinal -> {
                        result.data?.getParcelableExtra<BookingData>(BookingChangeDataActivity.KEY_CHANGE_NAIL_LIST)?.let {
                                updateBooking(it, BookingChangeDataActivity.Type.NAIL_LIST.ordinal)
                            }
                    }
                    BookingChangeDataActivity.Type.DATE.ordinal -> {
                        result.data?.getParcelableExtra<BookingData>(BookingChangeDataActivity.KEY_CHANGE_DATE)?.let {
                                if (checkPriceJunior(it)) {
                                    updateBooking(it, BookingChangeDataActivity.Type.DATE.ordinal)
                                } else {
                                    return@registerForActivityResult
                                }
                            }
                    }
                    BookingChangeDataActivity.Type.ACCOUNT_INFO.ordinal -> {
                        (activity as? BookingActivity)?.bookingData?.let {
                            updateBooking(it, BookingChangeDataActivity.Type.ACCOUNT_INFO.ordinal)
                        }
                    }
                }
            }
        }

    /**
     * The shared bookingData goes to the change screen together with the change type and nail
     * type. The edited copy returns through resultLauncher. Date, nailist and account info changes
     * use the default UN_KNOW nail type.
     */
    internal fun openChangeActivity(type: Int, nailType: Int? = NailType.UN_KNOW.value) {
        val intent = Intent(context, BookingChangeDataActivity::class.java)
        intent.putExtra(BookingChangeDataActivity.KEY_CHANGE_TYPE, type)
        intent.putExtra(BookingChangeDataActivity.KEY_CHANGE_BOOKING_DATA, (activity as? BookingActivity)?.bookingData)
        intent.putExtra(BookingChangeDataActivity.KEY_NAIL_TYPE, nailType)

        resultLauncher.launch(intent)
    }

    /**
     * Builds a full ConfirmBookingRequest from the given data, not only the changed part, so every
     * field of the booking is sent on each change.
     */
    private fun updateBooking(data: BookingData, type: Int) {
        val date = "${data.date} ${data.time}"
        // A missing booking type is sent as 0, and a missing store as shop id -1.
        val orderType = (activity as? BookingActivity)?.bookingType ?: 0
        val shopId = data.store?.id ?: -1
        val bookingDetail = mutableListOf<NailBookingRequest>()

        /**
         * Without an available nail type a single request is sent,
         * using the hand id if present, otherwise the foot id.
         */
        val isContainHandNail = data.isContainHand() || data.handId != -1L
        val isContainFootNail = data.isContainFoot() || data.footId != -1L
        // In this case every field of the single request comes from handData, even when the foot
        // id was chosen. The id is null when neither id is known.
        if (isBookingWithNoNailTypeAvailable) {
            val hfSection = if (isContainHandNail) {
                data.handId
            } else if (isContainFootNail) {
                data.footId
            } else {
                null
            }
            bookingDetail.add(
                NailBookingRequest(
                    id = hfSection,
                    nailLength = data.handData?.nailLength?.id ?: 0,
                    nailShape = data.handData?.nailShape?.id ?: 0,
                    requestCaution = data.handData?.requestCaution ?: "",
                    nailOffs = data.handData?.nailOffs ?: arrayListOf(),
                    nailOptions = data.handData?.nailOptions ?: arrayListOf(),
                )
            )
        } else {
            if (isContainHandNail) {
                bookingDetail.add(
                    NailBookingRequest(
                        id = if (data.handId == -1L) null else data.handId,
                        nailLength = data.handData?.nailLength?.id ?: 0,
                        nailShape = data.handData?.nailShape?.id ?: 0,
                        requestCaution = data.handData?.requestCaution ?: "",
                        nailOffs = data.handData?.nailOffs ?: arrayListOf(),
                        nailOptions = data.handData?.nailOptions ?: arrayListOf(),
                    )
                )
            }
            if (isContainFootNail) {
                bookingDetail.add(
                    NailBookingRequest(
                        id = if (data.footId == -1L) null else data.footId,
                        nailLength = data.footData?.nailLength?.id ?: 0,
                        nailShape = data.footData?.nailShape?.id ?: 0,
                        requestCaution = data.footData?.requestCaution ?: "",
                        nailOffs = data.footData?.nailOffs ?: arrayListOf(),
                        nailOptions = data.footData?.nailOptions ?: arrayListOf(),
                    )
                )
            }
        }
        // With no nailist chosen, 0 is sent.
        val nailMaker = data.nailMaker?.id ?: 0
        val services = data.services

        // call api update:
        val confirmBookingRequest = ConfirmBookingRequest(
            reservationDate = date,
            orderedMethodType = orderType,
            shopId = shopId,
            nails = bookingDetail,
            nailistId = nailMaker,
            services = services
        )

        // On success, an alert is shown whose button calls onBack. The changed part is then merged
        // into the shared bookingData by change type. Account info is not merged, because it was
        // sent from the shared bookingData itself. BookingSuccessEvent is published last. Errors
        // go to handleOnApiError.
        viewModel.updateBooking(confirmBookingRequest).onSuccess {
            showErrorAlert(
                message = getString(R.string.fragment_booking_booked_detail_success_message),
                positiveButtonClicked = {
                    onBack()
                }
            )
            when (type) {
                BookingChangeDataActivity.Type.DESIGN.ordinal -> {
                    changeNail(data)
                }
                BookingChangeDataActivity.Type.NAIL_SPEC.ordinal -> {
                    changeNail(data)
                }
                BookingChangeDataActivity.Type.OPTION.ordinal -> {
                    changeOption(data)
                }
                BookingChangeDataActivity.Type.NAIL_LIST.ordinal -> {
                    changeNailList(data)
                }
                BookingChangeDataActivity.Type.DATE.ordinal -> {
                    changeDate(data)
                }
            }

            EventBus.publish(BookingSuccessEvent())
        }.onError { error ->
            // handle error
            handleOnApiError(error)
        }.launchIn(lifecycleScope)
    }

    /**
     * The date change screen may also change store, store type and nailist, so all five fields are
     * copied together.
     */
    private fun changeDate(bookingData: BookingData) {
        (activity as? BookingActivity)?.bookingData?.apply {
            this.date = bookingData.date
            this.time = bookingData.time
            this.store = bookingData.store
            this.storeType = bookingData.storeType
            this.nailMaker = bookingData.nailMaker
        }
    }

    /**
     * For an untyped booking, the result is stored in the hand slot: the foot id and data are used
     * when present, otherwise the hand ones. Services are replaced in every case, since a design
     * or spec change can change them.
     */
    private fun changeNail(bookingData: BookingData) {
        (activity as? BookingActivity)?.bookingData?.apply {
            if (isBookingWithNoNailTypeAvailable) {
                if (bookingData.footId != -1L) {
                    this.handId = bookingData.footId
                    this.handData = bookingData.footData
                } else {
                    this.handId = bookingData.handId
                    this.handData = bookingData.handData
                }
            } else {
                this.handId = bookingData.handId
                this.handData = bookingData.handData
                this.footId = bookingData.footId
                this.footData = bookingData.footData
            }
            this.services.clear()
            this.services.addAll(bookingData.services)
        }
    }

    /**
     * Only the contents of the existing option lists are replaced. If the shared bookingData has
     * no data for a slot, that slot gets no options.
     */
    private fun changeOption(bookingData: BookingData) {
        (activity as? BookingActivity)?.bookingData?.apply {
            handData?.nailOptions?.clear()
            handData?.nailOptions?.addAll(bookingData.handData?.nailOptions ?: mutableListOf())
            footData?.nailOptions?.clear()
            footData?.nailOptions?.addAll(bookingData.footData?.nailOptions ?: mutableListOf())
        }
    }

    private fun changeNailList(bookingData: BookingData) {
        (activity as? BookingActivity)?.bookingData?.apply {
            this.nailMaker = bookingData.nailMaker
        }
    }

    /**
     * Resets both slots to id -1 with a fresh, empty NailBookingData.
     */
    private fun clearNailData() {
        (activity as? BookingActivity)?.bookingData?.apply {
            handId = -1
            footId = -1
            handData = NailBookingData()
            footData = NailBookingData()
        }
    }

    /**
     * Rebuilds each slot's nailService list from the service codes. For example, a code equal to
     * HAND_NAIL_OFF.value adds one hand item titled with that style's string. Codes outside the
     * four hand and foot styles are skipped, and a missing slot gets no items.
     */
    private fun handleServiceData() {
        (activity as? BookingActivity)?.bookingData?.apply {
            handData?.nailService?.clear()
            footData?.nailService?.clear()
            services.forEach {
                when (it.toInt()) {
                    HandNailStyle.HAND_NAIL_OFF.value -> {
                        handData?.nailService?.add(NailSpecItem(getString(HandNailStyle.HAND_NAIL_OFF.title)))
                    }
                    HandNailStyle.HAND_NAIL_CARE.value -> {
                        handData?.nailService?.add(NailSpecItem(getString(HandNailStyle.HAND_NAIL_CARE.title)))
                    }
                    FootNailStyle.FOOT_NAIL_OFF.value -> {
                        footData?.nailService?.add(NailSpecItem(getString(FootNailStyle.FOOT_NAIL_OFF.title)))
                    }
                    FootNailStyle.FOOT_NAIL_CARE.value -> {
                        footData?.nailService?.add(NailSpecItem(getString(FootNailStyle.FOOT_NAIL_CARE.title)))
                    }
                }
            }
        }
    }

    /**
     * Handle notification of missing artwork
     */
    private fun handleButtonNoDesign(type: Int) {
        // Both buttons close the dialog and then open the change screen for the same nail type.
        // The first opens the DESIGN type and the second opens DESIGN_FAVORITE.
        showTwoButtonDialog(
            title = getString(R.string.fragment_design_booking_confirm_dialog_no_design_title),
            buttonOne = getString(R.string.fragment_design_booking_confirm_dialog_no_design_btn_one),
            buttonTwo = getString(R.string.fragment_design_booking_confirm_dialog_no_design_btn_two),
            onClickBtnOne = {
                it.dismiss()
                openChangeActivity(BookingChangeDataActivity.Type.DESIGN.ordinal, type)
            },
            onClickBtnTwo = {
                it.dismiss()
                openChangeActivity(BookingChangeDataActivity.Type.DESIGN_FAVORITE.ordinal, type)
            }
        )
    }

    /**
     * Returns true when there is no host booking or no hand data. Otherwise the title shows only
     * for a hand-and-foot booking whose hand has a design, an off or an option. For example, hand
     * plus foot with only a hand option gives true, and a hand-only booking gives false.
     */
    private fun isShowHandTitleOrderList(): Boolean {
        (activity as? BookingActivity)?.bookingData?.let {
            it.handData?.let { data ->
                val isEmpty = data.nailData == null && data.nailOffs.isEmpty() && data.nailOptions.isEmpty()
                return it.isHandAndFoot() && !isEmpty
            }
        }

        return true
    }

    /**
     * Same rule as the hand version, applied to the foot slot.
     */
    private fun isShowFootTitleOrderList(): Boolean {
        (activity as? BookingActivity)?.bookingData?.let {
            it.footData?.let { data ->
                val isEmpty = data.nailData == null && data.nailOffs.isEmpty() && data.nailOptions.isEmpty()
                return it.isHandAndFoot() && !isEmpty
            }
        }

        return true
    }



    /**
     * Only TYPE_JUNIOR stores are checked. If the hand or the foot design price is above
     * Constant.MAX_PRICE_JUNIOR, an alert is shown and false is returned. A missing price counts
     * as 0. For example, a foot design one above the limit fails even when the hand design is
     * within it. Every other store type passes.
     */
    private fun checkPriceJunior(bookingData: BookingData): Boolean {
        if (bookingData.storeType == StoreType.TYPE_JUNIOR.value) {
            return if ((bookingData.handData?.nailData?.price?.toLong() ?: 0L) > Constant.MAX_PRICE_JUNIOR ||
                (bookingData.footData?.nailData?.price?.toLong() ?: 0L) > Constant.MAX_PRICE_JUNIOR
            ) {
                showErrorAlert(message = getString(R.string.message_a010))
                false
            } else {
                true
            }
        }

        return true
    }
}
