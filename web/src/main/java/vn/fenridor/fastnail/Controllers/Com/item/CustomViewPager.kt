/*
 * ViewPager whose swiping can be switched off: while disabled it neither intercepts nor handles
 * touches, so child views still receive them, and setCurrentItem calls still change pages.
 */
package vn.fenridor.fastnail.Controllers.Com.item

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Starts true, so paging works until setPagingEnabled(false) is called.
     */
    private var isEnable = true
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isEnable) {
            super.onTouchEvent(ev)
        } else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (isEnable) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    fun setPagingEnabled(isEnable: Boolean) {
        this.isEnable = isEnable
    }
}
