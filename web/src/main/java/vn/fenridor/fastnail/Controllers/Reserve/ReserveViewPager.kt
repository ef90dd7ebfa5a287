/*
 * Pager that ignores all touch input, so pages change only when code sets the current item.
 * Because both touch hooks return false, the pager never intercepts gestures meant for its
 * children and never handles them itself.
 */
package vn.fenridor.fastnail.Controllers.Reserve

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/***
 * 予約部分のviewPager
 * これによってスワイプ機能をオフにする
 * ページ間の制限スワイプ
 ***/
class ReserveViewPager : ViewPager {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /*** スクロールを可能にする ***/
    override fun canScrollHorizontally(direction: Int) = true

    // これによって、スライド機能はオフになる
    // viewPagerを押してもスライドしないようにする
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    // タッチ機能を無効に
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?) = false
}
