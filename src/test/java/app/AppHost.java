package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.woolookme.woo.app.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.common.manager.ObjectTracker;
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
        try {
            for (String field : new String[]{"fetching", "waiting"}) {
                Field state = ObjectTracker.class.getDeclaredField(field);
                state.setAccessible(true);
                if (field.equals("fetching")) {
                    state.setBoolean(ObjectTracker.Holder.INSTANCE, false);
                } else {
                    ((Map<?, ?>) state.get(ObjectTracker.Holder.INSTANCE)).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ObjectTracker.Holder.INSTANCE.vipStatus = -1;
        BackendServer server = BackendServer.start();
        System.setProperty("app.server", server.url());
        return server;
    }

    public static void stopBackend(BackendServer server) {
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

    /** Signs in with the Google account of the device through the launcher; returns the launcher. */
    public static Activity signInWithGoogle(String id, String token) {
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount(id, token));
        Activity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        launcher.findViewById(R.id.tv_google).performClick();
        return launcher;
    }
}
