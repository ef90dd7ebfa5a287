/*
 * Turns the stock bottom navigation bar into one where the selected icon rises with a highlighted
 * background and a semicircle image slides underneath it. The constructor moves the stock menu
 * view into a RelativeLayout beside the semicircle and a white line view. From then on, every
 * selection goes through animateBottomIcon. currentNavigationItemId remembers the last animated
 * item, so repeated calls for the same id do nothing and the previous icon can be lowered.
 * Clipping is turned off up the whole parent chain so the raised icon can draw outside the bar,
 * and callers learn the new horizontal position through onMoreSelected or onItemSelected.
 */
package vn.fenridor.fastnail.arch.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.setPadding
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.animation.AnimatorSet
import vn.fenridor.fastnail.R
import vn.fenridor.fastnail.arch.extentions.animation
import vn.fenridor.fastnail.arch.extentions.inVisible
import vn.fenridor.fastnail.arch.extentions.visible

class BottomNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    /**
     * The value -1 means no item has been animated yet, so the first animation skips resetting an
     * old icon.
     */
    private var currentNavigationItemId: Int = -1
    private lateinit var semiCircle: ImageView
    internal lateinit var moreView: View
    private lateinit var rootLayout: RelativeLayout
    /**
     * This id is given to the stock menu view so it can still be found with findViewById after it
     * is moved into rootLayout.
     */
    private val menuViewGroupId = View.generateViewId()
    internal fun backSelected(itemId: Int) {
        this.selectedItemId = itemId
    }

    init {
        this.itemRippleColor = null
        this.itemTextColor = ContextCompat.getColorStateList(context, R.color.color_bottom_bar)
        this.itemIconTintList =
            ContextCompat.getColorStateList(context, R.color.color_icon_bottom_bar)
        // The order matters: selectFirstItem reads rootLayout's first child as the menu view, so
        // setupRootLayout must run first.
        setupRootLayout()
        setupListener()
        setupClipping()
        selectFirstItem()
    }

    private fun setupRootLayout() {
        // This assumes the base view's first child at construction is its
        // BottomNavigationMenuView; otherwise the cast throws.
        val oldMenuView = getChildAt(0) as BottomNavigationMenuView
        oldMenuView.id = menuViewGroupId
        rootLayout = RelativeLayout(context)
        // The menu view must leave its current parent before it is added to rootLayout, because a
        // view with a parent cannot be added elsewhere.
        removeView(oldMenuView)
        semiCircle = ImageView(context)
        moreView = View(context)
        moreView.setBackgroundColor(Color.WHITE)
        semiCircle.setImageResource(R.drawable.img_semi_circle)
        // Children added later draw on top, so the semicircle and line cover the menu until
        // bringToFront runs during each selection.
        rootLayout.addView(oldMenuView)
        rootLayout.addView(semiCircle)
        rootLayout.addView(moreView)
        addView(rootLayout)
    }

    internal var onMoreSelected: (posX: Float) -> Unit = {}
    internal var onItemSelected: (posX: Float) -> Unit = {}

    private fun setupListener() {
        setOnNavigationItemSelectedListener { menuItem: MenuItem ->
            animateBottomIcon(menuItem.itemId)
        }
    }

    private fun setupClipping() {
        // This listener stays registered, so clipping is turned off again on every layout pass,
        // not just once.
        viewTreeObserver.addOnGlobalLayoutListener {
            clipChildren = false
            rootLayout.clipChildren = false
            val menuView = findViewById<BottomNavigationMenuView>(menuViewGroupId)
            menuView.clipChildren = false
            disableClipOnParents(this@BottomNavView)
        }
    }

    /**
     * Walks up the parents recursively and stops at the first parent that is not a View.
     */
    private fun disableClipOnParents(v: View) {
        if (v is ViewGroup) {
            v.clipChildren = false
        }
        if (v.parent is View) {
            disableClipOnParents(v.parent as View)
        }
    }

    private fun selectFirstItem() {
        val menuView = rootLayout.getChildAt(0) as BottomNavigationMenuView
        menuView.forEach {
            it as BottomNavigationItemView
            setSizeIcon(it.id)
            val icon = getAppCompatImageView(it)
            // In the constructor the view has not been laid out, so height is normally 0 and this
            // start value evaluates to 0.
            icon.animation("translationY", -(height / 4).toFloat(), -20f, 0).start()
        }
        if (rootLayout.childCount > 0 && menuView.childCount > 0) {
            val bottomItemView = menuView.getChildAt(0) as BottomNavigationItemView
            // This can fire on every layout of the first item; the currentNavigationItemId check
            // makes repeat calls for the same id do nothing.
            bottomItemView.viewTreeObserver.addOnGlobalLayoutListener {
                animateBottomIcon(selectedItemId)
            }
        }
    }

    /**
     * Always returns true, so the listener accepts every selection.
     */
    private fun animateBottomIcon(itemId: Int): Boolean {
        if (itemId != currentNavigationItemId) {
            moreView.layoutParams.width =
                resources.getDimension(R.dimen.bottom_more_width).toInt() - 20
            moreView.layoutParams.height =
                resources.getDimension(R.dimen.bottom_line_more_height).toInt()
            semiCircle.layoutParams.width =
                resources.getDimension(R.dimen.bottom_semi_circle_width).toInt()
            // The line is collapsed horizontally here; moreSelected restores its scale.
            moreView.scaleX = 0f
            moreView.animation("translationY", 0f, -moreView.height.toFloat(), 0).start()
            semiCircle.animation("translationY", 0f, -semiCircle.height.toFloat() + 1, 0).start()
            val bottomItemView = getNavigationBarItemView(itemId)
            val icon = getAppCompatImageView(bottomItemView)
            // The item page_3 is the "more" tab.
            if (itemId == R.id.page_3) {
                // "more" tab: show the close icon and hide the semicircle
                icon.setImageResource(R.drawable.ic_more_close)
                semiCircle.inVisible()
            } else {
                semiCircle.visible()
            }
            icon.setBackgroundResource(R.drawable.bg_btn_search)
            val animatedIcon = AnimatorSet().apply {
                // Skipped on the first call, when no earlier icon was raised.
                if (currentNavigationItemId != -1) {
                    val oldBottomItemView = getNavigationBarItemView(currentNavigationItemId)
                    val oldIcon = getAppCompatImageView(oldBottomItemView)
                    oldIcon.setBackgroundColor(Color.TRANSPARENT)
                    if (currentNavigationItemId == R.id.page_3) {
                        oldIcon.setImageResource(R.drawable.ic_more)
                    }
                    playTogether(
                        oldIcon.animation(
                            "translationY",
                            -(height / 4).toFloat(),
                            -20f,
                            DURATION
                        )
                    )
                }
                // keep the menu above the semicircle and the line
                val actionMenuView = findViewById<BottomNavigationMenuView>(menuViewGroupId)
                actionMenuView.bringToFront()
                playTogether(
                    icon.animation(
                        "translationY",
                        0f,
                        -(height / 4).toFloat(),
                        DURATION
                    )
                )
            }
            // This is set before the animation starts, so layout callbacks triggered by the
            // animation see the new id and do nothing.
            currentNavigationItemId = itemId
            animatedIcon.start()
            // This is the icon's left edge in menu coordinates: the item's x plus the icon's x
            // inside that item.
            val posX = (bottomItemView.x + icon.x).toDouble()
            // This centres the semicircle on the icon. For example, with posX 200, semicircle
            // width 120 and icon width 60, the result is 200 − 30 = 170.
            val posXSemi =
                posX - (semiCircle.layoutParams.width - icon.layoutParams.width) / 2.0
            moreView.animation("translationY", 0f, -moreView.height.toFloat(), 0).start()
            semiCircle.animation("translationX", semiCircle.x, posXSemi.toFloat(), DURATION) {
                if (itemId != R.id.page_3) {
                    moreView.x = posXSemi.toFloat()
                }
            }.start()
            // The more tab reports the line's current x, while other tabs report the semicircle's
            // target x.
            if (itemId == R.id.page_3) {
                onMoreSelected(moreView.x)
            } else {
                onItemSelected(posXSemi.toFloat())
            }
        }
        return true
    }
    private fun getNavigationBarItemView(itemId: Int): BottomNavigationItemView {
        // This relies on each item view having its menu item's id, which selectFirstItem also
        // assumes when it passes it.id.
        return findViewById<BottomNavigationItemView>(itemId)
    }

    private fun getAppCompatImageView(itemView: BottomNavigationItemView): AppCompatImageView {
        // This uses Material's internal icon view id, and the cast fails if that view is not an
        // AppCompatImageView.
        return itemView.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view) as AppCompatImageView
    }

    private fun setSizeIcon(itemId: Int) {
        val bottomItemView = getNavigationBarItemView(itemId)
        val icon = getAppCompatImageView(bottomItemView)
        icon.setPadding(resources.getDimension(R.dimen.bottom_icon_padding).toInt())
        icon.layoutParams.width =
            resources.getDimension(R.dimen.bottom_icon_size).toInt()
        icon.layoutParams.height =
            resources.getDimension(R.dimen.bottom_icon_size).toInt()
    }

    companion object {
        /**
         * Animation length in milliseconds, shared by the rise, fall and slide animations.
         */
        private const val DURATION = 500L
    }

    internal fun moreSelected(posX: Float) {
        moreView.x = posX + 10f
        moreView.scaleX = 1f
    }
}
