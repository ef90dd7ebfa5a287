package vn.fenridor.fastnail.arch.widgets.zoom

import android.view.View

/**
 * Simple listener for the Zoomable ImageView.
 */
internal interface ZoomListener {
    /**
     * Called when an image has started zooming.
     *
     * @param view The ImageView attached to the listener
     */
    fun onViewStartedZooming(view: View)

    /**
     * Called when an image has stopped zooming.
     *
     * @param view The ImageView attached to the listener
     */
    fun onViewEndedZooming(view: View)
}
