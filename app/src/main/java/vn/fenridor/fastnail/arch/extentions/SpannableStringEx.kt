/*
 * Adds styling spans to a SpannableString from start until end and returns the same instance for
 * chaining. color makes the range clickable without an underline and tints it with a color
 * resource. textSize scales the range's text relative to the surrounding size.
 */
package vn.fenridor.fastnail.arch.extentions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun SpannableString.color(
    context: Context,
    @ColorRes resId: Int,
    start: Int,
    end: Int,
    onClick: () -> Unit
) = apply {
    this.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Clearing the underline after the default drawing state leaves the foreground color
            // span as the only visible marking of the link.
            ds.isUnderlineText = false
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, resId)),
        start,
        end,
        0
    )
}

fun SpannableString.textSize(size: Float, start: Int, end: Int) = apply {
    this.setSpan(RelativeSizeSpan(size), start, end, 0)
}
