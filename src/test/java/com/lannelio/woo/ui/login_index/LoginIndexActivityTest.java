/*
 * Robolectric tests of the launcher sign-in flows against a fresh BackendServer: Google, Facebook,
 * one-click registration, profile completion, and a restart with a saved login. Each test starts
 * LoginIndexActivity, either directly or through AppHost.signInWithGoogle. It then checks the next
 * started Intent, whether the launcher finishes, what KeyValueData stored, and which account
 * ImCloud and ImHelper hold. With a complete profile the launcher opens MainActivity and finishes.
 * With a new account it opens CompleteUserInfoActivity with the LoginRe as JSON and stays open.
 */
package com.lannelio.woo.ui.login_index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.lannelio.woo.ui.login.CompleteUserInfoActivity;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.ImCloud;
import com.woolookme.woo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.AppHost;
import app.core.main.im.ImHelper;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginIndexActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppHost.startBackend();
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
        // The Facebook access token is process-wide state, so it is cleared after every test.
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Consumes the next started Intent, so callers must not have taken it already.
     */
    private static void assertMainScreenOpened(Activity launcher) {
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void googleSignInWithACompleteProfileSignsInToImAndOpensTheMainScreen() {
        Activity launcher = AppHost.signInWithGoogle("g-1001", "google-token");
        assertMainScreenOpened(launcher);
        assertEquals("im1001", ImCloud.INSTANCE.account);
        assertEquals("im1001", ImHelper.imAccount);
        assertEquals("u1001", KeyValueData.getInstance().getLoginUser().userStringId);
        // The stored token maps to u1001 in the server's token table, so the app kept the token
        // the server issued.
        assertEquals("u1001", server.tokens.get(KeyValueData.getInstance().getLoginToken()));
    }

    @Test
    public void facebookSignInWithACompleteProfileOpensTheMainScreen() {
        // The current token decides the account: fb-1002 is expected to sign in as im1002.
        AccessToken.setCurrentAccessToken(new AccessToken("facebook-token", "fb-1002"));
        Activity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        launcher.findViewById(R.id.tv_facebook).performClick();
        assertMainScreenOpened(launcher);
        assertEquals("im1002", ImCloud.INSTANCE.account);
    }

    @Test
    public void aNewAccountStoresItsTokenAndGoesOnToCompleteItsProfile() {
        Activity launcher = AppHost.signInWithGoogle("g-new", "google-token");
        Intent next = nextStartedActivity();
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The LoginRe travels as a JSON string extra and is parsed back with Gson.
        LoginRe loginRe = new Gson().fromJson(next.getStringExtra("loginRe"), LoginRe.class);
        assertFalse(loginRe.dataComplete);
        // A new account keeps its access token but has no login info until the profile is saved.
        assertEquals(loginRe.accessToken, KeyValueData.getInstance().getLoginToken());
        assertNull(KeyValueData.getInstance().getLoginInfo());
        assertFalse(launcher.isFinishing());
    }

    /** The profile page a new Google account's sign-in opens. */
    private static CompleteUserInfoActivity newProfilePage() {
        // Builds the page from the Intent the sign-in started, so the LoginRe extra reaches it; it
        // must run before anything else consumes that Intent.
        return Robolectric.buildActivity(CompleteUserInfoActivity.class, nextStartedActivity()).setup().get();
    }

    private static void saveNickname(CompleteUserInfoActivity page, String nickname) {
        ((EditText) page.findViewById(R.id.et_nickname)).setText(nickname);
        page.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void aNewAccountCompletesItsProfileThenReachesTheMainScreen() {
        Activity launcher = AppHost.signInWithGoogle("g-new", "google-token");
        CompleteUserInfoActivity page = newProfilePage();
        saveNickname(page, "Nova");
        assertMainScreenOpened(launcher);
        assertTrue(page.isFinishing());
        assertEquals("Nova", KeyValueData.getInstance().getLoginUser().nickname);
        assertEquals(KeyValueData.getInstance().getLoginUser().imId, ImCloud.INSTANCE.account);
        assertNotNull(KeyValueData.getInstance().getLoginInfo());
        // a later start goes straight to the main screen
        assertMainScreenOpened(Robolectric.buildActivity(LoginIndexActivity.class).setup().get());
    }

    @Test
    public void aFailedProfileSaveSaysSoAndTheProfilePageStays() {
        AppHost.signInWithGoogle("g-new", "google-token");
        CompleteUserInfoActivity page = newProfilePage();
        // Stopping the server before the save makes the request fail; the toast is compared with
        // English text here.
        server.stop();
        saveNickname(page, "Nova");
        await(() -> "The network is not available".equals(ShadowToast.getTextOfLatestToast()));
        // The loading indicator must be gone once the failure is reported.
        assertFalse(AppHost.loadingShown(page));
        assertFalse(page.isFinishing());
        assertNull(KeyValueData.getInstance().getLoginInfo());
    }

    @Test
    public void aRefusedSignInSaysSo() {
        // An empty Google token is refused, so no login token is stored.
        AppHost.signInWithGoogle("g-1001", "");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login failed, please sign in again", ShadowToast.getTextOfLatestToast());
        assertNull(KeyValueData.getInstance().getLoginToken());
    }

    @Test
    public void oneClickRegistrationSignsInAndOpensTheMainScreen() {
        Activity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        launcher.findViewById(R.id.tv_register).performClick();
        assertMainScreenOpened(launcher);
        String imId = KeyValueData.getInstance().getLoginUser().imId;
        assertEquals(imId, ImCloud.INSTANCE.account);
        // One-click accounts get a nickname starting with Guest.
        assertTrue(KeyValueData.getInstance().getLoginUser().nickname.startsWith("Guest"));
    }

    @Test
    public void aFailedRegistrationShowsRegisterFailed() {
        // With the server stopped, registration fails and the launcher stays open.
        server.stop();
        Activity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        launcher.findViewById(R.id.tv_register).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Registration failed", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void aLaterStartWithASavedLoginGoesStraightToTheMainScreen() {
        assertMainScreenOpened(AppHost.signInWithGoogle("g-1003", "google-token"));
        // Clearing the IM account shows that a later start signs in to IM again from the saved
        // login, reaching im1003.
        ImCloud.INSTANCE.account = null;
        Activity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        assertMainScreenOpened(launcher);
        await(() -> "im1003".equals(ImCloud.INSTANCE.account));
    }
}
