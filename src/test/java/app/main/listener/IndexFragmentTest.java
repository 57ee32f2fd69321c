/*
 * Tests the Home tab: each test signs in through AppHost, builds the main activity from the intent
 * the sign-in started, then reaches the home fragment and its first child, the popular grid,
 * through the fragment managers. Setup starts a fresh backend, resets the tracked VIP status to -1
 * and empties the IM cloud's message log, so VIP state and sent greetings do not carry over
 * between tests. Most effects are asynchronous, so checks on lists, toasts, popups and drawer
 * state wait with await. Some tests repoint the app.server system property to make later requests
 * fail.
 */
package app.main.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.setting.SettingActivity;
import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.woolookme.woo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.AppHost;
import app.core.common.manager.ObjectTracker;
import app.prevalent.ui.PrevalentFragment;
import server.BackendServer;

/** The Home tab of the main screen: Amy (u1001, US) signed in. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startBackend() throws Exception {
        server = AppHost.startBackend();
        // -1 marks the status as not yet known; tests that wait for vipStatus == 1 rely on this
        // reset so an earlier VIP sign-in cannot satisfy them early.
        ObjectTracker.Holder.INSTANCE.vipStatus = -1;
        ImCloud.INSTANCE.messages.clear();
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    private void makeVip() {
        // Changes the server's own record for u1001; tests call it before openHome so the flag is
        // present when the app first loads the user.
        server.user("u1001").addProperty("vip", 1);
    }

    private IndexFragment openHome() {
        // Sign-in ends by starting the main activity; nextStartedActivity takes that intent so the
        // activity is built exactly as the app launched it.
        AppHost.signInWithGoogle("g-1001", "google-token");
        controller = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup();
        // The home fragment is added asynchronously; the first fragment in the activity's manager
        // is the Home tab.
        await(() -> !controller.get().getSupportFragmentManager().getFragments().isEmpty());
        return (IndexFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private static PrevalentFragment popular(IndexFragment index) {
        await(() -> !index.getChildFragmentManager().getFragments().isEmpty());
        return (PrevalentFragment) index.getChildFragmentManager().getFragments().get(0);
    }

    /** The Home tab once its popular list has rows. */
    private PrevalentFragment openPopular() {
        PrevalentFragment popular = popular(openHome());
        // Waits both for the adapter to exist and for the first page of users to land.
        await(() -> popular.userAdapter != null && !popular.userAdapter.getData().isEmpty());
        return popular;
    }

    private static List<String> ids(List<UserBean> users) {
        return users.stream().map(user -> user.userStringId).collect(Collectors.toList());
    }

    /** The view of row position (after the header row). */
    private static View row(RecyclerView list, int position) {
        // Adapter position 0 is the header, so row position p sits at p + 1; await lets layout
        // bind the holder before it is read.
        await(() -> list.findViewHolderForAdapterPosition(position + 1) != null);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Runs the drawer's slide, which a draw pass would drive, until it is open or closed. */
    private static void settle(IndexFragment index, boolean open) {
        // Calling computeScroll on each poll steps the slide forward; requiring both open and
        // visible to match means a drawer still sliding in or out is not accepted.
        await(() -> {
            index.binding.drawerLayout.computeScroll();
            return index.binding.drawerLayout.isDrawerOpen(index.binding.llRight) == open
                    && index.binding.drawerLayout.isDrawerVisible(index.binding.llRight) == open;
        });
    }

    private static void awaitToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        // Compares against the latest toast's text only, so an earlier toast with the same text
        // still showing as latest would also satisfy it.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<IMMessage> sentBy(String account) {
        // Filters the IM cloud's message log by sender account, keeping the log's order.
        return ImCloud.INSTANCE.messages.stream().filter(m -> m.getFromAccount().equals(account)).collect(Collectors.toList());
    }

    @Test
    public void countriesLoadWithAllFirstAndANonVipSeesTheirOwnCountry() {
        IndexFragment index = openHome();
        PrevalentFragment popular = popular(index);
        await(() -> popular.userAdapter != null && !popular.userAdapter.getData().isEmpty());
        // Six country entries with All first; a non-VIP is preselected to their own country, US,
        // so the grid shows only the US user u1006.
        assertEquals("All", index.adapter.getData().get(0).label);
        assertEquals(6, index.adapter.getItemCount());
        assertEquals("US", index.adapter.selectedValue);
        assertEquals(List.of("u1006"), ids(popular.userAdapter.getData()));
        assertEquals(View.GONE, index.binding.llLoad.loadingView.getVisibility());
        assertEquals(View.VISIBLE, index.binding.lltIndex.getVisibility());
    }

    @Test
    public void afterAVipSwitchesAccountAUserWithoutVipSeesTheirOwnCountryAndLockedPhotos() {
        // u1003 is made VIP on the server and signs in first; vipStatus reaching 1 confirms the
        // tracker holds the VIP state before switching away.
        server.user("u1003").addProperty("vip", 1);
        AppHost.signInWithGoogle("g-1003", "google-token");
        MainActivity vipScreen = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup().get();
        await(() -> ObjectTracker.Holder.INSTANCE.vipStatus == 1);
        vipScreen.findViewById(R.id.menu_mine).performClick();
        await(() -> vipScreen.findViewById(R.id.ll_settings) != null);
        vipScreen.findViewById(R.id.ll_settings).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStartedActivity()).setup().get();
        // Switch account asks for confirmation in a popup window; confirming it must send the app
        // back to the launcher.
        settings.findViewById(R.id.tv_switch_account).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginIndexActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The second sign-in, as non-VIP u1001, must not inherit the tracked VIP state: the grid
        // stays limited to US and u1006.
        PrevalentFragment popular = openPopular();
        assertEquals("US", popular.country);
        assertEquals(List.of("u1006"), ids(popular.userAdapter.getData()));
        ItInfoActivity.start(controller.get(), "u1002");
        ItInfoActivity profile = Robolectric.buildActivity(ItInfoActivity.class, nextStartedActivity()).setup().get();
        // vipLevel leaving -1 shows the photo adapter has learned the viewer's level; only then is
        // the lock overlay on the first photo meaningful.
        await(() -> profile.imageAdapter.vipLevel != -1 && profile.vb.rvPhotos.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, profile.vb.rvPhotos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lock).getVisibility());
    }

    @Test
    public void aGreetingOnAProfileMarksTheUserHere() {
        PrevalentFragment popular = openPopular();
        ItInfoActivity.start(controller.get(), "u1006");
        ItInfoActivity profile = Robolectric.buildActivity(ItInfoActivity.class, nextStartedActivity()).setup().get();
        await(() -> profile.user != null);
        profile.vb.tvHello.performClick();
        // A greeting from the profile must reach the grid still open underneath, flipping hi on
        // its first row.
        await(() -> popular.userAdapter.getData().get(0).hi);
    }

    @Test
    public void aVipSeesEveryCountry() {
        makeVip();
        PrevalentFragment popular = openPopular();
        // A VIP has no country filter (country is empty), so all five users the server holds
        // appear.
        await(() -> popular.userAdapter.getData().size() == 5);
        assertEquals("", popular.country);
    }

    @Test
    public void aFailedLoadShowsTheNetworkErrorWhoseTapRetries() {
        AppHost.signInWithGoogle("g-1001", "google-token");
        Intent main = nextStartedActivity();
        // Repointed before the activity is built, so the very first load fails and the
        // network-error view replaces the index content.
        System.setProperty("app.server", "http://127.0.0.1:9");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        IndexFragment index = (IndexFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> index.binding.llNetwork.rootView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, index.binding.lltIndex.getVisibility());
        // Restoring the server URL before tapping lets the retry succeed.
        System.setProperty("app.server", server.url());
        index.binding.llNetwork.rootView.performClick();
        await(() -> index.binding.lltIndex.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, index.binding.llNetwork.rootView.getVisibility());
    }

    @Test
    public void theFilterOpensAndClosesTheDrawer() {
        IndexFragment index = openHome();
        index.binding.rlFilter.performClick();
        settle(index, true);
        index.binding.rlFilter.performClick();
        settle(index, false);
    }

    @Test
    public void aVipTappingACountrySeesItsUsers() {
        makeVip();
        IndexFragment index = openHome();
        PrevalentFragment popular = popular(index);
        await(() -> popular.userAdapter != null && popular.userAdapter.getData().size() == 5);
        index.binding.rlFilter.performClick();
        settle(index, true);
        // The assertion on this entry's value guards the assumed order before its row is tapped.
        int india = 2; // after All and US
        assertEquals("IN", index.adapter.getData().get(india).value);
        await(() -> index.binding.rvCountry.findViewHolderForAdapterPosition(india) != null);
        index.binding.rvCountry.findViewHolderForAdapterPosition(india).itemView.performClick();
        // The VIP's tap switches the filter to IN and reloads the grid with only u1002.
        await(() -> ids(popular.userAdapter.getData()).equals(List.of("u1002")));
        assertEquals("IN", index.adapter.selectedValue);
    }

    @Test
    public void anyoneElseTappingAnotherCountryIsOfferedVip() {
        IndexFragment index = openHome();
        // Waits for the own-country preselection first, so the later check shows the tap left it
        // unchanged rather than not yet set.
        await(() -> "US".equals(index.adapter.selectedValue));
        index.binding.rlFilter.performClick();
        settle(index, true);
        await(() -> index.binding.rvCountry.findViewHolderForAdapterPosition(2) != null);
        index.binding.rvCountry.findViewHolderForAdapterPosition(2).itemView.performClick();
        // For a non-VIP, tapping another country opens the VIP screen while US stays selected.
        assertEquals(VipActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("US", index.adapter.selectedValue);
    }

    @Test
    public void thePopularGridPagesTwentyAtATimeAndKeepsItsCountry() {
        // 25 copies of u1006 with ids x0..x24 join the user list, 26 US users in all: one page of
        // 20 and a second page of 6.
        for (int i = 0; i < 25; i++) {
            JsonObject user = server.user("u1006").deepCopy();
            user.addProperty("userStringId", "x" + i);
            server.users.add(user);
        }
        PrevalentFragment popular = openPopular();
        await(() -> popular.userAdapter.getData().size() == 20);
        // The grid lays out users two per row.
        assertEquals(2, ((GridLayoutManager) popular.binding.rvPopular.getLayoutManager()).getSpanCount());
        // once the refresh has settled, load more
        await(() -> popular.binding.srlPopular.getState() == RefreshState.None);
        // The preceding wait for the None state lets load-more start from an idle layout; the
        // returned boolean says whether it started.
        assertTrue(popular.binding.srlPopular.autoLoadMore());
        await(() -> popular.userAdapter.getData().size() == 26);
        // a reply for another country leaves the list as it is
        popular.viewModel.loadPopularList(1, 20, "IN", "refresh");
        await(() -> popular.viewModel.popularListData.getValue().prevalentReq.country.equals("IN"));
        assertEquals(26, popular.userAdapter.getData().size());
        // Recreating the activity rebuilds its fragments; the new grid must come back filtered to
        // US.
        controller.recreate();
        PrevalentFragment recreated = popular((IndexFragment) controller.get().getSupportFragmentManager().getFragments().get(0));
        assertEquals("US", recreated.country);
    }

    @Test
    public void aTapOnAUserOrABannerUserOpensTheirProfile() {
        PrevalentFragment popular = openPopular();
        // Row 0 of the grid is u1006; tapping it starts the profile with that id as the
        // userStringId extra.
        row(popular.binding.rvPopular, 0).performClick();
        assertEquals("u1006", nextStartedActivity().getStringExtra("userStringId"));
        await(() -> popular.headerBinding.root.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, popular.headerBinding.llHeadHot.greetingIcon.getVisibility());
        // The banner header holds four users with the greeting icon visible; tapping its second
        // entry also opens a profile.
        assertEquals(4, popular.greetingAdapter.getItemCount());
        await(() -> popular.headerBinding.recyclerViewHot.findViewHolderForAdapterPosition(1) != null);
        popular.headerBinding.recyclerViewHot.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ItInfoActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannerThatFailsIsHidden() {
        PrevalentFragment popular = openPopular();
        // the banner loads with the view and again with the first refresh; both have answered
        await(() -> popular.binding.srlPopular.getState() == RefreshState.None);
        // A fixed half-second pause lets both banner answers arrive, so the later failure is not
        // overwritten by a late success.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        await(() -> popular.headerBinding.root.getVisibility() == View.VISIBLE);
        // With requests failing, a direct banner reload fails and the header is hidden.
        System.setProperty("app.server", "http://127.0.0.1:9");
        popular.viewModel.loadBannerUsers();
        await(() -> popular.headerBinding.root.getVisibility() == View.GONE);
    }

    @Test
    public void eachRefreshOfTheBannerPulsesItsIconOnce() throws Exception {
        // frames wait for the clock, so a pulse runs on until the test is done
        ShadowChoreographer.setPaused(true);
        // Waits for the first banner and the first refresh to finish, then keeps the old banner
        // list so a new list object shows the next refresh landed.
        PrevalentFragment popular = openPopular();
        await(() -> popular.headerBinding.root.getVisibility() == View.VISIBLE && popular.binding.srlPopular.getState() == RefreshState.None);
        List<UserBean> shown = popular.greetingAdapter.getData();
        assertTrue(popular.binding.srlPopular.autoRefresh());
        await(() -> popular.greetingAdapter.getData() != shown);
        // One refresh must start exactly one pulse on the greeting icon.
        assertEquals(1, AppHost.pulsesOn(popular.headerBinding.llHeadHot.greetingIcon));
    }

    @Test
    public void aGridMadeAgainStillGreetsItsUsers() {
        PrevalentFragment popular = openPopular();
        androidx.fragment.app.FragmentManager fragments = popular.getParentFragmentManager();
        // Detaching and reattaching destroys and rebuilds the grid's view while the fragment
        // instance survives; the greet button on the rebuilt row must still reach its handler.
        fragments.beginTransaction().detach(popular).commitNow();
        fragments.beginTransaction().attach(popular).commitNow();
        await(() -> !popular.userAdapter.getData().isEmpty());
        row(popular.binding.rvPopular, 0).findViewById(R.id.iv_pink_greet_somebody).performClick();
        await(() -> popular.userAdapter.getData().get(0).hi);
    }

    @Test
    public void sayingHiMarksTheUserAndSendsHiByIm() {
        PrevalentFragment popular = openPopular();
        // Greeting from the grid shows the welcome toast, marks the row, and sends an IM from
        // im1001 to im1006 whose content is Hi.
        row(popular.binding.rvPopular, 0).findViewById(R.id.iv_pink_greet_somebody).performClick();
        awaitToast(R.string.nice_to_meet_you);
        assertTrue(popular.userAdapter.getData().get(0).hi);
        await(() -> !sentBy("im1001").isEmpty());
        assertEquals("im1006", sentBy("im1001").get(0).getSessionId());
        assertEquals("Hi", sentBy("im1001").get(0).getContent());
    }

    @Test
    public void greetingAgainMarksTheRowAndOtherRefusalsToast() {
        // Records a prior greeting from u1001 to u1006 on the server, so the grid loads with hi
        // already true; the flag is then cleared locally to see a repeat greeting mark the row
        // again.
        server.greetings.add("u1001>u1006");
        PrevalentFragment popular = openPopular();
        assertTrue(popular.userAdapter.getData().get(0).hi);
        popular.userAdapter.getData().get(0).hi = false;
        row(popular.binding.rvPopular, 0).findViewById(R.id.iv_pink_greet_somebody).performClick();
        await(() -> popular.userAdapter.getData().get(0).hi);
        // With requests failing, another greeting toasts the failure instead.
        System.setProperty("app.server", "http://127.0.0.1:9");
        row(popular.binding.rvPopular, 0).findViewById(R.id.iv_pink_greet_somebody).performClick();
        awaitToast(R.string.sayhi_failed);
    }

    @Test
    public void greetingPastTheFreeOnesOffersVip() {
        // Uses up all FREE_GREETINGS on made-up targets, so the next greeting goes past the free
        // allowance.
        for (int i = 0; i < BackendServer.FREE_GREETINGS; i++) {
            server.greetings.add("u1001>y" + i);
        }
        PrevalentFragment popular = openPopular();
        row(popular.binding.rvPopular, 0).findViewById(R.id.iv_pink_greet_somebody).performClick();
        String offer = RuntimeEnvironment.getApplication().getString(R.string.five_say_hello_to_recharge);
        // The offer popup's text is compared, not just its presence, since another popup could
        // also be the latest one.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content)) != null
                && offer.contentEquals(((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content)).getText()));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(VipActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipGreetsTheWholeBannerWithTheDialogText() {
        makeVip();
        PrevalentFragment popular = openPopular();
        await(() -> popular.greetingAdapter.getItemCount() == 4);
        // The banner's IM ids in order; the four sent messages must go to exactly these sessions,
        // in the same order.
        List<String> banner = popular.greetingAdapter.getData().stream().map(user -> user.imId).collect(Collectors.toList());
        popular.headerBinding.llHeadHot.sayHiButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Hello all");
        dialog.findViewById(R.id.tv_confirm).performClick();
        awaitToast(R.string.str_say_hello_success);
        await(() -> sentBy("im1001").size() == 4);
        assertEquals(banner, sentBy("im1001").stream().map(IMMessage::getSessionId).collect(Collectors.toList()));
        assertEquals("Hello all", sentBy("im1001").get(0).getContent());
        // once a day: the reloaded banner refuses another round
        await(() -> popular.greetingAdapter.batchHiDisabled);
        // After the round the banner disables batch greeting, so another tap only toasts the
        // once-a-day hint.
        popular.headerBinding.llHeadHot.sayHiButton.performClick();
        awaitToast(R.string.hint_each_day_say_hi_once);
    }

    @Test
    public void anyoneElseConfirmingTheBannerGreetingIsOfferedVip() {
        PrevalentFragment popular = openPopular();
        popular.headerBinding.llHeadHot.sayHiButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming as a non-VIP opens the VIP screen, and the server's batchGreeted set must not
        // gain u1001, so no greeting went out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(VipActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(server.batchGreeted.contains("u1001"));
    }

    @Test
    public void theChatButtonOpensTheChatWithThatUser() {
        PrevalentFragment popular = openPopular();
        // The chat button passes the whole UserBean as a serializable extra; its imId identifies
        // the peer.
        row(popular.binding.rvPopular, 0).findViewById(R.id.iv_blue_chat_with_somebody).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im1006", ((UserBean) chat.getSerializableExtra("userBean")).imId);
    }
}
