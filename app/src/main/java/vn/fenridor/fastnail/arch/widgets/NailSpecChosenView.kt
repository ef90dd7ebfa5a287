/*
 * Shows a titled, tappable summary of chosen nail options, with an error line that can be toggled.
 * At construction it reads the hint, title, error text and a color from XML attributes (the color
 * falls back to colorSuvaGrey), inflates its layout and fills it. With no options, the list holds
 * one placeholder item built from the hint and is put into hint mode. Callers assign onClick,
 * which both the click overlay and the expand icon forward to, pass chosen options through
 * setData, and toggle the error with handleShowErrorMessage.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.makeVisible
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.data.model.NailOption
import vn.fenridor.fastnail.data.model.OrderItem
import vn.fenridor.fastnail.databinding.ViewNailSpecChosenBinding

class NailSpecChosenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding by viewBinding(ViewNailSpecChosenBinding::bind)
    private var hint: String = ""
    private var title: String = ""
    private var errorMessage: String = ""
    /**
     * This is read at tap time, so assigning it after construction still applies to both click
     * targets.
     */
    internal var onClick: () -> Unit = {}
    private var color: Int = 0

    init {
        // Inflation must come before initViews and initListeners, which reach the child views
        // through binding.
        inflate(context, R.layout.view_nail_spec_chosen, this)
        context.obtainStyledAttributes(attrs, R.styleable.NailSpecChosenView).also {
            // A missing attribute becomes an empty string, so the hint, title and error text are
            // never null.
            hint = it.getString(R.styleable.NailSpecChosenView_nailSpecChosenHint) ?: ""
            title = it.getString(R.styleable.NailSpecChosenView_nailSpecChosenTitle) ?: ""
            errorMessage =
                it.getString(R.styleable.NailSpecChosenView_nailSpecChosenErrorMessage) ?: ""
            color = it.getColor(
                R.styleable.NailSpecChosenView_nailSpecChosenSelectedColor,
                ContextCompat.getColor(context, R.color.colorSuvaGrey)
            )
            // The attribute values are already copied into fields, so the TypedArray can be
            // released here.
            it.recycle()
        }
        initViews()
        initListeners()
    }

    private fun initViews() {
        binding.tvNailSpecChosenTitle.text = title
        binding.rvNailSpecChosen.setHintColor(color)
        binding.tvError.text = errorMessage
        // This starts with no options, so the list shows the hint placeholder until setData gets
        // items.
        setData()
    }

    private fun initListeners() {
        // The lambda calls the current onClick each time instead of capturing the initial one.
        binding.viewNailSpecChosenClick.onClick {
            onClick()
        }
        binding.imgExpand.onClick {
            onClick()
        }
    }

    internal fun setTitleSpannable(title: SpannableString) {
        binding.tvNailSpecChosenTitle.text = title
        // Clears the highlight that TextView draws behind a tapped clickable span in the title.
        binding.tvNailSpecChosenTitle.highlightColor = Color.TRANSPARENT
    }

    internal fun setData(nailOptionsItems: List<NailOption> = arrayListOf()) {
        binding.rvNailSpecChosen.apply {
            // An empty list, including the default when setData() is called without arguments,
            // gives one hint-named item priced 0 and switches the list to hint mode.
            if (nailOptionsItems.isEmpty()) {
                setData(getDefaultOrderItems())
                isHint(true)
            } else {
                setData(getOrderItems(nailOptionsItems))
                isHint(false)
            }
        }
    }

    internal fun handleShowErrorMessage(isShow: Boolean) {
        // The divider is marked selected exactly while the error text is shown.
        binding.vLine.isSelected = isShow
        binding.tvError.makeVisible(isShow)
    }

    /**
     * Each option maps to one item, in order. A null itemName becomes "" and a null price becomes
     * 0. For example, quantity 2 with quantityInputFormat 1 gives isOptionItem true and
     * isDisplayFull true, while quantity 0 gives isOptionItem false.
     */
    private fun getOrderItems(nailOptions: List<NailOption>): List<OrderItem> {
        val orderItems = mutableListOf<OrderItem>()
        for (i in nailOptions.indices) {
            orderItems.add(
                OrderItem(
                    name = nailOptions[i].itemName ?: "",
                    price = (nailOptions[i].price ?: 0).toLong(),
                    amount = nailOptions[i].quantity,
                    isOptionItem = nailOptions[i].quantity > 0,
                    isDisplayFull = nailOptions[i].quantityInputFormat == 1
                )
            )
        }
        return orderItems
    }

    /**
     * A new single-item list is built on each call, so it always uses the current hint.
     */
    private fun getDefaultOrderItems() = mutableListOf(
        OrderItem(
            name = hint,
            price = 0L
        )
    )
}
