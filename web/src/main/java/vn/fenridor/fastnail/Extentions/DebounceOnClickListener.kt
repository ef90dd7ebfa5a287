/*
 * Runs the click block only when interval milliseconds have passed since the last accepted click
 * on any view using this listener.
 */
package vn.fenridor.fastnail.Extentions

import android.view.View

class DebounceOnClickListener(
    private val interval: Long = 600,
    private val listenerBlock: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // For example, after a click accepted at 1000 ms, a tap at 1400 is dropped and a tap at
        // 1600 runs.
        if (currentTime - ViewExtentConstant.lastClickTime >= interval) {
            ViewExtentConstant.lastClickTime = currentTime
            listenerBlock(v)
        }
    }
}
