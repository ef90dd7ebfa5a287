/*
 * Runs the app's start once to show it, asserting nothing. It starts an in-process server on a
 * free port and points the application at it. It builds SplashActivity, then each activity the app
 * asks for in turn, until none is requested; the last one built is kept. After time passes on both
 * clocks, it prints the visible text of that screen's views and draws the window's decor view into
 * a PNG. Native graphics and the tab shadows make the picture show real layouts.
 */
package town.fastnail.fastnail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;
import town.fastnail.fastnail.activity.SplashActivity;

/**
 * Starts the app as a phone would, with Robolectric as the host: FastNailApplication and the
 * launcher SplashActivity against the stand-in server started here, following each screen the app
 * opens until one stays. Prints that screen's text and writes its picture to
 * target/town-start.png. Asserts nothing (run: see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
        RealTabs.RealActivityGroup.class, RealTabs.RealTabActivity.class, RealTabs.NoSdkSandbox.class,
        RealTabs.RealParentActivity.class})
public class StartTown {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick any free port. The try block closes the server even if a
        // later step throws.
        try (StandInServer server = StandInServer.start(0)) {
            // The API address is set as a system property before any activity is built.
            System.setProperty(FastNailApplication.API_URL_PROPERTY, server.baseUrlA());
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next;
            // Each requested intent is built as the class named by its component. The loop ends
            // when getNextStartedActivity returns null, which leaves screen as the last activity
            // built.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            // a second on the Robolectric clock too: Picasso batches its results and fades them in by it
            for (int i = 0; i < 40; i++) {
                // 40 rounds of 25 ms move both the looper clock and real time on by 1000 ms, so
                // work on other threads also has time to finish.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
                Thread.sleep(25);
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("First screen: " + screen.getClass().getSimpleName());
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            System.out.println(text);
            // Math.max(1, …) keeps both sizes at least 1, because createBitmap rejects a zero
            // width or height, as a view that was never laid out would give.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative, so the file is written under the working directory's target
            // folder.
            File png = new File("target/town-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        }
    }

    // Visits the views depth first in child order. A view that is not VISIBLE is skipped along
    // with all its children, and text views with empty text add nothing.
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
