/*
 * Robolectric tests drive the app's call screens end to end: each test signs Amy in against a
 * fresh backend, then either starts a call through CallLauncher or has ImCloud send an invitation
 * as im1003, and opens whatever screen the resulting intent names. Assertions read the screen's
 * binding, the ringer, the signalling events collected in ImCloud.INSTANCE.signals, and the user
 * JSON the backend holds, where diamonds are charged. signIn resets the shared singletons so no
 * test sees another's call, and stopBackend tears down the last opened screen before stopping the
 * backend. Helpers chain in a fixed order: callLucas or lucasCalls opens a screen, and
 * lucasAnswers only then connects it.
 */
package com.lannelio.woochat.g2.ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lannelio.woo.ui.setting.SettingActivity;
import com.lannelio.woo.ui.vip.VipActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.ui.ChattingFloatView;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.woolookme.woo.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.List;

import app.AppHost;
import app.call.CallLauncher;
import app.core.chat.call.rtc.model.VideoCall;
import app.core.common.manager.ObjectTracker;
import app.invent.InventController;
import server.BackendServer;

/** Voice calls between Amy (im1001, on this device) and Lucas (im1003), whom the IM stand-in plays. */
@RunWith(RobolectricTestRunner.class)
public class NERTCAudioCallActivityTest {
    /**
     * Granted in signIn, denied in refusedPermissionsHangUp, and passed back to
     * onRequestPermissionsResult, so the answer covers exactly the permissions that were asked
     * for.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private BackendServer server;
    /**
     * The activity left by signing in; it is the context every CallLauncher.startCall gets.
     */
    private Activity launcher;
    /**
     * Holds the latest screen opened by open; tests that open a second screen destroy the first
     * themselves, since this field is overwritten and stopBackend only tears down the last one.
     */
    private ActivityController<? extends NERTCAudioCallActivity> controller;

    @Before
    public void signIn() throws Exception {
        // Started before signing in, because the sign-in below talks to it.
        server = AppHost.startBackend();
        // frames wait for the clock: the call screen's animation never ends, so an idle would never end either
        ShadowChoreographer.setPaused(true);
        // Reset here because some tests set vipStatus to 0 or 1, and the holder outlives a test.
        ObjectTracker.Holder.INSTANCE.vipStatus = -1;
        // no call of an earlier test is left open
        VideoCall.getInstance().hangUp(new Ignored());
        // These singletons and the signal list also outlive a test; they are reset before sign-in
        // so later lookups such as lastSignalTo see only this test's events.
        InventController.Holder.INSTANCE.enabled = false;
        CallServiceInstance.Holder.INSTANCE.reset();
        ImCloud.INSTANCE.signals.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        launcher = AppHost.signInWithGoogle("g-1001", "google-token");
        // Consumes the activity started by signing in, so the next nextStartedActivity returns the
        // call screen.
        nextStartedActivity();
        // Waits until IM login has finished as im1001; before that, signals could not be sent or
        // received as Amy.
        await(() -> "im1001".equals(ImCloud.INSTANCE.account));
    }

    @After
    public void stopBackend() {
        // the screen stops hearing the call engine, which outlives the test
        if (controller != null) {
            // Runs the remaining lifecycle in the same order a real screen would go through it.
            controller.pause().stop().destroy();
        }
        AppHost.stopBackend(server);
    }

    /** Ignores the outcome of ending a call left over from another test. */
    private static class Ignored implements com.netease.nimlib.sdk.RequestCallback<Void> {
        @Override
        public void onSuccess(Void param) {
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }

    /**
     * Edits the user record the backend serves, so the app sees the change on its next request;
     * makePaid(0) gives VIP status with no diamonds.
     */
    private void makePaid(int diamonds) {
        JsonObject amy = server.user("u1001");
        amy.addProperty("vip", 1);
        amy.addProperty("stone", diamonds);
    }

    /**
     * The ids match the account im1003 that ImCloud answers for, so invitations and signals reach
     * it.
     */
    private static UserBean lucas() {
        UserBean lucas = new UserBean();
        lucas.userStringId = "u1003";
        lucas.imId = "im1003";
        lucas.nickname = "Lucas";
        return lucas;
    }

    /** The last signalling event sent to account. */
    private static ChannelCommonEvent lastSignalTo(String account, SignallingEventType type) {
        // Waits until at least one matching event exists, then reduce keeps the latest: with two
        // INVITEs sent to im1003, the second one is returned.
        await(() -> ImCloud.INSTANCE.signals.stream().anyMatch(s -> s.to.equals(account) && s.event.getEventType() == type));
        return ImCloud.INSTANCE.signals.stream().filter(s -> s.to.equals(account) && s.event.getEventType() == type)
                .reduce((a, b) -> b).get().event;
    }

    /**
     * Reads the class from the intent's component, so the same helper opens NERTCAudioCallActivity
     * or its video subclass; setup runs create, start and resume.
     */
    private NERTCAudioCallActivity open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends NERTCAudioCallActivity> screen = (Class<? extends NERTCAudioCallActivity>) forName(intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    /**
     * Turns the checked exception into an AssertionError, so an unknown screen fails the test.
     */
    private static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Amy calls Lucas; answers the call's channel. */
    private String callLucas(NERTCAudioCallActivity[] screen) {
        // Cleared so lastSignalTo returns this call's INVITE rather than one from an earlier call
        // in the same test.
        ImCloud.INSTANCE.signals.clear();
        CallLauncher.startCall(launcher, CallType.AUDIO, lucas());
        // The screen comes back through the one-element array, leaving the return value free for
        // the channel id.
        screen[0] = open(nextStartedActivity());
        return lastSignalTo("im1003", SignallingEventType.INVITE).getChannelId();
    }

    /** Lucas takes the call Amy made. */
    private static void lucasAnswers(String channelId) {
        // ACCEPT is sent before JOIN, matching the order a peer answers and then enters the
        // channel.
        ImCloud.INSTANCE.peer("im1003", SignallingEventType.ACCEPT, channelId);
        ImCloud.INSTANCE.peer("im1003", SignallingEventType.JOIN, channelId);
    }

    /**
     * Only the latest toast is compared, so the toast must still be the newest one when await
     * checks it.
     */
    private static void awaitToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callingOutShowsTheCalleeRingsAndInvitesThem() {
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        callLucas(screen);
        assertEquals("Calling Lucas", screen[0].binding.tvCallUser.getText().toString());
        assertEquals(View.VISIBLE, screen[0].binding.llyCancel.getVisibility());
        // The caller hears the connecting tone while the invitation is open.
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.CONNECTING, AVChatSoundPlayer.instance().playing);
        // a second call is refused while this one is open
        CallLauncher.startCall(launcher, CallType.AUDIO, lucas());
        awaitToast(R.string.answer_ing);
        // Null means the refused call started no second screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void cancellingWithdrawsTheInvitation() {
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        String channel = callLucas(screen);
        screen[0].binding.llyCancel.performClick();
        assertEquals(channel, lastSignalTo("im1003", SignallingEventType.CANCEL_INVITE).getChannelId());
        await(() -> screen[0].isFinishing());
    }

    @Test
    public void anUnansweredCallTimesOut() {
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        callLucas(screen);
        // Advances the main looper's clock by 31 seconds, so the unanswered-call timeout fires
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        awaitToast(R.string.call_timeout);
        await(() -> screen[0].isFinishing());
    }

    @Test
    public void aRejectOrABusyPeerEndsTheCall() {
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        // The channel returned by callLucas is rejected at once, before Lucas ever answers.
        ImCloud.INSTANCE.peer("im1003", SignallingEventType.REJECT, callLucas(screen));
        awaitToast(R.string.avchat_has_reject);
        await(() -> screen[0].isFinishing());
        // The first screen is torn down before the busy case, because callLucas overwrites
        // controller.
        controller.pause().stop().destroy();
        ImCloud.INSTANCE.peer("im1003", SignallingEventType.BUSY, callLucas(screen));
        awaitToast(R.string.other_busy);
        await(() -> screen[0].isFinishing());
    }

    @Test
    public void refusedPermissionsHangUp() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        CallLauncher.startCall(launcher, CallType.AUDIO, lucas());
        NERTCAudioCallActivity screen = open(nextStartedActivity());
        // The request code is taken from the shadow so the answer matches the request the screen
        // made.
        int requestCode = shadowOf(screen).getLastRequestedPermission().requestCode;
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(requestCode, PERMISSIONS, denied);
        await(screen::isFinishing);
        // A call whose permissions are refused must never have sent an invitation.
        assertTrue(ImCloud.INSTANCE.signals.stream().noneMatch(signal -> signal.event.getEventType() == SignallingEventType.INVITE));
    }

    @Test
    public void aPaidCallConnectsAndIsChargedEachMinute() {
        makePaid(100);
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        String channel = callLucas(screen);
        lucasAnswers(channel);
        // Starting from 100 diamonds, waiting for 70 shows one charge of 30 once the call
        // connects.
        await(() -> server.user("u1001").get("stone").getAsInt() == 70);
        assertEquals(View.VISIBLE, screen[0].binding.cRecordNertc.getVisibility());
        assertEquals(View.VISIBLE, screen[0].binding.llyDialogOperation.getVisibility());
        assertTrue(NERtc.getInstance().localAudioEnabled);
        // The backend records calls it is told about; the first one must name the same IM channel
        // the invitation used.
        await(() -> !server.channelIds.isEmpty());
        assertEquals(channel, server.channelIds.get(0).get("imChannelId").getAsString());
    }

    /** Hears the payments the app says are finished. */
    public static class PayListener {
        /**
         * Volatile so a write from whatever thread EventBus delivers on is seen by the await that
         * polls it.
         */
        volatile boolean heard;

        /**
         * EventBus only finds public methods carrying this annotation, which is why the class and
         * method are public.
         */
        @Subscribe
        public void onPayFinish(PayFinishEvent event) {
            heard = true;
        }
    }

    @Test
    public void aRefusedChargeHangsUpAndRefreshesTheVipState() {
        PayListener listener = new PayListener();
        EventBus.getDefault().register(listener);
        try {
            NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
            // Amy has no VIP here, so the connected call is refused with the expired-VIP toast and
            // a PayFinishEvent.
            lucasAnswers(callLucas(screen));
            awaitToast(R.string.vip_expired);
            await(() -> listener.heard && screen[0].isFinishing());
            controller.pause().stop().destroy();
            // Second round: VIP but no diamonds, which ends the call with the not-enough-diamonds
            // toast instead.
            makePaid(0);
            lucasAnswers(callLucas(screen));
            awaitToast(R.string.diamond_is_not_enough);
            await(() -> screen[0].isFinishing());
        } finally {
            // Unregistered in finally so the listener never receives events in a later test, even
            // when an assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Lucas calls Amy; answers the call screen the invitation opens. */
    private NERTCAudioCallActivity lucasCalls() {
        ImCloud.INSTANCE.signals.clear();
        // peerInvite returns the channel it created; the extras checked below must carry it and
        // Lucas's account to the screen.
        String channel = ImCloud.INSTANCE.peerInvite("im1003", "im1001");
        Intent intent = nextStartedActivity();
        assertEquals(channel, intent.getStringExtra("invent_channelId"));
        assertEquals("im1003", intent.getStringExtra("invent_fromAccountId"));
        assertNotNull(intent.getStringExtra("invent_requestId"));
        NERTCAudioCallActivity screen = open(intent);
        // The screen fills in the caller's nickname asynchronously, so the test waits for it
        // before returning.
        await(() -> "Lucas".equals(screen.binding.tvCallUser.getText().toString()));
        return screen;
    }

    @Test
    public void anInvitationRingsAndAPaidAcceptConnects() {
        makePaid(100);
        NERTCAudioCallActivity screen = lucasCalls();
        assertEquals(View.VISIBLE, screen.binding.llyInvitedOperation.getVisibility());
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.RING, AVChatSoundPlayer.instance().playing);
        screen.binding.ivAccept.performClick();
        // Only the ACCEPT reaching Lucas is checked here; the call counts as connected once the
        // record view shows.
        lastSignalTo("im1003", SignallingEventType.ACCEPT);
        await(() -> screen.binding.cRecordNertc.getVisibility() == View.VISIBLE);
    }

    @Test
    public void acceptingWithoutVipOrDiamondsOpensThePaidPages() {
        // Without VIP status, accepting opens the VIP page and the call does not connect.
        ObjectTracker.Holder.INSTANCE.vipStatus = 0;
        NERTCAudioCallActivity screen = lucasCalls();
        screen.binding.ivAccept.performClick();
        assertEquals(VipActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        ObjectTracker.Holder.INSTANCE.vipStatus = 1;
        // With VIP status but zero diamonds, accepting sends the recharge action instead and the
        // screen closes.
        makePaid(0);
        NERTCAudioCallActivity second = lucasCalls();
        second.binding.ivAccept.performClick();
        assertEquals("com.lannelio.woo.diamondrecharge", nextStartedActivity().getAction());
        await(second::isFinishing);
    }

    @Test
    public void rejectingOrTheCallerCancellingEndsTheInvitation() {
        NERTCAudioCallActivity screen = lucasCalls();
        screen.binding.ivReject.performClick();
        lastSignalTo("im1003", SignallingEventType.REJECT);
        await(screen::isFinishing);
        controller.pause().stop().destroy();
        NERTCAudioCallActivity second = lucasCalls();
        // Lucas withdraws the invitation using the channel id the second screen was opened with.
        ImCloud.INSTANCE.peer("im1003", SignallingEventType.CANCEL_INVITE, second.getIntent().getStringExtra("invent_channelId"));
        awaitToast(R.string.avchat_call_finish);
        await(second::isFinishing);
    }

    @Test
    public void duringTheCallMuteBackAndThePeerLeaving() {
        makePaid(100);
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        String channel = callLucas(screen);
        lucasAnswers(channel);
        await(() -> screen[0].binding.cRecordNertc.getVisibility() == View.VISIBLE);
        // The same button toggles: the first click mutes the local audio and the second unmutes
        // it.
        screen[0].binding.ivAudioControl.performClick();
        assertTrue(NERtcEx.getInstance().localAudioMuted);
        screen[0].binding.ivAudioControl.performClick();
        assertFalse(NERtcEx.getInstance().localAudioMuted);
        NERtcNetworkQualityInfo weak = new NERtcNetworkQualityInfo();
        // The channels map gives Lucas's user id within this channel, so the report concerns him
        // rather than Amy.
        weak.userId = ImCloud.INSTANCE.channels.get(channel).get("im1003");
        // An upload quality of 5 is reported for Lucas, which leads to the peer's-network-is-poor
        // toast.
        weak.upStatus = 5;
        NERtc.getInstance().reportNetworkQuality(new NERtcNetworkQualityInfo[]{weak});
        awaitToast(R.string.orther_network_not_good);
        // Back during a call asks for confirmation instead of ending it; the negative button is
        // pressed, and the call is then ended by Lucas leaving.
        screen[0].onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sure_hung_up), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ImCloud.INSTANCE.peer("im1003", SignallingEventType.LEAVE, channel);
        awaitToast(R.string.other_hung_up);
        await(() -> screen[0].isFinishing());
    }

    @Test
    public void switchingAccountDuringAMinimisedCallEndsIt() {
        makePaid(100);
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        String channel = callLucas(screen);
        lucasAnswers(channel);
        await(() -> screen[0].binding.ivSmall.getVisibility() == View.VISIBLE);
        // With overlay permission granted, minimising floats the call rather than asking for the
        // permission.
        ShadowSettings.setCanDrawOverlays(true);
        screen[0].binding.ivSmall.performClick();
        // Switching account in settings, confirmed in its popup, must also end the minimised call.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_switch_account).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        // The call counts as ended only when the screen closes and the IM channel is gone.
        await(() -> screen[0].isFinishing() && !ImCloud.INSTANCE.channels.containsKey(channel));
        // Amy, not Lucas, must be the one who sent the LEAVE.
        assertEquals("im1001", lastSignalTo("im1003", SignallingEventType.LEAVE).getFromAccountId());
    }

    @Test
    public void aHangUpForTheInvitationsChannelEndsIt() {
        NERTCAudioCallActivity called = lucasCalls();
        // A hang-up for a different channel is ignored; idling runs the posted work before
        // finishing is checked.
        EventBus.getDefault().post(new HangUpNertcEvent("another channel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(called.isFinishing());
        // A hang-up naming the invitation's own channel closes the ringing screen.
        EventBus.getDefault().post(new HangUpNertcEvent(called.getIntent().getStringExtra("invent_channelId")));
        await(called::isFinishing);
    }

    @Test
    public void minimisingFloatsTheCallOrAsksForTheOverlay() {
        makePaid(100);
        NERTCAudioCallActivity[] screen = new NERTCAudioCallActivity[1];
        lucasAnswers(callLucas(screen));
        await(() -> screen[0].binding.ivSmall.getVisibility() == View.VISIBLE);
        ShadowSettings.setCanDrawOverlays(true);
        screen[0].binding.ivSmall.performClick();
        // Minimising with overlay permission moves the task back and adds a floating view to the
        // window manager.
        assertTrue(shadowOf(screen[0]).isTaskMovedToBack());
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // The newest overlay view is the call's float; its ll_in view is clicked.
        overlays.get(overlays.size() - 1).findViewById(R.id.ll_in).performClick();
        // Without overlay permission, minimising opens NERTCSmallRequestActivity to ask for it
        // instead.
        ShadowSettings.setCanDrawOverlays(false);
        screen[0].binding.ivSmall.performClick();
        assertEquals(NERTCSmallRequestActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // leaving the page mid-call sends it to the back with the in-app way back
        controller.windowFocusChanged(true);
        // isShowPage must be set by the focus change before pause is called.
        await(() -> screen[0].isShowPage);
        controller.pause();
        // Pausing mid-call hands the float the screen's class, so it can bring this screen back.
        assertEquals(NERTCAudioCallActivity.class, ChattingFloatView.getInstance().callActivity);
    }

    @Test
    public void aVideoCallIsChargedTheVideoPriceEachMinute() {
        makePaid(100);
        ImCloud.INSTANCE.signals.clear();
        CallLauncher.startCall(launcher, CallType.VIDEO, lucas());
        // A VIDEO call opens the video subclass, which open handles through the intent's class
        // name.
        assertTrue(open(nextStartedActivity()) instanceof NERTCVideoCallActivity);
        lucasAnswers(lastSignalTo("im1003", SignallingEventType.INVITE).getChannelId());
        // The expected balance is 100 minus the backend's videoChat price, so the test does not
        // rely on a fixed number.
        await(() -> server.user("u1001").get("stone").getAsInt() == 100 - BackendServer.CALL_PRICES.get("videoChat"));
    }
}
