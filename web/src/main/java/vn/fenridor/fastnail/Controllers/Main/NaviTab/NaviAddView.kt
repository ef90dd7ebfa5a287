package vn.fenridor.fastnail.Controllers.Main.NaviTab

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import vn.fenridor.fastnail.Extentions.animation
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.databinding.NaviAddBinding

/**
 * The menu that the bottom bar's add tab opens above the bar (search by area, near me). It stays
 * collapsed to zero size until onScale shows it.
 */
class NaviAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = NaviAddBinding.inflate(LayoutInflater.from(context), this, true)
    private var onAddShowed: () -> Unit = {}

    fun setOnAddShowed(block: () -> Unit) {
        onAddShowed = block
    }

    /** Grows the menu from a sixth of its size to its full width; onAddShowed runs at the end. */
    internal fun onScale() {
        // Size and children are restored first, since hideViews left the view at zero size.
        layoutParams.width = resources.getDimension(R.dimen.bottom_add_width).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.llLocation.visibility = View.VISIBLE
        binding.llNearMe.visibility = View.VISIBLE
        visibility = View.VISIBLE
        requestLayout()
        // Both axes grow from 1/6 to 1 over 500 ms; onAddShowed hangs on scaleY alone, which ends
        // together with scaleX.
        AnimatorSet().apply {
            playTogether(
                animation("scaleX", 1 / 6f, 1f, DURATION),
                animation("scaleY", 1 / 6f, 1f, DURATION) { onAddShowed() })
        }.start()
    }

    /** Collapses the menu to zero size; onScale shows it again. */
    internal fun hideViews() {
        // The view's own visibility is left as is; the zero size alone hides it.
        layoutParams.width = 0
        layoutParams.height = 0
        binding.llLocation.visibility = View.GONE
        binding.llNearMe.visibility = View.GONE
        requestLayout()
    }

    companion object {
        private const val DURATION = 500L
    }
}
