package vn.fenridor.fastnail.arch.widgets.zoom

import android.view.View

/**
 * Simple listener on different tap events.
 */
internal interface TapListener {
    /**
     * Receives the view the tap was recognised on.
     */
    fun onSingleTap(v: View)
    fun onDoubleTap(v: View)
}
