/*
 * Shows a menu of three entries (calendar, location, near me) that reports each tap as a MORE
 * value through onMoreClicked and can collapse and grow back with an animation. hideViews
 * collapses the view to zero size and hides the entries. onScale sets the view to a sixth of its
 * dimension-resource size, runs a ResizeAnimation, and on completion restores full size, reveals
 * the entries and calls onMoreShowed. Both methods write to layoutParams, so the view must already
 * have layout params from a parent.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.gone
import vn.fenridor.fastnail.arch.extentions.onClick
import vn.fenridor.fastnail.arch.extentions.viewBinding
import vn.fenridor.fastnail.arch.extentions.visible
import vn.fenridor.fastnail.databinding.ViewMoreBinding

class MoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {


    companion object {
        /**
         * Passed to ResizeAnimation as its last argument in onScale.
         */
        private const val DURATION = 500L
    }

    enum class MORE {
        LOCATION,
        CALENDAR,
        NEAR_ME
    }

    internal var onMoreClicked: (action: MORE) -> Unit = {}
    internal var onMoreShowed: () -> Unit = {}

    /**
     * The layout is inflated in init, and binding is only used after that, so the child views
     * exist when they are read.
     */
    private val binding by viewBinding(ViewMoreBinding::bind)


    init {
        View.inflate(context, R.layout.view_more, this)
        // This must run after inflate because the listeners are attached to the inflated children.
        initListeners()
    }

    internal fun onScale() {
        val newWidth = resources.getDimension(R.dimen.bottom_more_width)
        val newHeight = resources.getDimension(R.dimen.bottom_more_height)
        // The view starts at a sixth of its full size and grows to it
        val scaleRate = 6f
        // For example, a 300px bottom_more_width gives a starting width of 50px, and toInt
        // truncates any fraction.
        layoutParams.width = (newWidth / scaleRate).toInt()
        layoutParams.height = (newHeight / scaleRate).toInt()
        val animation =
            ResizeAnimation(
                this,
                newHeight,
                newHeight / scaleRate,
                newWidth,
                newWidth / scaleRate,
                DURATION
            )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Full size is set again after the animation as truncated Ints, and the entries
                // hidden by hideViews are shown again.
                onMoreShowed()
                visible()
                layoutParams.width = newWidth.toInt()
                layoutParams.height = newHeight.toInt()
                binding.llCalendar.visible()
                binding.llLocation.visible()
                binding.llNearMe.visible()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        startAnimation(animation)
    }

    internal fun hideViews() {
        // The view collapses to zero size and its entries are set to gone, and onScale reverses
        // both.
        layoutParams.width = 0
        layoutParams.height = 0
        binding.llCalendar.gone()
        binding.llLocation.gone()
        binding.llNearMe.gone()
    }

    private fun initListeners() {
        binding.apply {
            llCalendar.onClick { onMoreClicked(MORE.CALENDAR) }
            llLocation.onClick { onMoreClicked(MORE.LOCATION) }
            llNearMe.onClick { onMoreClicked(MORE.NEAR_ME) }
        }
    }
}
