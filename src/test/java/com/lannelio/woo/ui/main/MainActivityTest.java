/*
 * Drives MainActivity under Robolectric against a local BackendServer that is started before each
 * test and stopped after it. Most tests sign in through AppHost.signInWithGoogle, take the intent
 * that sign-in started from nextStartedActivity, and build the main screen from it, so the
 * activity gets the extras the launcher flow put there. Popups, started activities, task moves and
 * Glide's cache are read through Robolectric shadows. AppHost.await is handed each condition that
 * depends on an asynchronous backend reply.
 */
package com.lannelio.woo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.lannelio.woo.ui.setting.UserInformationActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woodata.entities.UserBean;
import com.woolookme.woo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.AppHost;
import app.HostApplication;
import app.adid.AdIdHelper;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh backend for each test; stopping it partway through a test is how the failure paths
     * are produced.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppHost.startBackend();
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    /** The main screen as the launcher opens it for that account. */
    private MainActivity openMainScreen(String googleId) {
        // Sign-in starts the main screen by intent, so this must run before anything else consumes
        // the next started activity.
        AppHost.signInWithGoogle(googleId, "google-token");
        // nextStartedActivity consumes the pending start, so the MainActivity built here receives
        // exactly the intent the sign-in flow produced.
        return Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup().get();
    }

    private static PopupWindow shownPopup() {
        // Both conditions are needed: the latest popup can exist but already be dismissed, so its
        // existence alone does not prove the new one is up.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theTabsSitUnderABottomNavigationThatSwallowsLongPresses() {
        MainActivity activity = openMainScreen("g-1003");
        Menu menu = activity.vb.bottomNavigation.getMenu();
        // Four tabs, with the message tab third, at index 2.
        assertEquals(4, menu.size());
        assertEquals(R.id.menu_msg, menu.getItem(2).getItemId());
        // performLongClick reports whether the long press was handled, so true here means the
        // navigation consumed it.
        assertTrue(activity.vb.bottomNavigation.findViewById(R.id.menu_msg).performLongClick());
    }

    @Test
    public void backShowsTheRetentionOfferWhoseChatOpensTheOfferedUser() {
        MainActivity activity = openMainScreen("g-1003");
        // Back does not finish the screen here; it fetches the retention offer, whose reply fills
        // retentionRsp and shows the popup.
        activity.onBackPressed();
        shownPopup().getContentView().findViewById(R.id.tv_chat).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must target the IM account the retention reply offered, compared by the imId of
        // the UserBean passed as a serializable extra.
        assertEquals(activity.retentionRsp.userDetail.imId, ((UserBean) chat.getSerializableExtra("userBean")).imId);
    }

    @Test
    public void leavingFromTheRetentionOfferSendsTheAppToTheBackground() {
        MainActivity activity = openMainScreen("g-1003");
        activity.onBackPressed();
        shownPopup().getContentView().findViewById(R.id.tv_leave).performClick();
        await(() -> shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void aFailedRetentionFetchGoesToTheBackgroundAtOnce() {
        MainActivity activity = openMainScreen("g-1003");
        // With the server down the retention fetch fails, so back must move the task to the
        // background without any popup and still set retentionHandled.
        server.stop();
        activity.onBackPressed();
        await(() -> shadowOf(activity).isTaskMovedToBack());
        assertTrue(activity.retentionHandled);
    }

    @Test
    public void aNewlyRegisteredUserSeesTheRegisterGuideWithUsers() {
        // Entering through the launcher's register button, not a Google sign-in, yields the
        // main-screen intent of a newly registered user.
        LoginIndexActivity launcher = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        launcher.findViewById(R.id.tv_register).performClick();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup().get();
        await(() -> activity.registerGuideDialog.popupWindow.isShowing());
        assertEquals(4, activity.registerGuideDialog.userAdapter.getItemCount());
    }

    @Test
    public void theInfoPromptOpensTheUserInformation() {
        // For account g-1001 a prompt opens with the main screen, and its confirm button starts
        // UserInformationActivity.
        openMainScreen("g-1001");
        shownPopup().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(UserInformationActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** Whether Glide holds the picture at url already: a load from its caches alone finds it. */
    private static boolean inGlide(String url) {
        // An array, so the anonymous target can write its result back to this method.
        boolean[] found = new boolean[1];
        // onlyRetrieveFromCache makes Glide fail rather than fetch, so a ready resource proves an
        // earlier preload put the picture there.
        Glide.with(RuntimeEnvironment.getApplication()).load(url).onlyRetrieveFromCache(true).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                found[0] = true;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // Glide hands its result to the target on the main thread; idling the looper runs that
        // delivery before found is read.
        shadowOf(Looper.getMainLooper()).idle();
        return found[0];
    }

    /** Pictures decode for real here: a reply that is no picture fails. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePayIconsArePreloaded() {
        openMainScreen("g-1003");
        // Every icon url the backend lists among its pay items must reach Glide's cache; await
        // repeats inGlide because the preload runs asynchronously.
        for (JsonElement item : server.payItems) {
            await(() -> inGlide(item.getAsJsonObject().get("icon").getAsString()));
        }
    }

    @Test
    public void everyTabCanBeLeftAndComeBackTo() {
        MainActivity activity = openMainScreen("g-1003");
        // A route that leaves every tab and comes back to each, ending on home; idling after each
        // click lets the fragment transactions finish.
        for (int id : new int[]{R.id.menu_video, R.id.menu_msg, R.id.menu_mine, R.id.menu_home, R.id.menu_mine, R.id.menu_msg, R.id.menu_video, R.id.menu_home}) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Home is page 0 of the pager.
        assertEquals(0, activity.vb.viewPager.getCurrentItem());
    }

    @Test
    public void theAdvertisingIdIsTheOneThePlayServicesHandOut() {
        // The id AdIdHelper reports must equal the one held by HostApplication's play services
        // object, once its asynchronous lookup is done.
        await(() -> HostApplication.playServices.id.equals(AdIdHelper.getAdvertisingId()));
    }
}
