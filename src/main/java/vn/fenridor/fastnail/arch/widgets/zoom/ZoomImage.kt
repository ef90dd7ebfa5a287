/*
 * Builder that sets up zoom handling on one view. Target, bitmap and listeners are set through
 * chained calls, then register installs a ZoomableTouchListener as the view's touch listener.
 * After register the builder counts as disposed, so any later listener setter, register or
 * unRegister call throws IllegalStateException. unRegister swaps in a touch listener that feeds a
 * GestureDetector, which forwards single and double taps to the tap listener.
 */
package vn.fenridor.fastnail.arch.widgets.zoom

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import unnamed.ZoomableTouchListener

@SuppressLint("ClickableViewAccessibility")
class ZoomImage(
    private val activity: Activity?
) {

    private var bitmap: Bitmap? = null

    private var targetView: View? = null

    private var zoomListener: ZoomListener? = null

    private var tapListener: TapListener? = null

    /**
     * This is set only by register. It is checked by every method except target and bitmapTarget.
     */
    private var disposed = false
    /**
     * Used only by the listener that unRegister installs. Tap callbacks fire only when targetView
     * is set and a tap listener was given.
     */
    private val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (targetView != null)
                tapListener?.onSingleTap(targetView!!)

            // Returning true marks the tap as handled whether or not any listener was called.
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (targetView != null)
                tapListener?.onDoubleTap(targetView!!)

            return true
        }
    })

    internal fun target(target: View): ZoomImage {
        targetView = target
        return this
    }

    /**
     * A null bitmap is accepted and passed to ZoomableTouchListener as it is.
     */
    internal fun bitmapTarget(bitmap: Bitmap?): ZoomImage {
        this.bitmap = bitmap
        return this
    }
    internal fun zoomListener(listener: ZoomListener): ZoomImage {
        checkNotDisposed()
        zoomListener = listener
        return this
    }

    internal fun tapListener(listener: TapListener): ZoomImage {
        checkNotDisposed()
        tapListener = listener
        return this
    }

    /**
     * Must be called the final time to apply above properties.
     */
    internal fun register() {
        checkNotDisposed()
        // The null checks run here, so missing values only fail at registration, not when the
        // builder is created or configured.
        if (activity == null)
            throw IllegalArgumentException("Activity must not be null")
        if (targetView == null)
            throw IllegalArgumentException("Target view must not be null")
        if (targetView != null) {
            targetView?.setOnTouchListener(
                ZoomableTouchListener(activity, targetView!!, bitmap, zoomListener, tapListener)
            )
        }
        // Marks the builder as used up, so it cannot be configured or registered again.
        disposed = true
    }

    internal fun unRegister() {
        checkNotDisposed()
        if (activity == null)
            throw IllegalArgumentException("Activity must not be null")
        if (targetView == null)
            throw IllegalArgumentException("Target view must not be null")
        if (targetView != null) {
            targetView?.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                // Returning true consumes every touch event, so the view's own click handling
                // never receives them.
                return@setOnTouchListener true
            }
        }
    }

    private fun checkNotDisposed() {
        if (disposed) {
            throw IllegalStateException("Builder already disposed")
        }
    }
}
