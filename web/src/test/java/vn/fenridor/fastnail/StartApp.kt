package vn.fenridor.fastnail

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The start command of the web app, not a test (it asserts nothing): the app's Application and its
 * launcher activity run in Robolectric; the splash runs out; the text of the first screen is printed
 * and a PNG of it is written to web/target/web-start.png.
 *
 *     mvn -B -pl web verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Robolectric draws nothing on arm64 (no native graphics there), so the PNG is a plain sketch of
 * the laid-out views: background colours, outlines of images and buttons, and texts.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = launch(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
        show(splash, "splash")
        // 2000 ms covers the splash hand-off, which the splash test pins between 1900 and 2000 ms.
        idle(2000)
        // The first screen is whatever the splash started; this throws if it started nothing.
        val first = next(Class.forName(org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity().component!!.className)
            .asSubclass(Activity::class.java))
        show(first, "first screen")
        File("target").mkdirs()
        ImageIO.write(sketch(first.window.decorView), "png", File("target/web-start.png"))
        println("PNG: " + File("target/web-start.png").absolutePath)
    }

    private fun show(activity: Activity, what: String) {
        println("== $what: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println(it) }
    }

    private fun texts(view: View): List<String> = when {
        !onScreen(view) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Shown and inside the window (a pager's other pages lie beside it). */
    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())

    private fun sketch(root: View): BufferedImage {
        // BufferedImage throws on a zero width or height, so the decor view must already be laid
        // out.
        val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        // TYPE_INT_RGB starts black, and the sketch wants a white page.
        g.fillRect(0, 0, image.width, image.height)
        draw(g, root)
        g.dispose()
        return image
    }

    private fun draw(g: Graphics2D, view: View) {
        // An off-screen view is skipped together with all its children.
        if (!onScreen(view)) return
        // Window coordinates match the decor-view-sized image, so no offset is needed.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at
        // placeholder art is one solid colour: its centre pixel stands for it
        for (drawable in listOf(view.background, (view as? ImageView)?.drawable)) {
            val color = when (drawable) {
                is ColorDrawable -> drawable.color
                is BitmapDrawable -> drawable.bitmap.getPixel(drawable.bitmap.width / 2, drawable.bitmap.height / 2)
                else -> continue
            }
            // Android colour ints are ARGB, which is the layout Color reads when its flag is true.
            g.color = Color(color, true)
            g.fillRect(x, y, view.width, view.height)
        }
        if (view is TextView && view.text.isNotBlank()) {
            g.color = Color(view.currentTextColor, true)
            g.font = Font(Font.SANS_SERIF, Font.PLAIN, view.textSize.toInt())
            val text = view.text.toString()
            // Centred both ways: a 300 px view with 100 px of text starts at x + 100, and height
            // 40 with ascent 12 puts the baseline at y + 26.
            g.drawString(text, x + (view.width - g.fontMetrics.stringWidth(text)) / 2, y + (view.height + g.fontMetrics.ascent) / 2)
        }
        // Children are drawn after their parent, in child order, so they cover it as on screen.
        if (view is ViewGroup) (0 until view.childCount).forEach { draw(g, view.getChildAt(it)) }
    }
}
