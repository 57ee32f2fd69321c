/*
 * Starts the local backend, builds the launcher activity under Robolectric through setup and
 * visible, walks its decor view to print every shown text, then draws that view into a bitmap and
 * saves it as a PNG. The backend is stopped in a finally block, so it is shut down even when
 * launching, drawing or writing the file throws.
 */
package app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelio.woo.ui.login_index.LoginIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import server.BackendServer;

/**
 * The start (not a test): brings up the backend stand-in, launches the launcher under Robolectric,
 * prints the texts on screen and saves a screenshot as target/start.png.
 * Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            Activity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().visible().get();
            View screen = launcher.getWindow().getDecorView();
            System.out.println("Backend stand-in at " + server.url() + "; on screen:");
            printTexts(screen);
            // ARGB_8888 keeps full colour and alpha, and under the native graphics mode set on the
            // class, drawing the decor view into this bitmap renders real pixels at the view's
            // laid-out size.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality argument of 100 does not affect the output; the
                // relative path resolves against the working directory, so target must exist
                // there.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            AppHost.stopBackend(server);
        }
    }

    /**
     * Depth-first walk: a TextView prints only when it and its ancestors are visible (isShown),
     * and any ViewGroup is recursed into child by child, so texts come out in layout-tree order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
