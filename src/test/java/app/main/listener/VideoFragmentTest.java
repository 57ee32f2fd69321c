/*
 * Robolectric tests for the Video tab of MainActivity against a fresh BackendServer. The @Before
 * signs in u1001, opens the tab, waits until the adapter holds the first page of 10 and the VIP
 * state is known, and keeps the fragment in video. Tests move the ViewPager2 through tap and
 * player, which wait for a page's view to be bound before using it. They then check adapter data,
 * server collections, IM messages, toasts or started activities. Several tests end by pointing the
 * app's server property at an address the test expects to fail, then repeat an action to check its
 * failure toast.
 */
package app.main.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woo.ui.vip.DiamondActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;
import com.netease.nimlib.sdk.ImCloud;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.woolookme.woo.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.AppHost;
import app.core.common.manager.ObjectTracker;
import app.invent.InventController;
import server.BackendServer;

/** The Video tab of the main screen: Amy (u1001) signed in, 12 videos in the feed, 10 a page. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private VideoFragment video;

    @Before
    public void openVideos() throws Exception {
        server = AppHost.startBackend();
        // Set through its singleton holder before sign-in, so it is already off when the main
        // screen starts.
        InventController.Holder.INSTANCE.enabled = false;
        // Cleared so the hi-message check sees only messages sent in this test.
        ImCloud.INSTANCE.messages.clear();
        AppHost.signInWithGoogle("g-1001", "google-token");
        controller = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup();
        controller.get().findViewById(R.id.menu_video).performClick();
        // 10 is the first page; the feed has 12, so the other 2 arrive only with the next page.
        await(() -> videoFragment() != null && videoFragment().videoAdapter != null && videoFragment().videoAdapter.getItemCount() == 10);
        video = videoFragment();
        // the Home tab asks the VIP state at the start; its answer is in
        await(() -> ObjectTracker.Holder.INSTANCE.vipStatus != -1);
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    private VideoFragment videoFragment() {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFragment) {
                return (VideoFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Sets both sides: calls check the app's vipStatus, while the diamond count is kept on the
     * server. makePaid(0) gives a VIP who cannot pay for a call.
     */
    private void makePaid(int diamonds) {
        server.user("u1001").addProperty("vip", 1);
        server.user("u1001").addProperty("stone", diamonds);
        // the app learns it as after a payment
        ObjectTracker.Holder.INSTANCE.vipStatus = 1;
    }

    /** Waits for the popup with that text, and confirms it. */
    private static void confirmPopup(int text) {
        // Matches on tv_content alone, without isShowing, then clicks tv_confirm of whichever
        // popup is latest after the wait.
        String expected = RuntimeEnvironment.getApplication().getString(text);
        await(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView content = popup == null ? null : popup.getContentView().findViewById(R.id.tv_content);
            return content != null && expected.contentEquals(content.getText());
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Ids in adapter order, used to see which videos remain after a block or dislike.
     */
    private List<Integer> videoIds() {
        return video.videoAdapter.getData().stream().map(v -> v.videoId).collect(Collectors.toList());
    }

    /** Shows the page of position and taps the view id on it. */
    private void tap(int position, int id) {
        // Moves without smooth scrolling so the page binds at once; the wait still covers a view
        // not laid out yet.
        video.binding.vp2Video.setCurrentItem(position, false);
        await(() -> video.videoAdapter.getViewByPosition(position, id) != null);
        video.videoAdapter.getViewByPosition(position, id).performClick();
    }

    /**
     * Polls until the page at that position is bound, so it also waits out a setCurrentItem made
     * just before.
     */
    private WooVideoPlayer player(int position) {
        await(() -> video.videoAdapter.getViewByPosition(position, R.id.wvp_player) != null);
        return (WooVideoPlayer) video.videoAdapter.getViewByPosition(position, R.id.wvp_player);
    }

    private static void awaitToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Consumes one started Intent per call, so each tap that starts an activity needs exactly one
     * call.
     */
    private static String started() {
        return nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theFeedPlaysPagesOnWithTheScreen() {
        WooVideoPlayer first = player(0);
        // The page-0 player starts on its own once bound, and its URL becomes the fragment's
        // currentPlayUrl.
        await(() -> first.playing);
        assertEquals(video.videoAdapter.playUrls.get(0), video.currentPlayUrl);
        // With 10 items, position 4 leaves 10 − 4 = 6 pages to the end, which is enough to pull in
        // the last 2 videos.
        video.binding.vp2Video.setCurrentItem(4, false);
        // within 6 of the end: the next page joins
        await(() -> video.videoAdapter.getItemCount() == 12 && player(4).playing);
        // Only the current page plays, so moving to page 4 stops the first player.
        assertFalse(first.playing);
        // Pausing and resuming the activity stops and restarts the current page's player.
        controller.pause();
        assertFalse(player(4).playing);
        controller.resume();
        assertTrue(player(4).playing);
    }

    @Test
    public void eachPullFromTheTopLoadsTheFeedAgain() {
        // Loads the second page first so the refresh's drop back to 10 shows.
        video.binding.vp2Video.setCurrentItem(4, false);
        await(() -> video.videoAdapter.getItemCount() == 12);
        video.binding.vp2Video.setCurrentItem(0, false);
        // autoRefresh returns true when it starts a refresh; waiting for state None lets this
        // refresh finish before the second one starts.
        assertTrue(video.binding.srlRefresh.autoRefresh());
        await(() -> video.videoAdapter.getItemCount() == 10 && video.binding.srlRefresh.getState() == RefreshState.None);
        // Removing the server's first video, id 1, shifts the feed, so after the refresh it begins
        // at id 2.
        server.videos.remove(0);
        assertTrue(video.binding.srlRefresh.autoRefresh());
        await(() -> videoIds().get(0) == 2 && video.binding.srlRefresh.getState() == RefreshState.None);
        // After the reload, page 0 plays again and currentPlayUrl follows the new first URL.
        await(() -> player(0).playing && video.videoAdapter.playUrls.get(0).equals(video.currentPlayUrl));
    }

    @Test
    public void sayingHiToTheAuthorMarksThemAndSendsHi() {
        // Page 1 is by u1002, whose IM account im1002 must receive the Hi message.
        tap(1, R.id.iv_hand);
        awaitToast(R.string.nice_to_meet_you);
        assertTrue(video.videoAdapter.getData().get(1).user.hi);
        await(() -> ImCloud.INSTANCE.messages.stream().anyMatch(m -> m.getSessionId().equals("im1002") && m.getContent().equals("Hi")));
    }

    @Test
    public void greetingAgainMarksTheAuthorAndPastTheFreeGreetingsOffersVip() {
        // A greeting from u1001 to u1002 is already on record, yet tapping the hand still ends
        // with the author's hi flag set.
        server.greetings.add("u1001>u1002");
        tap(1, R.id.iv_hand);
        await(() -> video.videoAdapter.getData().get(1).user.hi);
        // Adds FREE_GREETINGS greetings to other ids, so the next new greeting goes past the free
        // allowance and brings the VIP offer popup.
        for (int i = 0; i < BackendServer.FREE_GREETINGS; i++) {
            server.greetings.add("u1001>y" + i);
        }
        tap(2, R.id.iv_hand);
        confirmPopup(R.string.five_say_hello_to_recharge);
        assertEquals(VipActivity.class.getName(), started());
        // With the server address failing, the greeting tap on page 3 ends in the sayhi_failed
        // toast.
        System.setProperty("app.server", "http://127.0.0.1:9");
        tap(3, R.id.iv_hand);
        awaitToast(R.string.sayhi_failed);
    }

    @Test
    public void theChatAndTheProfileOpenForTheAuthor() {
        tap(1, R.id.iv_chat);
        Intent chat = nextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat Intent carries the author as a serialized UserBean; its imId decides whose chat
        // opens.
        assertEquals("im1002", ((UserBean) chat.getSerializableExtra("userBean")).imId);
        tap(1, R.id.iv_head);
        Intent profile = nextStartedActivity();
        assertEquals(ItInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened by the author's string id, u1002.
        assertEquals("u1002", profile.getStringExtra("userStringId"));
    }

    @Test
    public void aPaidUserCallsTheAuthorByVoiceOrVideo() {
        makePaid(100);
        tap(1, R.id.iv_phone);
        // For a VIP with diamonds, each call button starts its own call activity.
        assertEquals(NERTCAudioCallActivity.class.getName(), started());
        tap(1, R.id.iv_video_call);
        assertEquals(NERTCVideoCallActivity.class.getName(), started());
    }

    @Test
    public void callsOfferVipToOthersAndDiamondsToAVipWithout() {
        // Without VIP, a call tap opens VipActivity directly, with no popup.
        tap(1, R.id.iv_phone);
        assertEquals(VipActivity.class.getName(), started());
        makePaid(0);
        tap(1, R.id.iv_video_call);
        confirmPopup(R.string.diamond_not_enough_to_recharge);
        assertEquals(DiamondActivity.class.getName(), started());
    }

    @Test
    public void blockingTheAuthorRemovesEachOfTheirVideos() {
        // Ravi (u1002) has videos 2 and 8 on the first page
        tap(1, R.id.tv_block);
        // 10 minus u1002's two videos leaves 8, and the server records the block as u1001>u1002.
        await(() -> video.videoAdapter.getItemCount() == 8);
        assertTrue(server.blocks.contains("u1001>u1002"));
        assertFalse(video.videoAdapter.getData().stream().anyMatch(v -> v.user.userStringId.equals("u1002")));
        // A BlockEvent posted from elsewhere removes that author's videos the same way: u1003's
        // videos 3 and 9 go, leaving 6.
        EventBus.getDefault().post(new BlockEvent("u1003"));
        await(() -> video.videoAdapter.getItemCount() == 6);
        assertEquals(List.of(1, 4, 5, 6, 7, 10), videoIds());
        // With the server address failing, a block tap on page 0 ends in the block_error toast.
        System.setProperty("app.server", "http://127.0.0.1:9");
        tap(0, R.id.tv_block);
        awaitToast(R.string.block_error);
    }

    @Test
    public void aDislikedVideoLeavesTheFeed() {
        tap(2, R.id.tv_dislike);
        // The server records a dislike as user>video id; page 2 holds video 3.
        await(() -> server.dislikes.contains("u1001>3"));
        // the feed may move on to the next page meanwhile
        await(() -> !videoIds().contains(3));
    }

    @Test
    public void aViewMadeAgainStillRemovesJustTheBlockedAuthorsVideos() {
        androidx.fragment.app.FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Rebuilding the view runs the fragment's view setup again; the block below must still
        // remove only u1002's videos.
        fragments.beginTransaction().detach(video).commitNow();
        fragments.beginTransaction().attach(video).commitNow();
        await(() -> video.videoAdapter.getItemCount() == 10);
        // Ravi (u1002) has videos 2 and 8 on the first page
        tap(1, R.id.tv_block);
        await(() -> !videoIds().contains(2) && !videoIds().contains(8));
        // Idles the main looper 500 ms so any late extra removals would already have happened
        // before the ids are compared.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Only the first 8 are compared because the next page may have joined; with 2 and 8 gone,
        // ids 1 to 10 leave exactly these.
        assertEquals(List.of(1, 3, 4, 5, 6, 7, 9, 10), videoIds().stream().limit(8).collect(Collectors.toList()));
    }

    @Test
    public void aGreetingOnAProfileMarksTheAuthorsVideos() {
        // A greeting sent from the author's profile must mark every one of u1002's videos in the
        // feed, not just one.
        ItInfoActivity.start(controller.get(), "u1002");
        ItInfoActivity profile = Robolectric.buildActivity(ItInfoActivity.class, nextStartedActivity()).setup().get();
        await(() -> profile.user != null);
        profile.vb.tvHello.performClick();
        // The list is taken once; the wait then re-reads the hi flags on these same objects.
        List<VideoBean> ravis = video.videoAdapter.getData().stream().filter(v -> v.user.userStringId.equals("u1002")).collect(Collectors.toList());
        assertEquals(2, ravis.size());
        await(() -> ravis.stream().allMatch(v -> v.user.hi));
    }
}
