/*
 * Shows a card header with a title and a back image. The layout is inflated into the card, clicks
 * on the back image call the replaceable onBack callback, and setTitle writes the title text.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewTagHeaderBinding

internal class TagHeaderView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    private val binding by viewBinding(ViewTagHeaderBinding::bind)

    internal var onBack: () -> Unit = {}

    /**
     * Inflation must come before the binding is first used, because the binding is bound to the
     * views this call adds to the card.
     */
    init {
        View.inflate(context, R.layout.view_tag_header, this)

        binding.apply {
            // onBack is read at click time, so a callback assigned after construction still takes
            // effect.
            imgBack.onClick { onBack() }
            cardViewHeaderTags.cardElevation = SHADOW_VALUE
        }
    }

    internal fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    companion object {
        const val SHADOW_VALUE = 10f
    }
}
