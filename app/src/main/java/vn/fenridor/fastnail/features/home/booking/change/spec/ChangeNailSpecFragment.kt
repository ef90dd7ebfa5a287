/*
 * Shows and edits the nail specification for one hand or foot booking inside
 * BookingChangeDataActivity: the chosen design, nail-off items, extra options, shape, length and a
 * request note. initViews loads the design detail and the last booking through the view model,
 * choosing the calls by whether a token exists and a design id was passed. handleData then copies
 * that data and the activity's shared booking data into the views. Picker screens send lists back
 * as fragment results, and popups set the shape and length positions. Submit writes the choices
 * into the shared booking data, then finishes the activity with a result or opens the foot spec
 * next.
 */
package vn.fenridor.fastnail.features.home.booking.change.spec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
import vn.fenridor.fastnail.arch.base.BaseFragment
import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.BackFromFootDetailEvent
import vn.fenridor.fastnail.arch.extentions.FlowResult
import vn.fenridor.fastnail.arch.extentions.color
import vn.fenridor.fastnail.arch.extentions.combineFlows
import vn.fenridor.fastnail.arch.extentions.getFinalPrice
import vn.fenridor.fastnail.arch.extentions.listenEvent
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.onError
import vn.fenridor.fastnail.arch.extentions.onSuccess
import vn.fenridor.fastnail.arch.extentions.popFragment
import vn.fenridor.fastnail.arch.extentions.scrollToView
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.arch.extentions.textSize
import vn.fenridor.fastnail.arch.extentions.toMutableList
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.BookingLastData
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.FootNailStyle
import vn.fenridor.fastnail.data.model.HandNailStyle
import vn.fenridor.fastnail.data.model.Nail
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.NailData
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.NailSpecItem
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.databinding.FragmentBookingDetailBinding
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.detail.BookingDetailViewModel
import vn.fenridor.fastnail.features.home.booking.popup.BookingPopupWindow

/**
 * Hilt-injected fragment whose state lives partly in its own view model and partly in the booking
 * data owned by the host BookingChangeDataActivity, which most methods fetch again on each use.
 */
@AndroidEntryPoint
class ChangeNailSpecFragment : Hilt_ChangeNailSpecFragment(R.layout.fragment_booking_detail) {

    companion object {
        const val KEY_CHANGE_NAIL_DESIGN_IN_NAIL_SPEC = "KEY_CHANGE_NAIL_DESIGN"
        const val KEY_OPTION_NAIL_OFF = "KEY_OPTION_NAIL_OFF"
        const val KEY_OPTION_NAIL_OPTION = "KEY_OPTION_NAIL_OPTION"

        /**
         * Argument keys for newInstance; onCreate reads them back with -1 and false as defaults.
         */
        private const val KEY_NAIL_ID = "key_nail_id"
        private const val KEY_STORE_ID = "key_store_id"
        private const val KEY_FROM_CHANGE_DESIGN = "key_from_change_design"
        /**
         * A nail-off item whose quantityInputFormat equals this value is flagged as a repair item
         * when it is mapped for the views.
         */
        private const val QUALITY_INPUT_REPAIR = 1

        /**
         * Placeholder text shown in a panel when a list is empty or a last-booking id has no
         * match.
         */
        private const val EMPTY_DATA = "ー"
        /**
         * Scale applied to the last character of the nail-off title in setTitleNailOff.
         */
        private const val ASTERISK_SIZE = 1.4f

        fun newInstance(
            id: Long,
            storeId: Long,
            isFromChangeStore: Boolean = false
        ) = ChangeNailSpecFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_NAIL_ID, id)
                putLong(KEY_STORE_ID, storeId)
                // The flag is stored under KEY_FROM_CHANGE_DESIGN and read back into
                // isFromChangeStore.
                putBoolean(KEY_FROM_CHANGE_DESIGN, isFromChangeStore)
            }
        }
    }

    /**
     * Scoped to this fragment, so the loaded detail, last booking and selected lists are kept for
     * this fragment only.
     */
    override val viewModel: BookingDetailViewModel by viewModels()

    /**
     * Bound to fragment_booking_detail, the layout passed to the superclass constructor.
     */
    private val binding by viewBinding(FragmentBookingDetailBinding::bind)

    /**
     * Indexes into viewModel.nailLength and viewModel.nailShape; submit reads the entries at these
     * positions, so they must stay within those lists.
     */
    private var nailLengthPos = 0
    private var nailShapePos = 0

    // This value is using for previous design
    private var originNailId = -1L
    /**
     * -1 means no design is chosen; it switches between the empty-design panel and the design info
     * panel.
     */
    internal var nailId = -1L
    internal var storeId = -1L
    /**
     * Overwritten in onCreate from the host activity; compared against NailType values to pick
     * hand or foot data.
     */
    internal var nailType: Int? = NailType.UN_KNOW.value

    /**
     * Set in handleData only when the booking has no nail-off items yet.
     */
    private var isBookingFromAdmin = false
    private var isFromChangeStore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            nailId = it.getLong(KEY_NAIL_ID, -1L)
            originNailId = nailId
        }
        storeId = arguments?.getLong(KEY_STORE_ID, -1L) ?: -1L
        isFromChangeStore = arguments?.getBoolean(KEY_FROM_CHANGE_DESIGN) ?: false
        val activity = activity as? BookingChangeDataActivity
        // Outside BookingChangeDataActivity the type stays UN_KNOW, which most branches treat like
        // a hand booking.
        nailType = activity?.getNailType() ?: NailType.UN_KNOW.value
    }

    override fun initViews() {
        super.initViews()
        setTitleNailOff()

        val bookingDetailActivity = activity as? BookingChangeDataActivity ?: return
        // The activity's progress dialog is shown here and hidden again in handleData or
        // handleOnApiError.
        bookingDetailActivity.progressDialogStatus(true)

        // A non-blank token counts as logged in; only then is the last booking requested.
        val isLogin = viewModel.token.isNotBlank()
        // If user is login, call apis
        if (isLogin) {
            if (nailId != -1L) {
                // Any error from either request goes to handleOnApiError with isBack set to true.
                val detailFlow = viewModel.getBookingNailDetail(nailId).onError { error ->
                    handleOnApiError(error, true)
                }
                val lastBookingFlow = viewModel.getBookingLasted(
                    nailType.takeIf { it != -1 }, bookingDetailActivity.getBookingData().store?.id ?: -1L
                ).onError { error -> handleOnApiError(error, true) }

                // handleData runs only once both results are Success, so the views are filled from
                // complete data.
                combineFlows(detailFlow, lastBookingFlow) { data1, data2 ->
                    if (data1 is FlowResult.Success && data2 is FlowResult.Success) {
                        handleData()
                    }
                }
            } else {
                viewModel.getBookingLasted(
                    nailType.takeIf { it != -1 }, bookingDetailActivity.getBookingData().store?.id ?: -1L
                ).onError { error -> handleOnApiError(error, true) }.onSuccess {
                    handleData()
                }.launchIn(bookingDetailActivity.lifecycleScope)
            }
        } else {    // If not login
            if (nailId != -1L) {
                viewModel.getBookingNailDetail(nailId).onError { error ->
                    handleOnApiError(error, true)
                }.onSuccess {
                    handleData()
                }.launchIn(bookingDetailActivity.lifecycleScope)

            } else {
                // Logged out with no design: nothing is fetched, so the dialog is hidden and the
                // views are filled from the booking data alone.
                bookingDetailActivity.progressDialogStatus(false)

                handleData()
                handleVisibleNailInfo()

                handleVisibleLastBooking()
            }
        }
    }

    /**
     * Always passes false, so the base class does not show its own loading indicator; this
     * fragment drives the activity's progress dialog itself.
     */
    override fun handleFlowViewModel(isShowLoading: Boolean) {
        super.handleFlowViewModel(false)
    }

    override fun handleOnApiError(error: ErrorModel, isBack: Boolean) {
        (activity as? BaseActivity)?.progressDialogStatus(false)
        super.handleOnApiError(error, isBack)
    }

    /**
     * Runs after the data loads. Order matters: view model data is shown first, then the lists are
     * seeded from the booking, and the shape, length and note come last.
     */
    private fun handleData() {
        val bookingDetailActivity = activity as? BookingChangeDataActivity ?: return
        bookingDetailActivity.progressDialogStatus(false)

        initData()

        handleVisibleNailInfo()
        handleVisibleLastBooking()

        // In the change-store flow the nail-off and option lists are not seeded from the booking
        // data.
        if (!bookingDetailActivity.isChangeStore()) {
            val nailOffs: MutableList<NailOption>
            val nailOptions: MutableList<NailOption>
            // Any type other than FOOT, including UN_KNOW, reads the hand data.
            if (nailType != NailType.FOOT.value) {
                nailOffs = bookingDetailActivity.getBookingData().handData.nailOffs
                nailOptions = bookingDetailActivity.getBookingData().handData.nailOptions
            } else {
                nailOffs = bookingDetailActivity.getBookingData().footData.nailOffs
                nailOptions = bookingDetailActivity.getBookingData().footData.nailOptions
            }

            if (nailOffs.isNotEmpty()) {
                viewModel.setNailOffs(nailOffs)
            } else {
                // Here any type other than HAND checks the foot nail-off service. With no stored
                // nail-off items, a booking that still lists the nail-off service gets the admin
                // item instead of the none item.
                isBookingFromAdmin = if (nailType == NailType.HAND.value) {
                    bookingDetailActivity.getBookingData().services.contains(
                        HandNailStyle.HAND_NAIL_OFF.value
                    )
                } else {
                    bookingDetailActivity.getBookingData().services.contains(
                        FootNailStyle.FOOT_NAIL_OFF.value
                    )
                }

                if (isBookingFromAdmin) {
                    viewModel.addItemAdmin()
                } else viewModel.addNoneItem()
            }

            viewModel.setNailOptions(nailOptions)

            binding.vNailOff.setData(viewModel.nailOffs)
            binding.vOption.setData(viewModel.nailOptions)
        }

        // Restores the shape, length and note that were saved earlier for this hand or foot.
        if (nailType != NailType.FOOT.value) {
            initData(bookingDetailActivity.getBookingData().handData)
        } else {
            initData(bookingDetailActivity.getBookingData().footData)
        }
    }

    /**
     * Styles the range from title.length - 1 to title.length, so a 10-character title gets only
     * index 9 enlarged and red; the title must not be empty.
     */
    private fun setTitleNailOff() = with(binding) {
        val title = SpannableString(getString(R.string.fragment_booking_detail_tv_nail_off_title))
        title.textSize(ASTERISK_SIZE, title.length - 1, title.length)
        title.color(
            requireContext(), R.color.colorRed, title.length - 1, title.length
        ) {}
        vNailOff.setTitleSpannable(title)
    }

    private fun handleVisibleNailInfo() = with(binding) {
        val bookingDetailActivity = activity as? BookingChangeDataActivity ?: return@with
        bookingDetailActivity.getBookingData()

        // Exactly one of the two panels is visible: the empty-design panel when nailId is -1, the
        // design info otherwise.
        llNoDesign.makeVisible(nailId == -1L)

        clNailInfo.makeVisible(nailId != -1L)
    }

    /**
     * Hides the last-booking panel when there is no last booking or when all three of its fields
     * are empty.
     */
    private fun handleVisibleLastBooking() = with(binding) {
        var isEmpty = true
        // Validate data booking last
        val bookingLast = viewModel.data.bookingLastData

        if (bookingLast != null) {
            // isEmpty will be false if have only 1 field is not empty
            isEmpty =
                bookingLast.lastNailOffs.isNullOrEmpty() && (bookingLast.lastNailShape == null || bookingLast.lastNailShape == 0L) && (bookingLast.lastNailLength == null || bookingLast.lastNailLength == 0L)
        }

        clLastBook.makeVisible(!isEmpty)
    }

    override fun initListeners() {
        super.initListeners()
        binding.apply {
            vHeader.onBack = {
                onBack()
            }

            // select apply last booking data to nail spec
            imgTickSelected.onClick {
                // The tick toggles, but only the selected state copies the last booking; unticking
                // leaves the current choices as they are.
                it.isSelected = !it.isSelected

                if (it.isSelected) {
                    val bookingLastData = viewModel.data.bookingLastData ?: return@onClick
                    // apply só kiểu nail off
                    viewModel.setNailOffs(bookingLastData.lastNailOffs?.map { nailOff ->
                        NailOption(
                            nailOff.id,
                            nailOff.itemName,
                            nailOff.itemSection,
                            nailOff.itemTaxedPrice,
                            nailOff.quantityInputFormat,
                            nailOff.itemQuantity ?: 0,
                            nailOff.isDisableItemFront,
                            true,
                            nailOff.quantityInputFormat == QUALITY_INPUT_REPAIR
                        )
                    } ?: emptyList())

                    // The copied list may be non-empty, so the missing-selection error is cleared
                    // before the list is redrawn.
                    vNailOff.handleShowErrorMessage(false)
                    vNailOff.setData(viewModel.nailOffs)

                    // apply só shape
                    bookingLastData.lastNailShape?.takeIf { it != -1L }?.let { shapeId ->
                        viewModel.nailShape.indexOfFirst { it.id == shapeId }
                            .takeIf { it != -1 }?.let { nailShapePos = it }
                    }
                    // Redrawn even if the shape id was null, -1 or unknown, in which case the
                    // current position is kept.
                    vNailShape.setData(getNailShape(nailShapePos))

                    // apply só length
                    bookingLastData.lastNailLength?.let { lengthId ->
                        if (lengthId != -1L) {
                            val length = viewModel.nailLength
                            // A length id that is not in the list gives position -1 from
                            // indexOfFirst. In that case the position and label are not updated
                            // and the click handler returns early.
                            length.indexOfFirst { it.id == lengthId }
                                .takeIf { it != -1 }?.let { nailLengthPos = it }
                            // On a match, this sets the label and ends the handler.
                            vNailLength.setData(length.lastOrNull { it.id == lengthId }?.name
                                ?: return@onClick)
                            return@onClick
                        }

                        // Reached only when the last length id is -1; it resets to the first
                        // length entry. A null length skips this block entirely.
                        nailLengthPos = 0
                        vNailLength.setData(viewModel.nailLength[0].name)
                    }
                }
            }
            // change design
            tvChangeDesign.onClick {
                (activity as? BookingChangeDataActivity)?.let {
                    it.openChangeDesignInNailSpec(nailType)
                }
            }

            btnChooseDesign.onClick {
                val bookingDetailActivity = activity as? BookingChangeDataActivity ?: return@onClick
                bookingDetailActivity.getBookingData()
                bookingDetailActivity.openChangeDesignInNailSpec(nailType)
            }

            vNailOff.onClick = {
                (activity as? BookingChangeDataActivity)?.let {
                    // The last argument tells the picker whether to add a none item, checked
                    // against the foot or hand services by type.
                    it.openChangeOption(storeId, true, viewModel.nailOffs, if (nailType == NailType.FOOT.value) isAddFootOffNone() else isAddHandOffNone())
                }
            }

            vNailShape.onTvContentClicked {
                showNailShapePopUp()
            }

            vNailLength.onTvContentClicked {
                showNailLengthPopUp()
            }

            vOption.onClick = {
                (activity as? BookingChangeDataActivity)?.let {
                    it.openChangeOption(
                        storeId, false,
                        viewModel.nailOptions, false
                    )
                }
            }

            btnSubmit.onClick {
                // validate nail off: If have no items is selected
                if (viewModel.nailOffs.isEmpty()) {
                    vNailOff.handleShowErrorMessage(true)
                    svParent.scrollToView(vNailOff)
                    return@onClick
                }
                vNailOff.handleShowErrorMessage(false)

                (activity as? BookingChangeDataActivity)?.let { bookingDetailActivity ->
                    val bookingData = bookingDetailActivity.getBookingData()

                    // Shape and length are taken at the current positions. The shape name comes
                    // from its string resource, while the length uses its name or an empty string.
                    val nailBookingData = NailBookingData(
                        nailData = viewModel.data.bookingNailDetailData,
                        nailLength = viewModel.nailLength[nailLengthPos].let { length ->
                            NailData(
                                length.id, length.name ?: ""
                            )
                        },
                        nailShape = viewModel.nailShape[nailShapePos].let { shape ->
                            NailData(
                                shape.id, bookingDetailActivity.getString(shape.nameResources)
                            )
                        },
                        requestCaution = edtRequestCaution.text.toString().trim()
                    )

                    // Stored without the none entries, so a none-only selection leaves nailOffs
                    // empty and handleServiceData then removes the nail-off service.
                    nailBookingData.nailOffs.run {
                        clear()
                        addAll(viewModel.nailOffsFilterNone)
                    }

                    // Updates the booking services before the nail-off check below; that check
                    // only adds a service when it is missing, so running both leaves no
                    // duplicates.
                    handleServiceData(nailBookingData, viewModel.isItemAdmin)

                    // add nail off service
                    if (nailBookingData.nailOffs.isNotEmpty()) {
                        if (nailType == NailType.HAND.value) {
                            if (!bookingData.services.contains(HandNailStyle.HAND_NAIL_OFF.value)) {
                                bookingData.services.add(HandNailStyle.HAND_NAIL_OFF.value)
                            }
                        }

                        if (nailType == NailType.FOOT.value) {
                            if (!bookingData.services.contains(FootNailStyle.FOOT_NAIL_OFF.value)) {
                                bookingData.services.add(FootNailStyle.FOOT_NAIL_OFF.value)
                            }
                        }
                    }

                    nailBookingData.nailOptions.run {
                        clear()
                        addAll(viewModel.nailOptions)
                    }
                    viewModel.data.bookingNailDetailData?.let {
                        nailBookingData.couponType = it.couponType
                    }

                    // An UN_KNOW type is saved as hand data and the foot data is reset to an empty
                    // NailBookingData.
                    if (nailType == NailType.HAND.value) {
                        bookingData.handData = nailBookingData
                    } else if (nailType == NailType.FOOT.value) {
                        bookingData.footData = nailBookingData
                    } else if (nailType == NailType.UN_KNOW.value) {
                        bookingData.handData = nailBookingData
                        bookingData.footData = NailBookingData()
                    }

                    // case: hand/foot: if do not choose hand using foot design
                    if (!(nailType == NailType.HAND.value && bookingData.isContainFoot() && isFromChangeStore)) {
                        // The nail maker is cleared when the store was changed to one that is not
                        // store plus.
                        if (!bookingDetailActivity.isChosenStorePlus() && bookingDetailActivity.isChangeStore()) {
                            bookingDetailActivity.getBookingData().nailMaker = null
                        }

                        val result = Intent()
                        // The caller tells the two flows apart by the KEY_CHANGE_TYPE ordinal and
                        // reads the booking under the matching key.
                        if (bookingDetailActivity.isChangeStore()) {
                            result.putExtra("KEY_CHANGE_STORE", bookingData)
                            result.putExtra(
                                "KEY_CHANGE_TYPE",
                                BookingChangeDataActivity.Type.STORE.ordinal
                            )
                        } else {
                            result.putExtra(
                                "KEY_CHANGE_NAIL_SPEC",
                                bookingData
                            )
                            result.putExtra(
                                "KEY_CHANGE_TYPE",
                                BookingChangeDataActivity.Type.NAIL_SPEC.ordinal
                            )
                        }
                        bookingDetailActivity.setResult(Activity.RESULT_OK, result)
                        bookingDetailActivity.finish()
                    } else {
                        bookingDetailActivity.openChangeNailSpecFromStore(
                            bookingData.footId, bookingData.store?.id ?: -1L, NailType.FOOT.value
                        )
                    }
                }
            }

            // For a hand spec in a hand-and-foot booking, the listeners are registered again when
            // onBack on the foot spec publishes BackFromFootDetailEvent.
            registerFragmentResult()
            (activity as? BookingChangeDataActivity)?.let { bookingDetail ->
                bookingDetail.getBookingData()?.run {
                    if (isHandAndFoot() && nailType == NailType.HAND.value) {
                        listenEvent(BackFromFootDetailEvent::class.java) {
                            registerFragmentResult()
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the booking's service list in step with the nail-off items. A non-empty list adds the
     * hand or foot nail-off service if missing; an empty list removes it unless the admin item is
     * set. An UN_KNOW type changes nothing.
     */
    private fun handleServiceData(nailData: NailBookingData, isItemAdmin: Boolean) {
        val bookingDetailActivity = activity as? BookingChangeDataActivity ?: return
        val bookingData = bookingDetailActivity.getBookingData() ?: return

        if (nailData.nailOffs.isNotEmpty()) {
            if (nailType == NailType.HAND.value && !bookingData.services.contains(HandNailStyle.HAND_NAIL_OFF.value)) {
                bookingData.services.add(HandNailStyle.HAND_NAIL_OFF.value)
            }

            if (nailType == NailType.FOOT.value && !bookingData.services.contains(FootNailStyle.FOOT_NAIL_OFF.value)) {
                bookingData.services.add(FootNailStyle.FOOT_NAIL_OFF.value)
            }
        } else if (!isItemAdmin) {
            if (nailType == NailType.HAND.value) {
                bookingData.services.remove(HandNailStyle.HAND_NAIL_OFF.value)
            }

            if (nailType == NailType.FOOT.value) {
                bookingData.services.remove(FootNailStyle.FOOT_NAIL_OFF.value)
            }
        }
    }

    /**
     * Each listener reads its payload from the bundle under the same key it was sent with;
     * registering again with a key replaces the earlier listener.
     */
    private fun registerFragmentResult() {
        // Option
        setFragmentResultListener(KEY_OPTION_NAIL_OPTION) { requestKey, data ->
            data.getParcelableArrayList<NailOption>(requestKey)?.let {
                // Replaces the whole option list with the picker's result and redraws it.
                viewModel.setNailOptions(it.toMutableList())
                binding.vOption.setData(viewModel.nailOptions)
            }
        }
        // Nail off
        setFragmentResultListener(KEY_OPTION_NAIL_OFF) { requestKey, data ->
            data.getParcelableArrayList<NailOption>(requestKey)?.let {
                viewModel.setNailOffs(it.toMutableList())
                binding.vNailOff.setData(viewModel.nailOffs)
            }
        }
        // Nail design
        setFragmentResultListener(KEY_CHANGE_NAIL_DESIGN_IN_NAIL_SPEC) { requestKey, data ->
            data.getParcelable<Nail>(requestKey)?.let { nail ->
                binding.llNoDesign.makeVisible(false)
                // The panels switch before the request returns, but nailId changes only on
                // success, so onBack sees a changed design only after it has loaded.
                binding.clNailInfo.makeVisible(true)
                viewModel.getBookingNailDetail(nail.id).onSuccess {
                    nailId = nail.id
                    initDataBookingDetail(it)
                }.onError {
                    handleOnApiError(it)
                }.launchIn(lifecycleScope)
            }
        }
    }

    /**
     * Fills only the parts the view model has loaded; a null detail or last booking leaves those
     * views as they are.
     */
    private fun initData() {
        val bookingDetailData = viewModel.data

        // bookingDetail: Nail image, title, base designs, colors, preiod, price
        bookingDetailData.bookingNailDetailData?.let {
            initDataBookingDetail(it)
        }

        // bookingLast: last booking data
        bookingDetailData.bookingLastData?.let {
            initDataBookingLast(it)
        }
    }

    /**
     * Shows one design's image, picture number, base designs, colors and price; empty design or
     * color lists show one EMPTY_DATA row instead.
     */
    internal fun initDataBookingDetail(bookingDetail: BookingNailDetailData) = with(binding) {
        // nail image
        imgNail.setImageGlide(
            bookingDetail.nailImage?.thumbnail
        )

        // title
        tvPicNumber.text = bookingDetail.pictureNumber

        // panel design
        (bookingDetail.baseDesigns.map { NailSpecItem(it.name) }
            .takeIf { it.isNotEmpty() } ?: listOf(NailSpecItem(EMPTY_DATA)))
            .also { vBaseDesign.setData(it, false) }

        // color
        (bookingDetail.colors.map { NailSpecItem(it.name) }
            .takeIf { it.isNotEmpty() } ?: listOf(NailSpecItem(EMPTY_DATA)))
            .also { vColor.setData(it, false) }

        // price
        (activity as? BookingChangeDataActivity)?.let { booking ->
            val storeType = booking.getBookingData()?.storeType ?: return@let

            // The price is set only when the booking has a store type; getFinalPrice gets it from
            // the price, store type and coupon type.
            bookingDetail.let {
                tvPrice.text = getString(
                    R.string.text_money, it.price.getFinalPrice(storeType, it.couponType)
                )
            }
        }
    }

    private fun initDataBookingLast(bookingLast: BookingLastData) = with(binding) {
        // A null list and an empty list both end up as a single EMPTY_DATA row, the latter through
        // the takeIf below.
        val nailOffs = bookingLast.lastNailOffs?.map {
            NailSpecItem(
                it.itemName ?: "",
                it.itemQuantity ?: 0,
                it.quantityInputFormat == QUALITY_INPUT_REPAIR
            )
        } ?: listOf(NailSpecItem(EMPTY_DATA))

        vLastBookNailOff.setVisibleAmount(true)
        vLastBookNailOff.setData(
            nailOffs.takeIf { it.isNotEmpty() } ?: listOf(NailSpecItem(EMPTY_DATA)), false
        )

        // The shape label comes from the matching shape's string resource and the length label
        // from its name; a null or unmatched id shows EMPTY_DATA.
        val shape = bookingLast.lastNailShape?.let {
            val value = viewModel.nailShape
            value.lastOrNull { occ ->
                occ.id == it
            }?.let { data ->
                getString(data.nameResources)
            }
        } ?: EMPTY_DATA

        val length = bookingLast.lastNailLength?.let {
            val value = viewModel.nailLength
            value.firstOrNull { value ->
                value.id == it
            }?.name
        } ?: EMPTY_DATA

        tvLastBookNailShape.text = shape
        tvLastBookNailLength.text = length
    }

    private fun showNailShapePopUp() {
        val popupWindow = context?.let { BookingPopupWindow(it) } ?: return
        popupWindow.apply {
            setTitle(getString(R.string.fragment_booking_detail_tv_nail_shape_title))
            setData(viewModel.nailShape)
            // The popup opens on the current choice; picking an item stores its index, redraws the
            // label and closes the popup.
            setDefaultPosition(nailShapePos)
            onClickItem = {
                nailShapePos = it
                binding.vNailShape.setData(getNailShape(nailShapePos))
                popupWindow.dismiss()
            }
            showAsDropDown(binding.vNailShape, 0, 0, 5)
        }
    }

    private fun showNailLengthPopUp() {
        val popupWindow = context?.let { BookingPopupWindow(it) } ?: return
        popupWindow.apply {
            setTitle(getString(R.string.fragment_booking_detail_tv_nail_length_title))
            setData(viewModel.nailLength)
            setDefaultPosition(nailLengthPos)
            onClickItem = {
                nailLengthPos = it
                binding.vNailLength.setData(getNailLength(nailLengthPos))
                popupWindow.dismiss()
            }
            showAsDropDown(binding.vNailLength, 0, 0, 5)
        }
    }

    override fun afterViewCreated() {
    }

    /**
     * The change-store flow pops back to the previous fragment; otherwise the activity finishes
     * with RESULT_CANCELED and the booking is not returned.
     */
    override fun onBack() {
        super.onBack()
        val activity = (activity as? BookingChangeDataActivity) ?: return
        if (activity.isChangeStore()) {
            activity.getBookingData()?.run {
                // Lets the hand spec underneath re-register its result listeners; see
                // initListeners.
                if (isHandAndFoot() && nailType == NailType.FOOT.value) {
                    EventBus.publish(BackFromFootDetailEvent())
                }
            }
            // if has change nail spec then set original nail id
            // if we are in hand spec, original id is hand
            if (originNailId != nailId && nailType == NailType.HAND.value) {
                // Undoes a design picked here but not submitted, by putting the id passed at
                // creation back into the booking.
                activity.getBookingData().handId = originNailId
            }
            // if we are in foot spec, original id is foot
            if (originNailId != nailId && nailType == NailType.FOOT.value) {
                activity.getBookingData().footId = originNailId
            }
            activity.popFragment()
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    /**
     * position must be a valid index into the list; the stored name is used first and the string
     * resource otherwise.
     */
    private fun getNailShape(position: Int): String {
        return viewModel.nailShape[position].let { shape ->
            shape.name ?: getString(shape.nameResources)
        }
    }

    private fun getNailLength(position: Int): String {
        return viewModel.nailLength[position].let { length ->
            length.name ?: getString(length.nameResources)
        }
    }

    /**
     * Moves the popups to the saved shape and length. An id not in the list gives -1 from
     * indexOfFirst, which becomes 0, so an unknown shape id 7 selects the first shape.
     */
    private fun initData(bookingData: NailBookingData) {
        nailShapePos = viewModel.nailShape.indexOfFirst {
            it.id == bookingData.nailShape?.id
        }.let { if (it == -1) 0 else it }

        nailLengthPos = viewModel.nailLength.indexOfFirst {
            it.id == bookingData.nailLength?.id
        }.let { if (it == -1) 0 else it }

        binding.vNailShape.setData(getNailShape(nailShapePos))
        binding.vNailLength.setData(getNailLength(nailLengthPos))

        binding.edtRequestCaution.setText(bookingData.requestCaution)
    }

    // checks the chosen hand services against the hand nail off service
    internal fun isAddHandOffNone(): Boolean {
        val bookingDetailActivity = (activity as? BookingChangeDataActivity) ?: return false
        val booking = bookingDetailActivity.getBookingData() ?: return false

        // && binds tighter than ||, so this is gel nail or nail care or (repair and no nail-off
        // service). Gel nail together with the nail-off service gives true; repair together with
        // the nail-off service gives false.
        return booking.services.contains(HandNailStyle.HAND_GEL_NAIL.value)
                || booking.services.contains(HandNailStyle.HAND_NAIL_CARE.value)
                || booking.services.contains(HandNailStyle.HAND_REPAIR.value)
                && !booking.services.contains(HandNailStyle.HAND_NAIL_OFF.value)
    }

    /**
     * Same grouping as isAddHandOffNone, checked against the foot services.
     */
    internal fun isAddFootOffNone(): Boolean {
        val bookingDetailActivity = (activity as? BookingChangeDataActivity) ?: return false
        val booking = bookingDetailActivity.getBookingData() ?: return false

        return booking.services.contains(FootNailStyle.FOOT_GEL_NAIL.value)
                || booking.services.contains(FootNailStyle.FOOT_NAIL_CARE.value)
                || booking.services.contains(FootNailStyle.FOOT_REPAIR.value)
                && !booking.services.contains(FootNailStyle.FOOT_NAIL_OFF.value)
    }
}
