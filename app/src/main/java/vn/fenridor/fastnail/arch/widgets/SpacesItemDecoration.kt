package vn.fenridor.fastnail.arch.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a grid; an item that spans the whole row (a header) gets none.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Views outside a GridLayoutManager and items spanning the full row get no offsets;
        // without a grid, spanCount is taken as 1.
        if (params == null || params.spanSize == spanCount) return
        // Half a space on each side adds up to one space between neighbours: space 16 gives 8 + 8.
        outRect.left = space / 2
        outRect.right = space / 2
        outRect.bottom = space
    }
}
