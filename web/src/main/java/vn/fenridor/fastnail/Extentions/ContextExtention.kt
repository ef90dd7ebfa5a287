/*
 * Returns the screen width and height in pixels and picks the metrics source by API level. On API
 * 30 and later it uses the context's display and its real metrics; before that it uses the window
 * manager's default display.
 */
package vn.fenridor.fastnail.Extentions

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

val Context.widthScreen: Int
    get() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        // If no display or window manager is available, the metrics stay unfilled and this returns
        // 0.
        return displayMetrics.widthPixels
    }
val Context.heightScreen: Int
@Suppress("DEPRECATION")
get() {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val displayMetrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(displayMetrics)
    } else {
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    }
    return displayMetrics.heightPixels
}
