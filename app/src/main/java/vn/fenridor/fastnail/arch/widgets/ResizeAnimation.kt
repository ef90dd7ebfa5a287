/*
 * Animates a view's layout width and height between two sizes by rewriting its layout params on
 * every animation frame. The constructor takes each target size before its start size.
 */
package vn.fenridor.fastnail.arch.widgets

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

internal class ResizeAnimation(
    private val view: View,
    private val toHeight: Float,
    private val fromHeight: Float,
    private val toWidth: Float,
    private val fromWidth: Float,
    duration: Long
) : Animation() {
    init {
        setDuration(duration)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Linear interpolation from the start value to the target. For example, going from 100 to
        // 300 at interpolatedTime 0.25 gives 150, and the toInt calls below drop any fraction.
        val height: Float = (toHeight - fromHeight) * interpolatedTime + fromHeight
        val width: Float = (toWidth - fromWidth) * interpolatedTime + fromWidth
        val p: ViewGroup.LayoutParams = view.getLayoutParams()
        p.height = height.toInt()
        p.width = width.toInt()
        view.requestLayout()
    }
}
