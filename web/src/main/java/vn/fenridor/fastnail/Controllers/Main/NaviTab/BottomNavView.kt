/*
 * Turns the stock bottom navigation bar into one with a raised, animated selection marker. The
 * init block moves the menu view into a new RelativeLayout next to a semicircle image and a white
 * strip (floatView). It turns off child clipping on every layout pass so raised icons can draw
 * outside the bar. Selection then runs through naviSelectBind, which lifts the new icon, lowers
 * the old one and slides the semicircle under it. It ends by reporting the marker's x position
 * through onItemSelected or onAddSelected.
 */
package vn.fenridor.fastnail.Controllers.Main.NaviTab

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import vn.fenridor.fastnail.Extentions.animation
import vn.fenridor.fastnail.R

class BottomNavView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    /**
     * Id of the item naviSelectBind last bound; -1 means none yet, so no previous icon needs
     * lowering.
     */
    private var currentNavigationItemId = -1
    /**
     * Called with floatView.x when R.id.page_book is bound.
     */
    internal var onAddSelected: (Float) -> Unit = { }
    /**
     * Called with the semicircle's target x when any other item is bound.
     */
    internal var onItemSelected: (Float) -> Unit = { }
    private lateinit var rootLayout: RelativeLayout
    private lateinit var semiCircle: ImageView
    private lateinit var floatView: View
    /**
     * A generated id lets the moved menu view be found again with findViewById after it is put
     * inside rootLayout.
     */
    private val menuViewGroupId = generateViewId()

    init {
        itemRippleColor = null
        itemTextColor = ContextCompat.getColorStateList(context, R.color.color_bottom_bar)
        itemIconTintList = ContextCompat.getColorStateList(context, R.color.color_icon_bottom_bar)

        (getChildAt(0) as BottomNavigationMenuView).let {
            it.id = menuViewGroupId
            rootLayout = RelativeLayout(context)
            removeView(it)
            semiCircle = ImageView(context)
            floatView = View(context)
            floatView.setBackgroundColor(Color.WHITE)
            semiCircle.setImageResource(R.drawable.img_semi_circle)
            // Adding the menu first keeps it at child index 0, which selectFirstItem reads back.
            rootLayout.addView(it)
            rootLayout.addView(semiCircle)
            rootLayout.addView(floatView)
            addView(rootLayout)
            // Not registered; selection is bound through the layout listener in selectFirstItem
            val listener = NavigationBarView.OnItemSelectedListener { item -> naviSelectBind(item.itemId) }
        }
        // This runs on every layout pass and clears clipChildren up through all ancestors and down
        // through all descendant ViewGroups, so lifted icons and the semicircle are not cut off at
        // the bar's edge.
        viewTreeObserver.addOnGlobalLayoutListener {
            clipChildren = false
            rootLayout.clipChildren = false
            findViewById<BottomNavigationMenuView>(menuViewGroupId).clipChildren = false
            disableClipOnParents(this)
            disableClipOnChildern(this)
        }
        selectFirstItem()
    }

    private fun disableClipOnParents(v: View) {
        if (v is ViewGroup) {
            v.clipChildren = false
        }
        if (v.parent is View) {
            disableClipOnParents((v.parent as View))
        }
    }

    private fun disableClipOnChildern(view: View) {
        if (view is ViewGroup) {
            view.clipChildren = false
            for (i in 0 until view.childCount) {
                val viewChil = view.getChildAt(i)
                if (viewChil is ViewGroup) {
                    viewChil.clipChildren = false
                    disableClipOnChildern(viewChil)
                }
            }
        }
    }

    private fun selectFirstItem() {
        // The menu view is expected at index 0 of rootLayout.
        val menuViewGroup = rootLayout.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuViewGroup.childCount) {
            val itemView = menuViewGroup.getChildAt(i) as BottomNavigationItemView
            setSizeIcon(itemView.id)
            // This runs from init, where the height is usually still 0, so the start value is 0
            // and each icon is moved to -20 right away with duration 0.
            animation(
                getAppCompatImageView(itemView),
                "translationY",
                -(this.height / 4).toFloat(),
                -20f,
                0
            ).start()
        }
        if (rootLayout.childCount > 0) {
            if (menuViewGroup.childCount > 0) {
                val itemView = menuViewGroup.getChildAt(0) as BottomNavigationItemView
                // Selection is bound on every layout pass of the first item using the current
                // selectedItemId; the guard in naviSelectBind makes repeated passes with an
                // unchanged id do nothing.
                itemView.viewTreeObserver.addOnGlobalLayoutListener { naviSelectBind(selectedItemId) }
            }
        }
    }

    /**
     * Changing selectedItemId is picked up by naviSelectBind on a later layout pass.
     */
    internal fun backSelected(itemId: Int) {
        selectedItemId = itemId
    }

    /**
     * Always returns true; all work is skipped when itemId is already bound.
     */
    private fun naviSelectBind(itemId: Int): Boolean {
        if (itemId != currentNavigationItemId) {
            floatView.layoutParams.width =
                resources.getDimension(R.dimen.bottom_add_width).toInt() - 20
            floatView.layoutParams.height =
                (resources.getDimension(R.dimen.bottom_line_add_height)).toInt()
            semiCircle.layoutParams.width =
                (resources.getDimension(R.dimen.bottom_semi_circle_width)).toInt()
            // A zero x scale hides the strip until addSelected scales it back to 1.
            floatView.scaleX = 0f
            // These heights come from the last layout, so the size changes above apply only after
            // the next layout.
            animation(floatView, "translationY", 0f, -floatView.height.toFloat(), 0).start()
            animation(semiCircle, "translationY", 0f, -semiCircle.height.toFloat() + 1, 0).start()
            val navigationBarItemView = getNavigationBarItemView(itemId)
            val imageCompat = getAppCompatImageView(navigationBarItemView)
            if (itemId == R.id.page_book) {
                imageCompat.setImageResource(R.drawable.ic_add_close)
                semiCircle.visibility = View.INVISIBLE
            } else {
                semiCircle.visibility = View.VISIBLE
            }
            imageCompat.setBackgroundResource(R.drawable.bg_tab_select)
            val animatorClose = AnimatorSet()
            if (currentNavigationItemId != -1) {
                val imageCompatOld = getAppCompatImageView(
                    getNavigationBarItemView(currentNavigationItemId)
                )
                imageCompatOld.setBackgroundColor(Color.TRANSPARENT)
                if (currentNavigationItemId == R.id.page_book) {
                    imageCompatOld.setImageResource(R.drawable.ic_add)
                }
                animatorClose.playTogether(
                    animation(
                        imageCompatOld,
                        "translationY",
                        -(this.height / 4).toFloat(),
                        -20f,
                        DURATION
                    )
                )
            }
            // Brought to the front so the icons draw above the semicircle and strip in rootLayout.
            findViewById<BottomNavigationMenuView>(menuViewGroupId).bringToFront()
            animatorClose.playTogether(
                animation(
                    imageCompat,
                    "translationY",
                    0f,
                    -(this.height / 4).toFloat(),
                    DURATION
                )
            )
            // Updated before the animations start, so a layout pass during the animation does not
            // bind the same item again.
            currentNavigationItemId = itemId
            animatorClose.start()
            // This reduces to item x + icon x + icon width / 2, the icon's center. For example,
            // item x 200, icon x 30, icon width 60 and semicircle width 120 give 200 + 30 - 30 +
            // 60 = 260.
            val animationX =
                navigationBarItemView.x + imageCompat.x - (semiCircle.layoutParams.width - (imageCompat.layoutParams.width)) / 2.0 + semiCircle.layoutParams.width / 2.0
            animation(floatView, "translationY", 0f, -floatView.height.toFloat(), 0).start()
            animation(
                semiCircle,
                "translationX",
                semiCircle.x,
                animationX.toFloat(),
                DURATION
            ) {
                if (itemId != R.id.page_book) {
                    floatView.x = animationX.toFloat()
                }
            }.start()
            // For the book item, floatView.x is its old position, since the end callback above
            // skips moving it.
            if (itemId == R.id.page_book) onAddSelected(floatView.x)
            else onItemSelected(animationX.toFloat())
        }
        return true
    }

    private fun setSizeIcon(idResource: Int) {
        // Each item view's id is its menu item id, so the same lookup serves
        // getNavigationBarItemView.
        val itemView = findViewById<View>(idResource) as BottomNavigationItemView
        val imageCompat = getAppCompatImageView(itemView)
        val padding = resources.getDimension(R.dimen.bottom_icon_padding).toInt()
        imageCompat.setPadding(padding, padding, padding, padding)
        imageCompat.layoutParams.width =
            (resources.getDimension(R.dimen.bottom_icon_size)).toInt()
        imageCompat.layoutParams.height =
            (resources.getDimension(R.dimen.bottom_icon_size)).toInt()
    }

    private fun getNavigationBarItemView(itemId: Int): BottomNavigationItemView {
        return findViewById(itemId)
    }

    private fun getAppCompatImageView(bottomNavigationItemView: BottomNavigationItemView): AppCompatImageView {
        // Looks up the icon by the Material library's internal view id inside each item.
        return bottomNavigationItemView.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view)
    }

    internal fun addSelected(posX: Float) {
        // Combined with the width of bottom_add_width minus 20, the +10 offset centers the strip
        // in a bottom_add_width span that starts at posX.
        floatView.x = posX + 10
        floatView.scaleX = 1F
    }

    companion object {
        /**
         * Shared length for the lift, lower and slide animations; the setup animations pass 0
         * instead.
         */
        private const val DURATION: Long = 500
    }
}
