/*
 * Header view that forwards taps on the settings image to onSettingClicked. setTitle shrinks the
 * last two characters of the title to 0.8 size before showing it.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.textSize
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.databinding.ViewMypageHeaderBinding

class MyPageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val SPANNABLE_TITLE_SIZE = 0.8f
    }

    private val binding by viewBinding(ViewMypageHeaderBinding::bind)

    init {
        View.inflate(context, R.layout.view_mypage_header, this)

        // The lambda reads onSettingClicked on each tap, so a handler assigned after construction
        // still fires.
        binding.imgSetting.onClick { onSettingClicked() }
    }

    internal fun setTitle(spannableString: SpannableString) {
        // For "12:30" (length 5) the range is 3 to 5, which covers "30". A string shorter than two
        // characters gives a negative start.
        spannableString.textSize(
            SPANNABLE_TITLE_SIZE,
            spannableString.length - 2,
            spannableString.length
        )
        binding.tvTitle.text = spannableString
    }

    internal var onSettingClicked: () -> Unit = {}
}
