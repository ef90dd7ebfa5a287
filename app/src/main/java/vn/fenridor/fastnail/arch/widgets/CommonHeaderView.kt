/*
 * Builds a card-style screen header from XML attributes. It inflates its layout and reads the
 * styleable values once in init, which set the title text, whether the back arrow shows, the title
 * padding and a colored or white theme. The back arrow forwards clicks to the replaceable onBack
 * property, and setTitle can change the title later.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.convertDpToPx
import vn.fenridor.fastnail.arch.extentions.gone
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.extentions.visible
import vn.fenridor.fastnail.databinding.ViewCommonHeaderBinding

class CommonHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Read only after inflate below has attached the layout, so bind can find the child views.
     */
    private val binding by viewBinding(ViewCommonHeaderBinding::bind)

    init {
        inflate(context, R.layout.view_common_header, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView)

        with(binding) {
            tvTitle.text = array.getText(R.styleable.CommonHeaderView_tv_common_header_title)

            // The back arrow shows unless the attribute is set to false. When it is hidden, the
            // title gets a start inset of 16 converted to pixels instead, so it does not sit flush
            // against the card edge.
            if (array.getBoolean(R.styleable.CommonHeaderView_ibCommonHeaderVisible, true)) {
                imgBack.visible()
                tvTitle.setPadding(0, 0, 0, 0)
            } else {
                imgBack.gone()
                val paddingStart = 16.convertDpToPx(context)
                tvTitle.setPadding(paddingStart, 0, 0, 0)
            }

            // Defaults to the white theme: a white background with the dark arrow and a dark title
            // color.
            if (array.getBoolean(R.styleable.CommonHeaderView_isBackgroundColored, false)) {
                clCommonHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMexicanRed))
                imgBack.setImageResource(R.drawable.ic_back_arrow_white)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                clCommonHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                imgBack.setImageResource(R.drawable.ic_back_arrow)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorNightRider))
            }

            // Recycled only after the last attribute read above.
            array.recycle()

            cardViewHeader.cardElevation = SHADOW_VALUE

            // The lambda reads onBack at click time, so a handler assigned after construction
            // still runs.
            imgBack.onClick { onBack() }
        }
    }

    companion object {
        const val SHADOW_VALUE = 10f
    }

    internal fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    internal var onBack: () -> Unit = {}
}
