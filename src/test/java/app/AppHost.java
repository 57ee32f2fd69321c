package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.woolookme.woo.app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.common.manager.ObjectTracker;
import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import server.BackendServer;

/** What tests and the start share: the backend stand-in, waiting on the main looper, signing in. */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Starts the backend stand-in and points the app's server setting at it. The VIP state is
     * asked again: an answer an earlier test waited for went to that test's main looper.
     */
    public static BackendServer startBackend() throws IOException {
        ObjectTracker.Holder.INSTANCE.reset();
        BackendServer server = BackendServer.start();
        System.setProperty("app.server", server.url());
        return server;
    }

    public static void stopBackend(BackendServer server) {
        // answers still on their way land in this test, not in the start of the next one
        OkHttpClient http = RxHttpPlugins.getOkHttpClient();
        await(() -> http.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        server.stop();
        System.clearProperty("app.server");
        GoogleSignIn.setLastSignedInAccount(null);
    }

    /** Runs the main looper, its clock keeping up with real time, until done holds (10 s at most). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the app to start an activity, and returns its intent. */
    public static Intent nextStartedActivity() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> application.peekNextStartedActivity() != null);
        return application.getNextStartedActivity();
    }

    /** Whether the base activity's loading overlay shows over the content. */
    public static boolean loadingShown(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof LinearLayout && ((LinearLayout) last).getChildAt(0) instanceof ProgressBar && last.isShown();
    }

    /** How many animator sets run on target: those among the frame callbacks of the main thread. */
    public static long pulsesOn(View target) throws ReflectiveOperationException {
        Field callbacks = AnimationHandler.class.getDeclaredField("mAnimationCallbacks");
        callbacks.setAccessible(true);
        return ((List<?>) callbacks.get(AnimationHandler.getInstance())).stream()
                .filter(callback -> callback instanceof AnimatorSet && ((AnimatorSet) callback).getChildAnimations().stream()
                        .anyMatch(child -> child instanceof ObjectAnimator && ((ObjectAnimator) child).getTarget() == target))
                .count();
    }

    /** Signs in with the Google account of the device through the launcher; returns the launcher. */
    public static Activity signInWithGoogle(String id, String token) {
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount(id, token));
        Activity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        launcher.findViewById(R.id.tv_google).performClick();
        return launcher;
    }
}
