/*
 * Shows one hand or foot step of a nail booking inside BookingActivity: it loads the chosen
 * design's detail and the customer's last booking for the store, lets the user pick nail-off
 * items, shape, length and options, and writes the result into the activity's bookingData.
 * initViews reads nailId, storeId and nailType from the arguments, and afterViewCreated depends on
 * those fields when it picks which requests to run. Loaded data is kept in viewModel.data, so
 * handleData, the submit handler and the change-design result all read from the same place. Shape
 * and length choices are held as positions into the view model's lists. On submit, a hand step of
 * a booking that also has a foot step opens a second instance of this fragment for the foot; every
 * other case goes on to confirmation.
 */
package vn.fenridor.fastnail.features.home.booking.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.base.BaseActivity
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
import vn.fenridor.fastnail.data.model.BookingData
import vn.fenridor.fastnail.data.model.BookingLastData
import vn.fenridor.fastnail.data.model.BookingNailDetailData
import vn.fenridor.fastnail.data.model.FootNailStyle
import vn.fenridor.fastnail.data.model.HandNailStyle
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.NailData
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.NailSpecItem
import vn.fenridor.fastnail.data.network.error.ErrorModel
import vn.fenridor.fastnail.databinding.FragmentBookingDetailBinding
import vn.fenridor.fastnail.features.home.booking.BookingActivity
import vn.fenridor.fastnail.features.home.booking.NailType
import vn.fenridor.fastnail.features.home.booking.change.BookingChangeDataActivity
import vn.fenridor.fastnail.features.home.booking.popup.BookingPopupWindow

@AndroidEntryPoint
class BookingDetailFragment :
    Hilt_BookingDetailFragment(R.layout.fragment_booking_detail) {

    companion object {
        /**
         * Argument keys that newInstance writes and initViews reads back; each read falls back to
         * -1 when its key is absent.
         */
        private const val KEY_NAIL_ID = "key_nail_id"
        private const val KEY_STORE_ID = "key_store_id"
        private const val KEY_NAIL_TYPE = "key_nail_type"
        /**
         * Relative size multiplier that setTitleNailOff applies to the title's last character
         * only.
         */
        private const val ASTERISK_SIZE = 1.4f
        /**
         * Placeholder text shown when a spec list is empty or a last-booking value has no match in
         * the view model's lists.
         */
        private const val EMPTY_DATA = "ー"
        /**
         * quantityInputFormat value that marks a nail-off item as a switch item when last-booking
         * items are bound.
         */
        private const val QUALITY_INPUT_REPAIR = 1

        fun newInstance(id: Long, storeId: Long, nailType: Int) = BookingDetailFragment().also {
            val bundle = Bundle()
            bundle.putLong(KEY_NAIL_ID, id)
            bundle.putLong(KEY_STORE_ID, storeId)
            bundle.putInt(KEY_NAIL_TYPE, nailType)
            it.arguments = bundle
        }

        /**
         * Each key is both the fragment-result request key and the bundle key of the list, because
         * registerFragmentResult reads the list back with the same key it received.
         */
        const val KEY_OPTION_NAIL_OFF = "KEY_OPTION_NAIL_OFF"
        const val KEY_OPTION_NAIL_OPTION = "KEY_OPTION_NAIL_OPTION"
    }

    override val viewModel: BookingDetailViewModel by viewModels()
    private val binding by viewBinding {
        FragmentBookingDetailBinding.bind(it)
    }

    /**
     * Design id the fragment was opened with; onBack compares it with nailId and restores it into
     * bookingData if a design change replaced it.
     */
    private var originNailId: Long = -1
    /**
     * -1 means no design is selected. This value decides which requests afterViewCreated runs,
     * whether the no-design block is shown, and what the nail-off "none" checks return.
     */
    private var nailId: Long = -1
    private var storeId: Long = -1
    private var nailType: Int = -1

    /**
     * Indexes into viewModel.nailShape and viewModel.nailLength, both starting at the first entry.
     * Submit indexes the lists directly with these, so they must stay in range.
     */
    private var nailShapePos = 0
    private var nailLengthPos = 0

    /**
     * Receives the design picked in BookingChangeDataActivity. Any result other than RESULT_OK
     * changes nothing. On OK it switches to the nail-info block and fetches the new design's
     * detail. nailId and the activity's hand or foot id are updated only on success, so a failed
     * fetch keeps the previous id.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.llNoDesign.makeVisible(false)
                binding.clNailInfo.makeVisible(true)
                val data: BookingData? =
                    result.data?.getParcelableExtra(BookingChangeDataActivity.KEY_CHANGE_DESIGN)
                if (this.nailType == NailType.HAND.value) {
                    viewModel.getBookingNailDetail(data?.handId ?: 0)
                        .onSuccess {
                            nailId = data?.handId ?: -1
                            (activity as? BookingActivity)?.bookingData?.handId =
                                data?.handId ?: -1

                            // Storing the detail in viewModel.data lets submit use it as nailData
                            // and copy its couponType.
                            viewModel.data.bookingNailDetailData = it
                            initDataBookingDetail(it)
                        }
                        .onError {
                            handleOnApiError(it)
                        }
                        .launchIn(lifecycleScope)
                } else if (this.nailType == NailType.FOOT.value) {
                    viewModel.getBookingNailDetail(data?.footId ?: 0)
                        .onSuccess {
                            nailId = data?.footId ?: -1
                            (activity as? BookingActivity)?.bookingData?.footId =
                                data?.footId ?: 0
                            viewModel.data.bookingNailDetailData = it
                            initDataBookingDetail(it)
                        }
                        .onError {
                            handleOnApiError(it)
                        }
                        .launchIn(lifecycleScope)
                }
            }
        }

    /**
     * Sets the styled nail-off title, reads the arguments, then fills the nail-off, shape and
     * length views with their starting values.
     */
    override fun initViews() {
        super.initViews()

        setTitleNailOff()

        arguments?.let {
            // Both ids start out equal, so onBack restores nothing unless a design change altered
            // nailId.
            originNailId = it.getLong(KEY_NAIL_ID, -1)
            nailId = originNailId
        }
        storeId = arguments?.getLong(KEY_STORE_ID, -1) ?: -1
        nailType = arguments?.getInt(KEY_NAIL_TYPE, -1) ?: -1

        binding.vNailOff.setData(viewModel.nailOffs)
        binding.vNailShape.setData(getNailShape(nailShapePos))
        binding.vNailLength.setData(getNailLength(nailLengthPos))
    }

    /**
     * Picks requests from two facts. With a non-blank token and a design, it loads the detail and
     * the last booking together. With a token and no design, it loads only the last booking. With
     * no token and a design, it loads only the detail. With neither, it loads nothing and only
     * updates visibility. The progress dialog is shown first and dismissed in handleData or
     * handleOnApiError.
     */
    override fun afterViewCreated() {
        (activity as? BookingActivity)?.apply {
            progressDialogStatus(true)
            // Passes the nail type through as the last-booking filter when it is hand or foot, and
            // null for any other value.
            val queryFilter = when (nailType) {
                NailType.HAND.value -> NailType.HAND.value
                NailType.FOOT.value -> NailType.FOOT.value
                else -> null
            }

            if (viewModel.token.isNotBlank()) {
                if (nailId != -1L) {
                    val flow1: Flow<FlowResult<BookingNailDetailData>> =
                        viewModel.getBookingNailDetail(nailId)
                    val flow2 = viewModel.getBookingLasted(
                        queryFilter,
                        this.bookingData.store?.id ?: -1
                    )
                    // handleData runs only when both results are Success. Any other pair of
                    // results takes no branch in this lambda.
                    this@BookingDetailFragment.combineFlows(flow1, flow2)
                    { result1, result2 ->
                        when {
                            result1 is FlowResult.Success && result2 is FlowResult.Success -> {
                                handleData()
                            }
                        }
                    }
                } else {
                    // Errors here use isBack = true, so the base error handling is asked to go
                    // back as well.
                    viewModel.getBookingLasted(
                        queryFilter,
                        this.bookingData.store?.id ?: -1
                    )
                        .onError { error ->
                            this@BookingDetailFragment.handleOnApiError(error, isBack = true)
                        }
                        .onSuccess {
                            handleData()
                        }
                        .launchIn(lifecycleScope)
                }
            } else {
                if (nailId != -1L) {
                    viewModel.getBookingNailDetail(nailId)
                        .onError { error ->
                            this@BookingDetailFragment.handleOnApiError(error, isBack = true)
                        }
                        .onSuccess {
                            handleData()
                        }
                        .launchIn(lifecycleScope)
                } else {
                    // With no request made, the dialog is closed directly. If no last-booking data
                    // was loaded earlier, handleVisibleLastBooking hides that block.
                    progressDialogStatus(false)
                    handleVisibleNailInfo()
                    handleVisibleLastBooking()
                }
            }
        }
    }

    /**
     * Always passes false, whatever the caller asks, so the base class never shows its own loading
     * indicator. This fragment drives the activity's progress dialog instead.
     */
    override fun handleFlowViewModel(isShowLoading: Boolean) {
        super.handleFlowViewModel(false)
    }

    /**
     * Dismisses the activity's progress dialog before base error handling so it is not left open
     * after a failure.
     */
    override fun handleOnApiError(error: ErrorModel, isBack: Boolean) {
        (activity as? BaseActivity)?.progressDialogStatus(false)
        super.handleOnApiError(error, isBack)
    }

    /**
     * Shared success path: closes the dialog, binds whatever data is in viewModel.data, then
     * updates both visibility blocks.
     */
    private fun handleData() {
        (activity as? BookingActivity)?.progressDialogStatus(false)
        initData()
        handleVisibleNailInfo()
        handleVisibleLastBooking()
    }

    /**
     * Enlarges and colours only the final character of the title string. For a 10-character title,
     * the styled range is 9 to 10.
     */
    private fun setTitleNailOff() {
        val messageTitle = getString(R.string.fragment_booking_detail_tv_nail_off_title)
        val spannableName = SpannableString(messageTitle)
        spannableName.textSize(ASTERISK_SIZE, spannableName.length - 1, spannableName.length)
        spannableName.color(
            requireContext(),
            R.color.colorRed,
            spannableName.length - 1,
            spannableName.length
        ) {
        }
        binding.vNailOff.setTitleSpannable(spannableName)
    }

    /**
     * Returns early without any booking data. Otherwise nailId -1 shows the no-design block and
     * any other id shows the nail info.
     */
    private fun handleVisibleNailInfo() {
        if ((activity as? BookingActivity)?.bookingData == null) return
        binding.llNoDesign.makeVisible(nailId == -1L)
        binding.clNailInfo.makeVisible(nailId != -1L)
    }

    /**
     * Hides the block when no last booking was loaded or when all three values are unset. A null
     * or 0 shape or length counts as unset. For example, empty offs, shape 0 and a null length
     * hide it; shape 3 alone shows it.
     */
    private fun handleVisibleLastBooking() {
        val bookingLastData = viewModel.data.bookingLastData
        val visible =
            !((bookingLastData == null) || (bookingLastData.lastNailOffs.isNullOrEmpty() &&
                    (bookingLastData.lastNailShape == null || bookingLastData.lastNailShape == 0L) &&
                    (bookingLastData.lastNailLength == null || bookingLastData.lastNailLength == 0L)))
        binding.clLastBook.makeVisible(visible)
    }

    override fun initListeners() {
        super.initListeners()

        binding.vHeader.onBack = {
            onBack()
        }

        binding.apply {
            // Toggles the tick. Only the selected state copies the last booking into the form;
            // clearing the tick leaves the copied values in place.
            imgTickSelected.onClick {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    viewModel.data.bookingLastData?.let { bookingLastData ->

                        viewModel.setNailOffs(bookingLastData.lastNailOffs?.map { nailOff ->
                                val quality = nailOff.itemQuantity ?: 0
                                val isTextInput = nailOff.quantityInputFormat == QUALITY_INPUT_REPAIR
                                NailOption(
                                    nailOff.id,
                                    nailOff.itemName,
                                    nailOff.itemSection,
                                    nailOff.itemTaxedPrice,
                                    nailOff.quantityInputFormat,
                                    quality,
                                    isSelected = true
                                )
                            } ?: emptyList())
                        vNailOff.handleShowErrorMessage(false)
                        vNailOff.setData(viewModel.nailOffs)

                        // The last shape value is used directly as a list position, not looked up
                        // by id. For example, 2 sets nailShapePos to 2, while -1 keeps the current
                        // position.
                        bookingLastData.lastNailShape?.let { lastNailShape ->
                            if (lastNailShape.toLong() != -1L)
                                nailShapePos = lastNailShape.toLong().toInt()
                        }
                        vNailShape.setData(getNailShape(nailShapePos))

                        bookingLastData.lastNailLength?.let { lastNailLength ->
                            if (lastNailLength.toLong() != -1L) {
                                // Length is stored as an id, so its position is found by id; an id
                                // missing from the list keeps the current position.
                                viewModel.nailLength.indexOfFirst { it.id == lastNailLength.toLong() }
                                    .takeIf { pos -> pos >= 0 }?.let { pos -> nailLengthPos = pos }
                                // The label is found by id as well, so an unmatched id leaves both
                                // position and label unchanged.
                                viewModel.nailLength.findLast { it.id == lastNailLength.toLong() }
                                    ?.name?.let {
                                        vNailLength.setData(it)
                                    }
                            } else {
                                // A stored -1 resets the length to the first entry of the list.
                                nailLengthPos = 0
                                vNailLength.setData(viewModel.nailLength[0].name)
                            }
                        }
                    }
                }
            }

            tvChangeDesign.onClick {
                openChangeDesignActivity()
            }

            btnChooseDesign.onClick {
                openChangeDesignActivity()
            }

            // Opens the option screen in nail-off mode with the current selection. The last
            // argument comes from the hand or foot check that matches this step.
            vNailOff.onClick = {
                vNailOff.handleShowErrorMessage(false)
                (activity as? BookingActivity)?.openBookingOption(
                    storeId,
                    true,
                    viewModel.nailOffs,
                    if (this@BookingDetailFragment.nailType == NailType.FOOT.value) {
                        isAddFootOffNone()
                    } else {
                        isAddHandOffNone()
                    }
                )
            }

            vNailShape.onTvContentClicked {
                showNailShapePopUp()
            }

            vNailLength.onTvContentClicked {
                showNailLengthPopUp()
            }

            // Opens the same screen for extra options, passing false for both the nail-off mode
            // and the none flag.
            vOption.onClick = {
                (activity as? BookingActivity)?.openBookingOption(
                    storeId,
                    false,
                    viewModel.nailOptions,
                    false
                )
            }

            // Submit requires at least one nail-off item. With none, it shows the error and
            // scrolls to the nail-off view, and nothing is saved.
            btnSubmit.onClick {
                if (viewModel.nailOffs.isEmpty()) {
                    vNailOff.handleShowErrorMessage(true)
                    binding.svParent.scrollToView(binding.vNailOff)
                    return@onClick
                } else {
                    vNailOff.handleShowErrorMessage(false)
                }
                (activity as? BookingActivity)?.apply {
                    bookingData?.let {
                        // Length takes its stored name, or an empty string if it has none. Shape
                        // always takes its text from its string resource.
                        val nailLength = viewModel.nailLength[nailLengthPos].let { base ->
                            NailData(base.id, base.name ?: "")
                        }
                        val nailShape = viewModel.nailShape[nailShapePos].let { base ->
                            NailData(base.id, this@BookingDetailFragment.getString(base.nameResources))
                        }

                        // Builds this step's booking data from the loaded detail, the current
                        // shape and length, and the trimmed request text.
                        val bookingNailData = NailBookingData(
                            nailData = viewModel.data.bookingNailDetailData,
                            nailShape = nailShape,
                            nailLength = nailLength,
                            requestCaution = binding.edtRequestCaution.text.toString().trim()
                        ).apply {
                            // nailOffs is filled from nailOffsFilterNone before handleServiceData
                            // runs, because that method decides from this filtered list.
                            nailOffs.clear()
                            nailOffs.addAll(viewModel.nailOffsFilterNone)
                            handleServiceData(this)
                            nailOptions.clear()
                            nailOptions.addAll(viewModel.nailOptions)
                            viewModel.data.bookingNailDetailData?.let { detail ->
                                couponType = detail.couponType
                            }
                        }

                        // Stores the result as handData or footData; any other nail type stores
                        // nothing.
                        when (this@BookingDetailFragment.nailType) {
                            NailType.HAND.value -> it.handData = bookingNailData
                            NailType.FOOT.value -> it.footData = bookingNailData
                        }

                        // A hand step whose booking also contains foot opens the foot step with
                        // the activity's footId. A foot step, or a hand-only booking, goes to
                        // confirmation.
                        if (this@BookingDetailFragment.nailType == NailType.HAND.value &&
                            it.isContainFoot()
                        ) {
                            (activity as? BookingActivity)?.openBookingDetail(
                                bookingData.footId,
                                this@BookingDetailFragment.storeId,
                                NailType.FOOT.value
                            )
                        } else {
                            (activity as? BookingActivity)?.openDesignBookingConfirm()
                        }
                    }
                }
            }
        }

        // The hand step of a hand-and-foot booking registers again when the foot step goes back. A
        // later registration for the same request key replaces the earlier listener in the
        // FragmentManager, so the foot step would otherwise keep these keys.
        registerFragmentResult()

        (activity as? BookingActivity)?.let {
            if (it.bookingData?.isHandAndFoot() == true && nailType == NailType.HAND.value) {
                listenEvent(BackFromFootDetailEvent::class.java) {
                    registerFragmentResult()
                }
            }
        }
    }

    /**
     * Keeps the bookingData service list in line with the nail-off choice. A non-empty list adds
     * the nail-off code for this step's type, and the contains check prevents duplicates. An empty
     * list removes that code.
     */
    private fun handleServiceData(bookingNailData: NailBookingData) {
        (activity as? BookingActivity)?.apply {
            this.bookingData?.let {
                if (bookingNailData.nailOffs.isNotEmpty()) {
                    if (this@BookingDetailFragment.nailType == NailType.HAND.value &&
                        !it.services.contains(HandNailStyle.HAND_NAIL_OFF.value)
                    ) {
                        it.services.add(HandNailStyle.HAND_NAIL_OFF.value)
                    }
                    if (this@BookingDetailFragment.nailType == NailType.FOOT.value &&
                        !it.services.contains(FootNailStyle.FOOT_NAIL_OFF.value)
                    ) {
                        it.services.add(FootNailStyle.FOOT_NAIL_OFF.value)
                    }
                } else {
                    if (this@BookingDetailFragment.nailType == NailType.HAND.value) {
                        it.services.remove(HandNailStyle.HAND_NAIL_OFF.value)
                    }

                    if (this@BookingDetailFragment.nailType == NailType.FOOT.value) {
                        it.services.remove(FootNailStyle.FOOT_NAIL_OFF.value)
                    }
                }
            }
        }
    }

    /**
     * Both listeners ignore a bundle without the list. Otherwise they replace the view model's
     * list and redraw the matching view.
     */
    private fun registerFragmentResult() {
        setFragmentResultListener(KEY_OPTION_NAIL_OPTION) { key, bundle ->
            bundle.getParcelableArrayList<NailOption>(key)?.let {
                viewModel.setNailOptions(it.toMutableList())
                binding.vOption.setData(viewModel.nailOptions)
            }
        }

        setFragmentResultListener(KEY_OPTION_NAIL_OFF) { key, bundle ->
            bundle.getParcelableArrayList<NailOption>(key)?.let {
                viewModel.setNailOffs(it.toMutableList())

                binding.vNailOff.run {
                    handleShowErrorMessage(false)
                    setData(viewModel.nailOffs)
                }
            }
        }
    }

    /**
     * Binds the detail and the last booking independently, so either one can be shown without the
     * other.
     */
    private fun initData() {
        viewModel.data.apply {
            bookingNailDetailData?.let {
                initDataBookingDetail(it)
            }
            bookingLastData?.let {
                initDataBookingLast(it)
            }
        }
    }

    /**
     * An empty base-design or colour list shows a single placeholder row. The price is set only
     * when the booking has a store type, and it is computed from the price, that store type and
     * the detail's coupon type.
     */
    internal fun initDataBookingDetail(bookingNailDetailData: BookingNailDetailData) {
        binding.apply {
            imgNail.setImageGlide(bookingNailDetailData.nailImage?.thumbnail)
            tvPicNumber.text = bookingNailDetailData.pictureNumber
            vBaseDesign.setData(
                bookingNailDetailData.baseDesigns.map { NailSpecItem(name = it.name) }
                    .ifEmpty { listOf(NailSpecItem(name = EMPTY_DATA)) },
                false
            )
            vColor.setData(
                bookingNailDetailData.colors.map { NailSpecItem(name = it.name) }
                    .ifEmpty { listOf(NailSpecItem(name = EMPTY_DATA)) },
                false
            )
            (activity as? BookingActivity)?.bookingData?.storeType?.let {
                tvPrice.text = getString(
                    R.string.text_money, bookingNailDetailData.price.getFinalPrice(
                        it,
                        bookingNailDetailData.couponType
                    )
                )
            }
        }
    }

    private fun initDataBookingLast(bookingLastData: BookingLastData) {
        binding.apply {
            // A null list and an empty list both end as one placeholder row: a null list through
            // the Elvis fallback, an empty one through ifEmpty.
            val nailOffs = bookingLastData.lastNailOffs?.map {
                NailSpecItem(
                    name = it.itemName ?: "",
                    amount = it.itemQuantity ?: 0,
                    isSwitchItem = it.quantityInputFormat == QUALITY_INPUT_REPAIR
                )
            } ?: listOf(NailSpecItem(name = EMPTY_DATA))
            vLastBookNailOff.setVisibleAmount(true)
            vLastBookNailOff.setData(
                nailOffs.ifEmpty { listOf(NailSpecItem(name = EMPTY_DATA)) },
                false
            )

            // Here the shape is matched by id against viewModel.nailShape. A null value or an id
            // with no match shows the placeholder, and the length below works the same way.
            val nailShape = bookingLastData.lastNailShape?.let { nailShape ->
                viewModel.nailShape.findLast {
                    it.id == nailShape.toLong()
                }?.let { getString(it.nameResources) }
            } ?: EMPTY_DATA

            val nailLength = bookingLastData.lastNailLength?.let { nailLength ->
                viewModel.nailLength.find {
                    it.id == nailLength.toLong()
                }?.name
            } ?: EMPTY_DATA

            tvLastBookNailShape.text = nailShape
            tvLastBookNailLength.text = nailLength
        }
    }

    /**
     * Opens a list pop-up with the current shape preselected. Choosing an item updates the
     * position and the label, then closes the pop-up. Nothing is shown when the fragment has no
     * context.
     */
    private fun showNailShapePopUp() {
        context?.let {
            BookingPopupWindow(it).apply {
                setTitle(getString(R.string.fragment_booking_detail_tv_nail_shape_title))
                setData(viewModel.nailShape)
                setDefaultPosition(nailShapePos)
                onClickItem = { position ->
                    nailShapePos = position
                    binding.vNailShape.setData(getNailShape(position))
                    this.dismiss()
                }
            }
        }?.showAsDropDown(binding.vNailShape, 0, 0, 5)
    }

    /**
     * Same flow as the shape pop-up, applied to the length list and nailLengthPos.
     */
    private fun showNailLengthPopUp() {
        context?.let {
            BookingPopupWindow(it).apply {
                setTitle(getString(R.string.fragment_booking_detail_tv_nail_length_title))
                setData(viewModel.nailLength)
                setDefaultPosition(nailLengthPos)
                onClickItem = { position ->
                    nailLengthPos = position
                    binding.vNailLength.setData(getNailLength(position))
                    this.dismiss()
                }
            }
        }?.showAsDropDown(binding.vNailLength, 0, 0, 5)
    }

    /**
     * Starts the design picker with the change type, the current booking data and the nail type.
     * Its result comes back through resultLauncher.
     */
    private fun openChangeDesignActivity() {
        resultLauncher.launch(Intent(context, BookingChangeDataActivity::class.java).apply {
            putExtra(
                "KEY_CHANGE_TYPE",
                BookingChangeDataActivity.Type.DESIGN.ordinal
            )
            putExtra(
                "KEY_CHANGE_BOOKING_DATA",
                (activity as? BookingActivity)?.bookingData
            )
            putExtra("KEY_NAIL_TYPE", nailType)
            putExtra("KEY_FROM_BOOKING_DETAIL_FRAGMENT", true)
        })
    }

    /**
     * The foot step of a hand-and-foot booking publishes an event so the hand step takes its
     * result listeners back. If a design change replaced the id, the matching hand or foot id is
     * reset to originNailId before the fragment is popped.
     */
    override fun onBack() {
        super.onBack()
        (activity as? BookingActivity)?.let {
            if (it.bookingData.isHandAndFoot() && nailType == NailType.FOOT.value) {
                EventBus.publish(BackFromFootDetailEvent())
            }
            if (originNailId != nailId) {
                if (nailType == NailType.HAND.value) {
                    it.bookingData.handId = originNailId
                }
                if (nailType == NailType.FOOT.value) {
                    it.bookingData.footId = originNailId
                }
            }
            it.popFragment()
        }
    }

    /**
     * Uses the stored name when present and falls back to the string resource. The position must
     * be a valid index into the list.
     */
    private fun getNailShape(position: Int): String {
        val base = viewModel.nailShape[position]
        return base.name ?: getString(base.nameResources)
    }

    private fun getNailLength(position: Int): String {
        val base = viewModel.nailLength[position]
        return base.name ?: getString(base.nameResources)
    }

    /**
     * True when a design is selected or the services already include hand gel or hand care. False
     * when there is no BookingActivity or no booking data.
     */
    internal fun isAddHandOffNone(): Boolean {
        (activity as? BookingActivity)?.bookingData?.let {
            return nailId != -1L || (it.services.contains(HandNailStyle.HAND_GEL_NAIL.value) ||
                    it.services.contains(HandNailStyle.HAND_NAIL_CARE.value))
        }
        return false
    }

    /**
     * Foot counterpart of isAddHandOffNone, checking the foot gel and foot care codes instead.
     */
    internal fun isAddFootOffNone(): Boolean {
        (activity as? BookingActivity)?.bookingData?.let {
            return nailId != -1L || (it.services.contains(FootNailStyle.FOOT_GEL_NAIL.value) ||
                    it.services.contains(FootNailStyle.FOOT_NAIL_CARE.value))
        }
        return false
    }
}
