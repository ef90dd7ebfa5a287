package vn.fenridor.fastnail.arch.extentions

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView

/**
 * [view] View to scroll to.
 */
fun ScrollView.scrollToView(view: View) {
    val offset = Point()
    getDeepChildOffset(this, view.parent, view, offset)
    // Only the vertical offset is used; x is collected but ignored.
    smoothScrollTo(0, offset.y)
}

/**
 * [view] View to scroll to.
 */
fun NestedScrollView.scrollToView(view: View) {
    val offset = Point()
    getDeepChildOffset(this, view.parent, view, offset)
    smoothScrollTo(0, offset.y)
}

/**
 * Recursively determines the offset of a [child] contained in this scroll view to its furthest parent.
 * @param mainParent The ancestor [ViewGroup] where scrolling ends.
 * @param parent The direct parent [ViewGroup] of the [child] [View].
 * @param child The child [View] whose scroll offset will be calculated.
 * @param accumulatedOffset [Point] to accumulate and return the offsets of the [child] to the [ViewGroup] containing the [child].
 */
private fun getDeepChildOffset(
    mainParent: ViewGroup,
    parent: ViewParent,
    child: View,
    accumulatedOffset: Point
) {
    // A parent that is not a ViewGroup ends the walk early, leaving a partial offset.
    val parentGroup = parent as? ViewGroup ?: return
    // Each child's left/top is relative to its direct parent, so summing gives the offset to
    // mainParent.
    accumulatedOffset.x += child.left
    accumulatedOffset.y += child.top
    // Stops at the scroll view itself, so its own position is never added.
    if (parentGroup == mainParent) {
        return
    }
    getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
}
