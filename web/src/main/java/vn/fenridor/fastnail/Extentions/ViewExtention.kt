package vn.fenridor.fastnail.Extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Click listener that ignores taps closer together than the debounce interval.
 */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener(DebounceOnClickListener(listenerBlock = block))
}

fun TextView.setFont(@FontRes id: Int) {
    typeface = ResourcesCompat.getFont(context, id)
}

fun getWidthScreen(context: Context): Int = context.widthScreen

/**
 * Animates one float property of the view from a value to another; onEnd runs when it ends.
 */
@JvmName("animateView")
fun View.animation(property: String, from: Float, to: Float, duration: Long, onEnd: () -> Unit = {}): Animator =
    animation(this, property, from, to, duration, onEnd)

/**
 * The extension above has the same JVM signature as this function, hence its JvmName.
 */
fun animation(view: View, property: String, from: Float, to: Float, duration: Long, onEnd: () -> Unit = {}): Animator =
    ObjectAnimator.ofFloat(view, property, from, to).setDuration(duration).apply {
        addListener(object : AnimatorListenerAdapter() {
            // Also called after a cancel, so onEnd runs then too.
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
    }
