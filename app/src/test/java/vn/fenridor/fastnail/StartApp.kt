package vn.fenridor.fastnail

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vn.fenridor.fastnail.features.welcome.WelcomeActivity
import vn.fenridor.fastnail.features.welcome.splash.SplashFragment

/**
 * The start command of the native app, not a test (it asserts nothing): the stand-in server runs
 * in this process, App and the launcher activity run in Robolectric, the splash loads the master
 * data from the server, and the first screen after it (the tutorial on a first start) is printed
 * as text and sketched to app/target/app-start.png (Robolectric draws no pixels on arm64, so the
 * PNG shows the laid-out views: colours of the placeholder art, outlines and texts).
 *
 *     mvn -B -pl app verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("stand-in server (API B): " + StandInApp.server.baseUrlB())
        StandInApp.startFirebase()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, StandInApp.launcherIntent).setup().get()
        // Waits for a fragment other than the splash whose view is already created, so that
        // texts() and sketch() walk a screen whose views exist.
        StandInApp.idleUntil {
            StandInApp.shown(activity, R.id.frContainer).let { it != null && it !is SplashFragment && it.view != null }
        }
        val root = activity.window.decorView
        println("== first screen: " + StandInApp.shown(activity, R.id.frContainer)?.javaClass?.simpleName)
        texts(root).forEach { println(it) }
        val png = File("target/app-start.png").absoluteFile
        // On a fresh checkout target/ may not exist yet, and ImageIO.write fails if the parent
        // directory is missing.
        png.parentFile.mkdirs()
        ImageIO.write(sketch(root), "png", png)
        println("PNG: $png")
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached.
     * getGlobalVisibleRect is false when no part of the view lies within the window, so views
     * clipped off screen are skipped too.
     */
    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    private fun texts(view: View): List<String> = when {
        !onScreen(view) -> emptyList()
        // A TextView is treated as a leaf, so a Button's label comes out once. Blank texts are
        // dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun sketch(root: View): BufferedImage {
        // BufferedImage throws on a width or height of 0, which a root that has not been laid out
        // would have.
        val image = BufferedImage(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        draw(g, root)
        g.dispose()
        return image
    }

    private fun draw(g: Graphics2D, view: View) {
        if (!onScreen(view)) return
        val (x, y) = IntArray(2).also { view.getLocationInWindow(it) }
        // The background is painted first and the ImageView's drawable over it. Drawables that are
        // neither ColorDrawable nor BitmapDrawable paint nothing.
        for (drawable in listOf(view.background, (view as? ImageView)?.drawable)) {
            val color = when (drawable) {
                is ColorDrawable -> drawable.color
                is BitmapDrawable -> drawable.bitmap.getPixel(drawable.bitmap.width / 2, drawable.bitmap.height / 2)
                else -> continue
            }
            // hasalpha = true keeps the colour's alpha, so a translucent colour blends with what
            // was painted under it.
            g.color = Color(color, true)
            g.fillRect(x, y, view.width, view.height)
        }
        if (view is TextView && view.text.isNotBlank()) {
            g.color = Color(view.currentTextColor, true)
            g.font = Font(Font.SANS_SERIF, Font.PLAIN, view.textSize.toInt().coerceAtLeast(1))
            val text = view.text.toString()
            // Centres the text. x = left + (width − text width) / 2, and the baseline sits at
            // (height + ascent) / 2 below the top: a height of 48 and an ascent of 16 put it 32
            // below.
            g.drawString(text, x + (view.width - g.fontMetrics.stringWidth(text)) / 2, y + (view.height + g.fontMetrics.ascent) / 2)
        }
        // Children are drawn after their parent, so they paint over it in child order.
        if (view is ViewGroup) (0 until view.childCount).forEach { draw(g, view.getChildAt(it)) }
    }
}
