/*
 * Tests ItInfoActivity, the profile page of user u1002 as seen by the signed-in u1001, against a
 * local BackendServer. Setup marks the tracked VIP status unknown with -1 so the page asks the
 * backend anew, signs in, and consumes the sign-in's started activity while keeping the launcher
 * as the context for ItInfoActivity.start. openProfile starts the page through that static
 * starter, builds it from the resulting intent, and waits until the user, the VIP level and the
 * gift, rank and score lists have all arrived. Tests then read bound rows, toasts and popups, and
 * the backend's greeting and follow sets.
 */
package com.lannelio.woo.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woo.ui.vip.DiamondActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.woolookme.woo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.AppHost;
import app.core.common.manager.ObjectTracker;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ItInfoActivityTest {
    private BackendServer server;
    private Activity launcher;

    @Before
    public void signIn() throws Exception {
        server = AppHost.startBackend();
        // Set before sign-in so a VIP state left by an earlier test cannot skip this page's own
        // VIP request.
        ObjectTracker.Holder.INSTANCE.vipStatus = -1;
        launcher = AppHost.signInWithGoogle("g-1001", "google-token");
        // Consumes the sign-in's main-screen start so the next started activity is the profile.
        nextStartedActivity();
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    /** Ravi's profile, as the Home tab opens it, once loaded. */
    private ItInfoActivity openProfile() {
        // start only issues the intent; building from nextStartedActivity keeps the extras that
        // carry the user id.
        ItInfoActivity.start(launcher, "u1002");
        ItInfoActivity activity = Robolectric.buildActivity(ItInfoActivity.class, nextStartedActivity()).setup().get();
        // Each part loads by its own request, so all are awaited before rows are read; vipLevel
        // leaves -1 once the VIP check has answered.
        await(() -> activity.user != null && activity.imageAdapter.vipLevel != -1 && activity.giftAdapter.getItemCount() > 0
                && activity.rankAdapter.getItemCount() > 0 && activity.scoreAdapter.getItemCount() > 0);
        return activity;
    }

    private static TextView text(RecyclerView list, int position, int id) {
        // Assumes the row is already laid out; callers wait through openProfile first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aProfileLoadsBehindTheLoadingView() {
        ItInfoActivity.start(launcher, "u1002");
        ItInfoActivity activity = Robolectric.buildActivity(ItInfoActivity.class, nextStartedActivity()).setup().get();
        await(() -> activity.user != null);
        assertEquals("Ravi", activity.vb.tvName.getText().toString());
        // The loading view hides once the user has loaded.
        assertEquals(View.GONE, activity.vb.layoutLoading.root.getVisibility());
    }

    @Test
    public void aFailedLoadShowsItsStartThenSaysTheNetworkIsNotAvailable() {
        ItInfoActivity.start(launcher, "u1002");
        // Stopping the server after start but before build makes the page's own request fail; the
        // loading view stays visible while the toast reports the network.
        server.stop();
        ItInfoActivity activity = Robolectric.buildActivity(ItInfoActivity.class, nextStartedActivity()).setup().get();
        await(() -> "The network is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.vb.layoutLoading.root.getVisibility());
    }

    @Test
    public void photosAndVideosShowLockedForAViewerWithoutVipAndAVideoTapOffersVipWhileAVipViewerSeesThemUnlocked() {
        ItInfoActivity activity = openProfile();
        await(() -> activity.videoAdapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.vb.rvPhotos.getVisibility());
        assertEquals(2, activity.imageAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.vb.rvVideos.getVisibility());
        // vipLevel 0 means no VIP: photos show their lock and a video tap starts VipActivity.
        assertEquals(0, activity.videoAdapter.vipLevel);
        assertEquals(View.VISIBLE, text(activity.vb.rvPhotos, 0, R.id.tv_lock).getVisibility());
        activity.vb.rvVideos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(VipActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Amy pays: the app asks the VIP state again
        server.user("u1001").addProperty("vip", 1);
        // reset clears the cached VIP state, so the next profile asks the backend again and sees
        // vip 1.
        ObjectTracker.Holder.INSTANCE.reset();
        ItInfoActivity vipView = openProfile();
        // The photo adapter's level is awaited first because the VIP check answers after the
        // profile loads.
        await(() -> vipView.imageAdapter.vipLevel == 1);
        assertEquals(1, vipView.videoAdapter.vipLevel);
        assertEquals(View.GONE, text(vipView.vb.rvPhotos, 0, R.id.tv_lock).getVisibility());
    }

    @Test
    public void giftsRankingAndScoreTagsShow() {
        ItInfoActivity activity = openProfile();
        // A gift row shows its name, its diamond price and its count prefixed with x.
        assertEquals("Rose", text(activity.vb.rvGifts, 0, R.id.tv_title).getText().toString());
        assertEquals("10", text(activity.vb.rvGifts, 0, R.id.tv_diamonds).getText().toString());
        assertEquals("x3", text(activity.vb.rvGifts, 0, R.id.tv_num).getText().toString());
        assertEquals(4, activity.rankAdapter.getItemCount());
        assertEquals("Lucas", text(activity.vb.rvRank, 0, R.id.tv_name).getText().toString());
        ImageView badge = activity.vb.rvRank.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_top);
        // The badge is checked by the resource its drawable was created from.
        assertEquals(R.mipmap.it_rank_one, shadowOf(badge.getDrawable()).getCreatedFromResId());
        // A score tag shows its name with its count in parentheses.
        assertEquals("Fun(3)", text(activity.vb.rvScore, 0, R.id.tv_score).getText().toString());
    }

    @Test
    public void sayingHelloMarksTheUserGreetedAndSendsHiByIm() {
        ItInfoActivity activity = openProfile();
        activity.vb.tvHello.performClick();
        // user.hi is set once the greeting succeeds; afterwards the button is disabled and an IM
        // text Hi has gone to im1002's session.
        await(() -> activity.user.hi);
        assertEquals("Nice to meet you", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.vb.tvHello.isEnabled());
        IMMessage hi = ImCloud.INSTANCE.messages.get(ImCloud.INSTANCE.messages.size() - 1);
        assertEquals("im1002", hi.getSessionId());
        assertEquals("Hi", hi.getContent());
    }

    @Test
    public void helloErrorsFollowTheCodes() {
        // The pair is already on the greeting list, yet the hello still ends with user.hi set, so
        // that answer is treated as greeted.
        server.greetings.add("u1001>u1002");
        ItInfoActivity activity = openProfile();
        activity.vb.tvHello.performClick();
        await(() -> activity.user.hi);

        server.greetings.clear();
        // Filling the free allowance with greetings to others makes the backend answer the next
        // hello with the recharge case, which opens a popup.
        for (int i = 0; i < BackendServer.FREE_GREETINGS; i++) {
            server.greetings.add("u1001>someone" + i);
        }
        ItInfoActivity second = openProfile();
        second.vb.tvHello.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow recharge = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("You have used your free greetings. Recharge to say hi to more people?",
                ((TextView) recharge.getContentView().findViewById(R.id.tv_content)).getText().toString());
        // Confirming the recharge popup starts DiamondActivity.
        recharge.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(DiamondActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowToggle() {
        ItInfoActivity activity = openProfile();
        // One tap follows: the flag, toast, button label and the backend's follow set all change;
        // a second tap removes the pair again.
        activity.vb.tvFollow.performClick();
        await(() -> activity.followed);
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        assertEquals("Unfollow", activity.vb.tvFollow.getText().toString());
        assertTrue(server.follows.contains("u1001>u1002"));
        activity.vb.tvFollow.performClick();
        await(() -> !activity.followed);
        assertFalse(server.follows.contains("u1001>u1002"));
    }
}
