/*
 * Shows one hand or foot nail booking summary: the chosen design image with its picture number and
 * price, services, nail-off items, shape, length, caution text and options. The init block
 * inflates the layout, reads a boolean style attribute for the empty-design mode and wires the
 * buttons to replaceable callback lambdas. setData stores the booking and fills every child view,
 * and the image click handler later reads that stored booking to pass the image url.
 * isChangeButtonVisible turns the editing controls on or off.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.getFinalPrice
import vn.fenridor.fastnail.arch.extentions.getString
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.setImageGlide
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.FootNailStyle
import vn.fenridor.fastnail.data.model.HandNailStyle
import vn.fenridor.fastnail.data.model.NailBookingData
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.NailSpecItem
import vn.fenridor.fastnail.data.model.OrderItem
import vn.fenridor.fastnail.databinding.ViewNailBookingBinding

class NailBookingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Read once from the style attribute; after that it only hides the title in setData, because
     * setData resets the design visibility from the data itself.
     */
    private var isNoDesign = false
    private val binding: ViewNailBookingBinding by viewBinding(ViewNailBookingBinding::bind)
    /**
     * Stays null until setData runs, so an image click before then passes a null url.
     */
    internal var data: NailBookingData? = null
    /**
     * Each callback defaults to a no-op, and the host assigns the real handler after creating the
     * view.
     */
    internal var onChangeDesign: () -> Unit = {
        // Empty
    }
    internal var onChangeNailSpec: () -> Unit = {
        // Empty
    }
    internal var onChangeOptions: () -> Unit = {
        // Empty
    }
    internal var onNailClicked: (String?) -> Unit = {
        // Empty
    }

    init {
        inflate(context, R.layout.view_nail_booking, this)

        val styleable = R.styleable.NailBookingView
        val typedArray = context.obtainStyledAttributes(attrs, styleable)
        // Index 0 is the first attribute of the NailBookingView styleable array, defaulting to
        // false when absent; the typed array is recycled only after this value is read.
        isNoDesign = typedArray.getBoolean(0, false)
        handleVisibleNoDesign(isNoDesign)
        typedArray.recycle()
        initListeners()
    }

    /**
     * @param data nail data
     * @param storeType store type
     * @param isHand hand or foot
     * @param isShowTitle need to show the title or not
     * @param services the list of services
     */
    fun setData(data: NailBookingData, storeType: Int, isHand: Boolean, isShowTitle: Boolean, services: List<Int>) {
        this.data = data
        binding.apply {
            // The title appears only when the caller asks for it and the view is not in no-design
            // mode.
            tvTitle.makeVisible(isShowTitle && !isNoDesign)
            tvTitle.text = context.getString(if (isHand) {
                R.string.nail_booking_view_title_hand
            } else {
                R.string.nail_booking_view_title_foot
            })
            // A missing nailData switches to the empty-design layout, overriding whatever the init
            // block set from the attribute.
            val isSelectNail = data.nailData == null
            handleVisibleNoDesign(isSelectNail)
            tvPictureNumber.text = data.nailData?.pictureNumber
            tvPriceValue.text =
                data.nailData?.let { context.getString(R.string.text_money, getFinalPrice(it.price, storeType, data.couponType)) }
            imgNail.setImageGlide(data.nailData?.nailImage?.url)
            tvServiceTitle.makeVisible(data.nailService.isNotEmpty())
            vService.makeVisible(data.nailService.isNotEmpty())
            vService.setData(data.nailService, false)

            // True only when the booking has no nail-off items and the selected services include
            // the matching nail-off style; for example, empty nailOffs with isHand true and
            // HAND_NAIL_OFF.value in services gives true.
            val servicesContainNailOff = if (data.nailOffs.isNotEmpty()) {
                false
            } else {
                services.contains(if (isHand) HandNailStyle.HAND_NAIL_OFF.value else FootNailStyle.FOOT_NAIL_OFF.value)
            }
            vNailOff.setVisibleAmount(true)
            vNailOff.setData(data.nailOffs.map {
                // Null item names become empty strings, and an item becomes a switch when its
                // input format equals the switch constant.
                NailSpecItem(it.itemName ?: "", it.quantity, it.quantityInputFormat == NAIL_OFF_ITEM_SWITCH_TYPE)
            }, servicesContainNailOff)
            tvNailShape.text = data.nailShape?.name ?: ""
            tvNailLength.text = data.nailLength?.name ?: ""
            // A null or blank caution shows a single placeholder character instead of an empty
            // field.
            tvRequestCaution.text = if (data.requestCaution.isNullOrBlank()) {
                "\u30fc"
            } else {
                data.requestCaution
            }
            // With no options, one non-option "none" row with zero price and amount is shown, so
            // the list is never empty.
            if (data.nailOptions.isNotEmpty()) {
                vOption.setData(data.nailOptions.getOrderItems())
            } else {
                // None checkbox
                vOption.setData(
                    listOf(
                        OrderItem(
                            getString(R.string.fragment_booking_detail_nail_off_none_value),
                            0L,
                            0,
                            isOptionItem = false
                        )
                    )
                )
            }
        }
    }

    /**
     * Keeps the input order; a null price becomes 0, and an item counts as an option only when its
     * quantity is above zero.
     */
    private fun List<NailOption>.getOrderItems(): MutableList<OrderItem> {
        val result = mutableListOf<OrderItem>()
        this.forEach {
            result.add(
                OrderItem(
                    name = it.itemName ?: "",
                    price = it.price?.toLong() ?: 0L,
                    amount = it.quantity,
                    isOptionItem = it.quantity > 0,
                    isSwitchItem = it.quantityInputFormat == NAIL_OFF_ITEM_SWITCH_TYPE
                )
            )
        }
        return result
    }

    private fun initListeners() {
        binding.apply {
            btnChangeDesign.onClick { onChangeDesign() }
            btnChooseDesign.onClick { onChangeDesign() }
            btnChangeNailSpec.onClick { onChangeNailSpec() }
            btnChangeOption.onClick { onChangeOptions() }
            imgNail.onClick { onNailClicked(data?.nailData?.nailImage?.url) }
        }
    }

    /**
     * Shows either the empty-design block or the design details with the image, never both.
     */
    private fun handleVisibleNoDesign(isVisibleNoDesign: Boolean) {
        binding.apply {
            llNoDesign.makeVisible(isVisibleNoDesign)
            clNailDesign.makeVisible(!isVisibleNoDesign)
            imgNail.makeVisible(!isVisibleNoDesign)
        }
    }

    /**
     * The choose button is enabled or disabled rather than hidden, while the three change buttons
     * are shown or hidden.
     */
    internal fun isChangeButtonVisible(isVisible: Boolean) {
        binding.apply {
            btnChooseDesign.setEnable(isVisible)
            btnChangeDesign.makeVisible(isVisible)
            btnChangeNailSpec.makeVisible (isVisible)
            btnChangeOption.makeVisible(isVisible)
        }
    }

    companion object {
        /**
         * The quantityInputFormat value that marks switch-style items, checked for both nail-off
         * items and options.
         */
        private const val NAIL_OFF_ITEM_SWITCH_TYPE = 1
    }
}
