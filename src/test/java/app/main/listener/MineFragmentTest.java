/*
 * Robolectric tests for the Mine tab of MainActivity, each run against a BackendServer started in
 * @Before and stopped in @After. A test first seeds state such as user properties, follow pairs or
 * IM messages, then calls openMine. openMine signs in u1001 with Google, builds MainActivity from
 * the Intent that sign-in started, taps the Mine menu item and waits for the fragment to be
 * resumed with a name bound. Assertions then read the fragment's view binding or the next started
 * Intent. Loading is asynchronous, so most checks poll with AppHost.await instead of asserting at
 * once.
 */
package app.main.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannelio.woo.ui.follow.FollowActivity;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.woo.ui.setting.EditInfoActivity;
import com.lannelio.woo.ui.setting.MyLevelActivity;
import com.lannelio.woo.ui.setting.SettingActivity;
import com.lannelio.woo.ui.setting.SystemMsgActivity;
import com.lannelio.woo.ui.userinfo.UploadAvatarActivity;
import com.lannelio.woo.ui.vip.DiamondActivity;
import com.lannelio.woo.ui.vip.RecentVisitorsActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woo.ui.vip.VisitorsActivity;
import com.lannelio.woodata.event.UnreadMsgEvent;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.AppHost;
import server.BackendServer;

/** The Mine tab of the main screen: Amy (u1001, no avatar yet) signed in. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private BackendServer server;
    /**
     * Set by openMine; mine() reads the fragment list through it, so mine() cannot be used before
     * openMine.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startBackend() throws Exception {
        server = AppHost.startBackend();
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    private MineFragment openMine() {
        // The sign-in leaves a started MainActivity Intent; nextStartedActivity consumes it so the
        // main screen is built with whatever extras the sign-in put there.
        AppHost.signInWithGoogle("g-1001", "google-token");
        controller = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup();
        // Switches to the Mine tab; until the fragment is added, mine() returns null, which the
        // wait below allows for.
        controller.get().findViewById(R.id.menu_mine).performClick();
        // A non-empty name shows the first user-info load has been bound; other fields may come
        // later, so tests still await them one by one.
        await(() -> mine() != null && mine().isResumed() && mine().binding.tvName.getText().length() > 0);
        return mine();
    }

    /**
     * Looks the fragment up again on each call and returns the first MineFragment in the manager's
     * list, or null if none is there yet.
     */
    private MineFragment mine() {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Builds the expected text from the app's own resources, so assertions do not hard-code the
     * display wording.
     */
    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void theTabShowsTheUserTheirCountsAndNoVipTag() {
        // Properties added before openMine are expected in the loaded profile: stone feeds the
        // diamond count and one notice makes the unread mark visible.
        JsonObject amy = server.user("u1001");
        amy.addProperty("stone", 42);
        JsonArray notices = new JsonArray();
        notices.add("welcome");
        amy.add("notices", notices);
        // Pairs read follower>followed. u1001 and u1002 follow each other and u1003 follows u1001,
        // giving 2 fans (u1002, u1003), 1 buddy (the mutual u1002) and 1 attention (u1001's only
        // follow).
        server.follows.add("u1001>u1002");
        server.follows.add("u1002>u1001");
        server.follows.add("u1003>u1001");
        MineFragment mine = openMine();
        // Awaited because the diamond count may arrive after the name that openMine waited for.
        await(() -> "42".contentEquals(mine.binding.tvDiamond.getText()));
        assertEquals("Amy", mine.binding.tvName.getText().toString());
        await(() -> text(R.string.id, "1001").contentEquals(mine.binding.tvContent.getText()));
        // The follow counts may come from a separate load, so the first one is awaited and the
        // other two are then read directly.
        await(() -> "2".contentEquals(mine.binding.tvFans.getText()));
        assertEquals("1", mine.binding.tvBuddy.getText().toString());
        assertEquals("1", mine.binding.tvAttention.getText().toString());
        assertEquals(View.VISIBLE, mine.binding.tvUnread.getVisibility());
        // No vip property was set, so the VIP icon is expected hidden.
        assertEquals(View.GONE, mine.binding.ivVip.getVisibility());
    }

    @Test
    public void aVipSeesTheirTagWithItsExpiry() {
        server.user("u1001").addProperty("vip", 1);
        // The expiry is a raw millisecond value; the check below formats it with the fragment's
        // own formatDate, so the test does not depend on the date format or time zone.
        server.user("u1001").addProperty("vipExpireTime", 1_800_000_000_000L);
        MineFragment mine = openMine();
        await(() -> mine.binding.llVipTag.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.binding.ivVip.getVisibility());
        assertEquals(MineFragment.formatDate(mine, 1_800_000_000_000L), mine.binding.tvTime.getText().toString());
    }

    @Test
    public void aFailedLoadSaysTheNetworkIsNotAvailable() {
        MineFragment mine = openMine();
        // Set only after openMine so the first load succeeds; the explicit loadUserInfo call then
        // goes to this address and must end in the network toast.
        System.setProperty("app.server", "http://127.0.0.1:9");
        mine.viewModel.loadUserInfo();
        await(() -> text(R.string.network_is_not_available).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theUnreadBannerShowsTheCountAndLeadsToMessages() {
        MineFragment mine = openMine();
        // The banner is checked right after the post with no wait, so the test expects the handler
        // to update it before post returns.
        EventBus.getDefault().post(new UnreadMsgEvent(3));
        assertEquals(View.VISIBLE, mine.binding.llMsg.getVisibility());
        assertEquals(text(R.string.mine_msg, "3"), mine.binding.tvNewMsg.getText().toString());
        mine.binding.llMsg.performClick();
        // Tapping the banner moves MainActivity's pager to index 2.
        assertEquals(2, controller.get().vb.viewPager.getCurrentItem());
        // Closing the banner hides it while unread messages still exist.
        mine.binding.ivMsgBack.performClick();
        assertEquals(View.GONE, mine.binding.llMsg.getVisibility());
        // After the banner was closed, a count of 1 and then 0 must leave it hidden; only the
        // final state is asserted.
        EventBus.getDefault().post(new UnreadMsgEvent(1));
        EventBus.getDefault().post(new UnreadMsgEvent(0));
        assertEquals(View.GONE, mine.binding.llMsg.getVisibility());
    }

    @Test
    public void messagesArrivingOneByOnePulseTheUnreadIconOnce() throws Exception {
        // ImCloud is a singleton, so messages left from earlier tests are cleared and the count
        // starts from 1.
        ImCloud.INSTANCE.messages.clear();
        // frames wait for the clock, so a pulse runs on until the test is done
        ShadowChoreographer.setPaused(true);
        MineFragment mine = openMine();
        // Each delivered message raises the banner count by one, first to 1 and then to 2.
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", "Oi"));
        await(() -> text(R.string.mine_msg, "1").contentEquals(mine.binding.tvNewMsg.getText()));
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", "Tudo bem?"));
        await(() -> text(R.string.mine_msg, "2").contentEquals(mine.binding.tvNewMsg.getText()));
        // Two arrivals give one pulse: with frames paused, the first pulse is still running when
        // the second message comes, and no second animation starts on ivMsgIcon.
        assertEquals(1, AppHost.pulsesOn(mine.binding.ivMsgIcon));
    }

    @Test
    public void aViewMadeAgainStillShowsTheUnreadBanner() {
        ImCloud.INSTANCE.messages.clear();
        MineFragment mine = openMine();
        // Detaching and attaching again destroys and rebuilds the fragment's view, so the message
        // delivered afterward must reach the new binding.
        controller.get().getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", "Oi"));
        await(() -> mine.binding.llMsg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aUserWithoutAvatarIsAskedToUploadOne() {
        openMine();
        String tip = text(R.string.upload_avatar_tip);
        // The popup shows up asynchronously; requiring both the tip text and isShowing keeps an
        // earlier or dismissed popup from matching.
        await(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView content = popup == null ? null : popup.getContentView().findViewById(R.id.tv_content);
            return content != null && tip.contentEquals(content.getText()) && popup.isShowing();
        });
        // Confirms through tv_confirm of the latest popup, the one matched above.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(UploadAvatarActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitorsOpenTheRecentVisitorsForAVipAndTheVisitorsOtherwise() {
        MineFragment mine = openMine();
        mine.binding.llVisitors.performClick();
        assertEquals(VisitorsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The VIP state is read from the ObjectTracker singleton when the view is clicked, so
        // setting it directly changes the target without reloading the tab.
        app.core.common.manager.ObjectTracker.Holder.INSTANCE.vipStatus = 1;
        mine.binding.llVisitors.performClick();
        assertEquals(RecentVisitorsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEntryOpensItsPage() {
        MineFragment mine = openMine();
        // Each pair is a clickable view and the activity its tap must start; each click consumes
        // exactly one started Intent, so the order of the pairs does not matter.
        Object[][] entries = {
                {mine.binding.llUser, EditInfoActivity.class}, {mine.binding.llVip, VipActivity.class},
                {mine.binding.llDiamond, DiamondActivity.class}, {mine.binding.llSettings, SettingActivity.class},
                {mine.binding.rlAvatar, UploadAvatarActivity.class}, {mine.binding.ivUpload, UploadPhotoActivity.class},
                {mine.binding.rlNotify, SystemMsgActivity.class}, {mine.binding.llMyLevel, MyLevelActivity.class}};
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), nextStartedActivity().getComponent().getClassName());
        }
        View[] follows = {mine.binding.llBuddy, mine.binding.llAttention, mine.binding.llFans};
        // The three follow entries open FollowActivity with tab extras 0, 1 and 2 in the order
        // buddy, attention, fans; the -1 default makes a missing extra fail.
        for (int tab = 0; tab < follows.length; tab++) {
            follows[tab].performClick();
            Intent follow = nextStartedActivity();
            assertEquals(FollowActivity.class.getName(), follow.getComponent().getClassName());
            assertEquals(tab, follow.getIntExtra("tab", -1));
        }
    }
}
