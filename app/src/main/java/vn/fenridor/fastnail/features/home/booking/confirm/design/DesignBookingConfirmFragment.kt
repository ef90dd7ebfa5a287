/*
 * Shows the booking held by the hosting BookingActivity for final confirmation: date, store, hand
 * and foot designs, nail list, user contact details and a priced order list with a total. Each
 * change button opens BookingChangeDataActivity with the current booking. The returned BookingData
 * is copied into the activity's mutable bookingData, and initData redraws the screen from it. That
 * bookingData is the shared state, and every method here reads or mutates it in place. Submitting
 * passes a guest check and a junior-store price cap, builds a ConfirmBookingRequest, and runs the
 * booking call together with a user reload before opening the done screen.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import io.repro.android.Repro
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent
import vn.fenridor.fastnail.arch.constant.Constant
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.combineFlows
import vn.fenridor.fastnail.arch.extentions.formatAmount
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
import vn.fenridor.fastnail.data.model.BookingDetailData
import vn.fenridor.fastnail.data.model.FootNailStyle
import vn.fenridor.fastnail.data.model.HandNailStyle
import vn.fenridor.fastnail.data.model.NailBookingRequest
import vn.fenridor.fastnail.data.model.NailSpecItem
import vn.fenridor.fastnail.data.model.StoreType
import vn.fenridor.fastnail.data.model.UserData
import vn.fenridor.fastnail.data.network.request.ConfirmBookingRequest
import vn.fenridor.fastnail.databinding.FragmentDesignBookingConfirmBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity.Type
import vn.fenridor.fastnail.features.home.images.ZoomImageActivity
import vn.fenridor.fastnail.features.welcome.WelcomeActivity

/**
 * Hilt injects this fragment, so it must be attached to an activity that Hilt can also inject.
 */
@AndroidEntryPoint
class DesignBookingConfirmFragment : Hilt_DesignBookingConfirmFragment(R.layout.fragment_design_booking_confirm) {

    companion object {
        /**
         * Bundle key under which newInstance stores the optional BookingDetailData argument.
         */
        private const val KEY_BOOKING_DATA = "key_booking_data"
        /**
         * Event name passed to Repro.track in confirmBooking when the user reload succeeds.
         */
        private const val KEY_REPRO_TRACKING = "予約するをタップした"
        /**
         * A null bookingData is allowed; the bundle then holds a null parcelable under the key.
         */
        fun newInstance(bookingData: BookingDetailData? = null): DesignBookingConfirmFragment {
            return DesignBookingConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_BOOKING_DATA, bookingData)
                }
            }
        }
    }

    /**
     * The binding is valid only while the fragment's view exists, so it is touched only from view
     * callbacks and result handlers.
     */
    private val binding by viewBinding(FragmentDesignBookingConfirmBinding::bind)

    /**
     * This view model is scoped to this fragment and holds the original booking snapshot that
     * onBack restores.
     */
    override val viewModel: DesignBookingConfirmViewModel by viewModels()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val resultLauncherChangeDataActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // This is the same type value that openChangeActivity put in the intent. A missing
                // extra yields -1, which matches no branch, but initData below still runs.
                when (it.data?.getIntExtra(
                    "KEY_CHANGE_TYPE", -1
                )) {
                    // Each data branch reads a BookingData under its own key. If that extra is
                    // absent, nothing is copied and the screen is only redrawn.
                    Type.DATE.ordinal -> {
                        it.data?.getParcelableExtra<BookingData>(
                            "KEY_CHANGE_DATE"
                        )?.let { data ->
                            changeDate(data)
                        }
                    }
                    Type.STORE.ordinal -> {
                        it.data?.getParcelableExtra<BookingData>(
                            "KEY_CHANGE_STORE"
                        )?.let { data ->
                            changeStore(data)
                        }
                    }
                    Type.DESIGN.ordinal -> {
                        it.data?.getParcelableExtra<BookingData>(
                            "KEY_CHANGE_DESIGN"
                        )?.let { data ->
                            changeNailDesign(data)
                        }
                    }
                    Type.NAIL_SPEC.ordinal -> {
                        it.data?.getParcelableExtra<BookingData>(
                            "KEY_CHANGE_NAIL_SPEC"
                        )?.let { data ->
                            changeNailSpec(data)
                        }
                    }
                    Type.OPTION.ordinal -> {
                        it.data?.getParcelableExtra<BookingData>(
                            "KEY_CHANGE_OPTION"
                        )?.let { data ->
                            changeOption(data)
                        }
                    }
                    Type.NAIL_LIST.ordinal -> {
                        it.data?.getParcelableExtra<BookingData>(
                            "KEY_CHANGE_NAIL_LIST"
                        )?.let { data ->
                            changeNailList(data)
                        }
                    }
                    // Account edits return no payload, so the user is fetched again from the
                    // server.
                    Type.ACCOUNT_INFO.ordinal -> {
                        getUser()
                    }
                    Type.DESIGN_FAVORITE.ordinal -> {
                        handleUnAuthError()
                    }
                }
                // Redraws after every OK result, which also re-runs handleServiceData on the
                // updated booking.
                initData()
            }
        }

    /**
     * An OK result means the user signed in again, so the profile is reloaded; any other result
     * ends the booking flow through DoneBookingEvent.
     */
    private val resultLauncherWelcomeActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                getUser()
            } else {
                EventBus.publish(DoneBookingEvent())
            }
        }

    override fun afterViewCreated() {
        // A blank token means a guest, so the user section and its divider stay hidden and no user
        // request is made.
        if (viewModel.getToken().isNotBlank()) {
            getUser()
        } else {
            binding.clUser.makeVisible(false)
            binding.viewUserTopLine.makeVisible(false)
        }
    }

    override fun initViews() {
        super.initViews()
        // The first render happens here, from whatever bookingData the activity already holds.
        initData()
    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            btnSubmit.onClick {
                // Submission always goes through the guest-user check before any request is built.
                checkUserLogin()
            }
            vHeader.onBack = {
                onBack()
            }
            btnChangeDate.onClick {
                openChangeActivity(Type.DATE.ordinal)
            }
            btnChangeStore.onClick {
                openChangeActivity(Type.STORE.ordinal)
            }
            btnChangeNailList.onClick {
                openChangeActivity(Type.NAIL_LIST.ordinal)
            }
            btnCancel.onClick {
                // Asks for confirmation first; only the confirming action publishes
                // DoneBookingEvent.
                showErrorAlert(
                    message = getString(R.string.message_7),
                    negativeButton = getString(R.string.cancel)
                ) {
                    EventBus.publish(DoneBookingEvent())
                }
            }

            vHand.apply {
                onChangeDesign = {
                    (activity as? BookingActivity)?.apply {
                        bookingData?.let {
                            // A handId of -1L means no hand design is chosen, so a dialog offers
                            // picking one or choosing a favorite instead of opening the design
                            // editor.
                            if (it.handId != -1L) {
                                openChangeActivity(Type.DESIGN.ordinal, NailType.HAND.value)
                            } else {
                                handleButtonNoDesign(NailType.HAND.value)
                            }
                        }
                    }
                }

                onChangeNailSpec = {
                    openChangeActivity(Type.NAIL_SPEC.ordinal, NailType.HAND.value)
                }

                onChangeOptions = {
                    openChangeActivity(Type.OPTION.ordinal, NailType.HAND.value)
                }

                onNailClicked = {
                    if (it != null) {
                        val intent = Intent(requireContext(), ZoomImageActivity::class.java)
                        intent.putExtra(ZoomImageActivity.KEY_IMAGE, it)
                        startActivity(intent, null)
                    }
                }
            }

            vFoot.apply {
                onChangeDesign = {
                    (activity as? BookingActivity)?.apply {
                        bookingData?.let {
                            // Same rule as the hand view: a footId of -1L routes to the no-design
                            // dialog.
                            if (it.footId != -1L) {
                                openChangeActivity(Type.DESIGN.ordinal, NailType.FOOT.value)
                            } else {
                                handleButtonNoDesign(NailType.FOOT.value)
                            }
                        }
                    }
                }

                onChangeNailSpec = {
                    openChangeActivity(Type.NAIL_SPEC.ordinal, NailType.FOOT.value)
                }

                onChangeOptions = {
                    openChangeActivity(Type.OPTION.ordinal, NailType.FOOT.value)
                }

                onNailClicked = {
                    if (it != null) {
                        val intent = Intent(requireContext(), ZoomImageActivity::class.java)
                        intent.putExtra(ZoomImageActivity.KEY_IMAGE, it)
                        startActivity(intent, null)
                    }
                }
            }

            btnChangeAccountInfo.onClick {
                openChangeActivity(Type.ACCOUNT_INFO.ordinal)
            }
        }
    }

    override fun onBack() {
        super.onBack()
        // The dialog appears after super.onBack. Only its confirming action restores the booking
        // and leaves the screen.
        showErrorAlert(
            message = getString(R.string.message_17),
            negativeButton = getString(R.string.cancel)
        ) {
            (activity as? BookingActivity)?.apply {
                // The original booking is reverted before popping, so the previous fragment sees
                // the data as it was before edits on this screen.
                revertData(viewModel.getOriginBookingData())
                popFragment()
            }
        }
    }

    private fun initDataUser(data: UserData) {
        // The user is kept in the view model as well as shown in the name, phone and mail fields.
        viewModel.setUserData(data)
        binding.apply {
            tvName.text = data.name
            tvPhone.text = data.phoneNumber
            tvMail.text = data.mail
        }
    }

    /**
     * Does nothing if the host is not a BookingActivity or bookingData is null.
     */
    private fun initData() {
        (activity as? BookingActivity)?.apply {
            bookingData?.let { data ->
                viewModel.makeOriginBookingData(data)

                // Must run before the hand and foot views get their data, because it rebuilds the
                // nailService lists inside handData and footData.
                handleServiceData()

                viewModel.setStoreType(data.storeType)

                binding.apply {
                    // Joins date and time with a space, parses it as yyyy-MM-dd HH:mm and
                    // re-formats it as year, month, day, weekday and time in the Japanese layout.
                    tvDate.text = TimeUtils.convert(
                        "${data.date} ${data.time}",
                        "yyyy-MM-dd HH:mm",
                        "yyyy年M月d日（E）H:mm"
                    )
                    tvStoreName.text = data.store?.name ?: ""
                    // The nail list row and its divider appear only for TYPE_PLUS stores.
                    ctNailList.makeVisible(data.storeType == StoreType.TYPE_PLUS.value)
                    vFoot.makeVisible(data.isContainFoot())
                    // The divider between the sections appears only when both hand and foot are
                    // booked, and so do the section titles passed to setData below.
                    vFootTopLine.makeVisible(data.isHandAndFoot())
                    vHand.makeVisible(data.isContainHand())
                    vFoot.setData(
                        data.footData,
                        data.storeType,
                        isHand = false,
                        isShowTitle = data.isHandAndFoot(),
                        services = data.services
                    )
                    vHand.setData(
                        data.handData,
                        data.storeType,
                        isHand = true,
                        isShowTitle = data.isHandAndFoot(),
                        services = data.services
                    )
                    vLineNailList.makeVisible(data.storeType == StoreType.TYPE_PLUS.value)
                    if (data.storeType == StoreType.TYPE_PLUS.value) {
                        // A TYPE_PLUS booking without a chosen nail maker shows the default nail
                        // list name.
                        tvNailListName.text = data.nailMaker?.name
                            ?: getString(R.string.default_nail_list_name)
                    }

                    // The view model builds the price lines. The two flags decide whether the hand
                    // and foot groups get headers in the order list.
                    viewModel.setNailOptions(
                        data.handData, data.footData, isShowHandTitleOrderList(), isShowFootTitleOrderList(),
                        getString(R.string.fragment_booking_detail_design_detail_title)
                    )

                    vOrderList.setHasPrice(true)
                    vOrderList.setData(viewModel.getPriceAmounts())
                    // The total comes from the same view model state, so it always follows
                    // setNailOptions.
                    tvTotalPrice.text =
                        getString(R.string.text_money, viewModel.getTotalPrices().formatAmount())
                }
            }
        }
    }

    // Adds the gel nail service for each chosen design and rebuilds the off/care service items
    private fun handleServiceData() {
        (activity as? BookingActivity)?.apply {
            // Adds the gel nail service only when a design id is set and the value is not yet
            // present. Because initData runs after every change, the contains check keeps repeat
            // runs from adding duplicates.
            bookingData?.let { data ->
                if (data.handId != -1L && !data.services.contains(
                        HandNailStyle.HAND_GEL_NAIL.value
                    )
                ) {
                    data.services.add(HandNailStyle.HAND_GEL_NAIL.value)
                }
                if (data.footId != -1L && !data.services.contains(
                        FootNailStyle.FOOT_GEL_NAIL.value
                    )
                ) {
                    data.services.add(FootNailStyle.FOOT_GEL_NAIL.value)
                }

                // The service items are cleared and rebuilt from services on every call, so
                // repeated redraws do not pile up entries.
                data.handData.nailService.clear()
                data.footData.nailService.clear()

                // Each value is matched against the four off/care values. For example, services
                // holding HAND_NAIL_OFF and FOOT_NAIL_CARE give the hand one off item and the foot
                // one care item. Values matched by none of the branches add no item.
                data.services.forEach {
                    when (it.toInt()) {
                        HandNailStyle.HAND_NAIL_OFF.value -> {
                            data.handData.nailService.add(
                                NailSpecItem(
                                    getString(HandNailStyle.HAND_NAIL_OFF.title)
                                )
                            )
                        }
                        HandNailStyle.HAND_NAIL_CARE.value -> {
                            data.handData.nailService.add(
                                NailSpecItem(
                                    getString(HandNailStyle.HAND_NAIL_CARE.title)
                                )
                            )
                        }
                        FootNailStyle.FOOT_NAIL_OFF.value -> {
                            data.footData.nailService.add(
                                NailSpecItem(
                                    getString(FootNailStyle.FOOT_NAIL_OFF.title)
                                )
                            )
                        }
                        FootNailStyle.FOOT_NAIL_CARE.value -> {
                            data.footData.nailService.add(
                                NailSpecItem(
                                    getString(FootNailStyle.FOOT_NAIL_CARE.title)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getUser() {
        // Shows the user section before the request, so it stays visible even if loading fails.
        binding.clUser.makeVisible(true)
        binding.viewUserTopLine.makeVisible(true)

        // Errors go to the shared API error handler. Collection is tied to the fragment's
        // lifecycleScope.
        viewModel.getUser()
            .onSuccess {
                initDataUser(it)
            }
            .onError { modelAlert ->
                handleOnApiError(modelAlert)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Only when isShowGuestUserDialog returns false is the booking sent. The lambda handed to it
     * routes to handleUnAuthError.
     */
    private fun checkUserLogin() {
        (activity as? BaseActivity)?.apply {
            if (!isShowGuestUserDialog {
                    this@DesignBookingConfirmFragment.handleUnAuthError()
                }) {
                confirmBooking()
            }
        }
    }

    private fun confirmBooking() {
        (activity as? BookingActivity)?.apply {
            val data = bookingData ?: return@apply

            // A junior store rejects the booking when either the hand or foot design price exceeds
            // Constant.MAX_PRICE_JUNIOR, and nothing is sent. A missing price counts as 0, so a
            // booking with only a foot design is judged by the foot price alone.
            if (data.storeType == StoreType.TYPE_JUNIOR.value
                && ((data.handData.nailData?.price?.toLong() ?: 0L) > Constant.MAX_PRICE_JUNIOR ||
                        (data.footData.nailData?.price?.toLong() ?: 0L) > Constant.MAX_PRICE_JUNIOR)) {
                showErrorAlert(
                    message = getString(R.string.message_a010)
                )
                return@apply
            }

            val date = "${data.date} ${data.time}"
            val bookingType = this.bookingType
            // A booking without a store sends -1L as the shop id.
            val shopId = data.store?.id ?: -1L
            val nailBookingRequests = arrayListOf<NailBookingRequest>()
            // One request per booked part. A design id of -1L is sent as null, a missing length or
            // shape as 0, and a missing caution as an empty string.
            if (data.isContainHand()) {
                nailBookingRequests.add(
                    NailBookingRequest(
                        if (data.handId == -1L) null else data.handId,
                        data.handData.nailLength?.id ?: 0L,
                        data.handData.nailShape?.id ?: 0L,
                        data.handData.requestCaution ?: "",
                        data.handData.nailOffs,
                        data.handData.nailOptions
                    )
                )
            }
            if (data.isContainFoot()) {
                nailBookingRequests.add(
                    NailBookingRequest(
                        if (data.footId == -1L) null else data.footId,
                        data.footData.nailLength?.id ?: 0L,
                        data.footData.nailShape?.id ?: 0L,
                        data.footData.requestCaution ?: "",
                        data.footData.nailOffs,
                        data.footData.nailOptions
                    )
                )
            }
            val nailMakerId = data.nailMaker?.id
            // Sends the services list as handleServiceData left it, including any gel nail values
            // it added.
            val services = data.services
            val requestBooking = ConfirmBookingRequest(
                date,
                bookingType,
                shopId,
                nailBookingRequests,
                nailMakerId,
                services
            )

            (activity as? BaseActivity)?.progressDialogStatus(true)

            // The booking call and a user reload without a loading indicator run together, and the
            // lambda receives both results. The progress dialog shown above is hidden both on
            // booking error and in the lambda.
            combineFlows(
                viewModel.confirmBooking(requestBooking)
                    .onError {
                        // Booking errors go to ConfirmBookingErrorHandler with the request that
                        // failed. The fragment's generic handler is used only when the host is not
                        // a BookingActivity.
                        progressDialogStatus(false)
                        (activity as? BookingActivity)?.let { bookingActivity ->
                            ConfirmBookingErrorHandler(bookingActivity, this@DesignBookingConfirmFragment, requestBooking).handle(it)
                        } ?: this@DesignBookingConfirmFragment.handleOnApiError(it)
                    },
                viewModel.getUserWithoutLoading()
            ) { bookingResponse, userResponse ->
                (activity as? BookingActivity)?.progressDialogStatus(false)
                // Tracking and the profile push depend only on the user reload succeeding,
                // independent of the booking result.
                if (userResponse is FlowResult.Success) {
                    Repro.track(KEY_REPRO_TRACKING)
                    val user = userResponse.value
                    (activity as? BaseActivity)?.apply {
                        val userData = UserData(
                            id = user.id,
                            lastVisit = user.lastVisit,
                            birthDay = user.birthDay,
                            prefectures = user.prefectures,
                            visiteds = user.visiteds
                        )
                        pushUserProfile(user)
                    }
                }
                if (bookingResponse is FlowResult.Success) {
                    (activity as? BookingActivity)?.apply {
                        // The order id is stored on the shared bookingData before the done screen
                        // opens with the same id.
                        bookingData?.orderId = bookingResponse.value.id
                        openBookingDone(bookingResponse.value.id)
                    }
                }
            }
        }
    }

    /**
     * Sends the change type and the whole current booking to the edit screen. nailType is -1
     * unless the edit is specific to hand or foot, and the store flag tells the editor whether
     * this booking started from a store.
     */
    internal fun openChangeActivity(type: Int, nailType: Int = -1) {
        (activity as? BookingActivity)?.apply {
            val intent = Intent(context, BookingChangeDataActivity::class.java)
            intent.putExtra(
                "KEY_CHANGE_TYPE",
                type
            )
            intent.putExtra(
                "KEY_CHANGE_BOOKING_DATA",
                bookingData
            )
            intent.putExtra(
                "KEY_NAIL_TYPE",
                nailType
            )
            intent.putExtra(
                "KEY_BOOKING_WITH_STORE",
                isBookingWithStore()
            )
            resultLauncherChangeDataActivity.launch(intent)
        }
    }

    /**
     * A date change can also move the booking to another store, so store, store type and nail
     * maker are copied along with date and time.
     */
    private fun changeDate(data: BookingData) {
        (activity as? BookingActivity)?.apply {
            bookingData?.apply {
                this.date = data.date
                this.time = data.time
                this.store = data.store
                this.storeType = data.storeType
                this.nailMaker = data.nailMaker
            }
        }
    }

    /**
     * A store change replaces almost the whole booking. services is refilled in place, so the list
     * object held by bookingData stays the same.
     */
    private fun changeStore(data: BookingData) {
        (activity as? BookingActivity)?.apply {
            bookingData?.apply {
                this.date = data.date
                this.time = data.time
                this.store = data.store
                this.storeType = data.storeType
                this.footId = data.footId
                this.handId = data.handId
                this.handData = data.handData
                this.footData = data.footData
                this.nailMaker = data.nailMaker
                this.services.clear()
                this.services.addAll(data.services)
            }
        }
    }

    /**
     * Only the design ids and part data are replaced; services stay as they are, and initData's
     * handleServiceData adds gel nail values for newly set ids.
     */
    private fun changeNailDesign(data: BookingData) {
        (activity as? BookingActivity)?.apply {
            bookingData?.apply {
                this.footId = data.footId
                this.handId = data.handId
                this.handData = data.handData
                this.footData = data.footData
            }
        }
    }

    /**
     * Unlike a design change, a spec change also replaces the service list, refilled in place.
     */
    private fun changeNailSpec(data: BookingData) {
        (activity as? BookingActivity)?.apply {
            bookingData?.apply {
                this.footId = data.footId
                this.handId = data.handId
                this.handData = data.handData
                this.footData = data.footData
                this.services.clear()
                this.services.addAll(data.services)
            }
        }
    }

    /**
     * Only the option lists are refilled in place; the rest of the hand and foot data keeps its
     * current objects.
     */
    private fun changeOption(data: BookingData) {
        (activity as? BookingActivity)?.apply {
            bookingData?.apply {
                this.handData.nailOptions.clear()
                this.handData.nailOptions.addAll(data.handData.nailOptions)
                this.footData.nailOptions.clear()
                this.footData.nailOptions.addAll(data.footData.nailOptions)
            }
        }
    }

    private fun changeNailList(data: BookingData) {
        (activity as? BookingActivity)?.apply {
            bookingData?.apply {
                this.nailMaker = data.nailMaker
            }
        }
    }

    /**
     * The first button opens design selection. The second runs the guest check and then opens
     * favorite designs for the same part.
     */
    private fun handleButtonNoDesign(nailType: Int) {
        showTwoButtonDialog(
            title = getString(R.string.fragment_design_booking_confirm_dialog_no_design_title),
            buttonOne = getString(R.string.fragment_design_booking_confirm_dialog_no_design_btn_one),
            buttonTwo = getString(R.string.fragment_design_booking_confirm_dialog_no_design_btn_two),
            onClickBtnOne = {
                it.dismiss()
                openChangeActivity(Type.DESIGN.ordinal, nailType)
            },
            onClickBtnTwo = {
                it.dismiss()
                (activity as? BaseActivity)?.apply {
                    if (!isShowGuestUserDialog { this@DesignBookingConfirmFragment.handleUnAuthError() }) {
                        openChangeActivity(Type.DESIGN_FAVORITE.ordinal, nailType)
                    }
                }
            }
        )
    }

    /**
     * The hand header is hidden when the booking lacks either part, or when the hand has no
     * design, no offs and no options. For example, a hand-and-foot booking whose hand holds only
     * one option shows it. Returns true when there is no BookingActivity or no bookingData.
     */
    private fun isShowHandTitleOrderList(): Boolean {
        (activity as? BookingActivity)?.apply {
            bookingData?.let { data ->
                val handData = data.handData
                if (!data.isHandAndFoot() || (handData.nailData == null &&
                            handData.nailOffs.isEmpty() &&
                            handData.nailOptions.isEmpty())
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Mirrors isShowHandTitleOrderList, but checks footData.
     */
    private fun isShowFootTitleOrderList(): Boolean {
        (activity as? BookingActivity)?.apply {
            bookingData?.let { data ->
                val footData = data.footData
                if (!data.isHandAndFoot() || (footData.nailData == null &&
                            footData.nailOffs.isEmpty() &&
                            footData.nailOptions.isEmpty())
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Opens the welcome screen only if logout returns true. resultLauncherWelcomeActivity then
     * either reloads the user or ends the booking flow.
     */
    internal fun handleUnAuthError() {
        if (viewModel.logout()) {
            val intent =
                Intent(context, WelcomeActivity::class.java)
            intent.putExtra("KEY_LOGOUT", true)
            intent.putExtra("KEY_IS_AUTH_ERROR", true)
            resultLauncherWelcomeActivity.launch(intent)
        }
    }
}
