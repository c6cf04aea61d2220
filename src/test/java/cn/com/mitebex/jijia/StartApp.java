/*
 * Opens the app under Robolectric the way a launcher tap would and records what the first screen
 * shows. StandInServer is started before any activity so that requests issued while the screen is
 * created get replies. The launcher activity is resolved from the manifest, driven through setup,
 * and the main looper is drained; the window is then drawn into a bitmap saved as
 * target/start.png, and its visible texts are printed depth-first.
 */
package cn.com.mitebex.jijia;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README "Start"), not a test: surefire's default run skips this name. Starts the stand-in server, opens
 * the manifest's launcher activity, writes target/start.png and prints the texts the window shows.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start, resume and makes the window visible, so the decor view is
        // measured by the time it is drawn; asSubclass throws ClassCastException if the launcher
        // class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs tasks posted during startup so their updates are in the view tree before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's measured size; at xhdpi (density 2) the 360dp width of
        // the configured qualifiers comes to 720 pixels.
        Bitmap bm = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bm));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + launch.getComponent().getClassName() + " -> target/start.png (" + bm.getWidth() + "x" + bm.getHeight() + ")");
        print(window);
    }

    /**
     * Walks the tree in preorder; returning on a view that is not shown also skips all of its
     * children.
     */
    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Falls back to the hint when the text is empty, so blank input fields still print
            // their prompt.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) System.out.println("[start]   " + s);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
