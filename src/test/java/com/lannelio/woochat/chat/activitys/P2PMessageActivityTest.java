/*
 * Drives the one-to-one chat screen, P2PMessageActivity with its MessageFragment, between IM
 * account im1001 on this device and im1006, using a local BackendServer and the in-process
 * ImCloud. Setup pauses the choreographer, marks no call as being answered, clears ImCloud's
 * messages, local store and blacklists, signs in and waits for the IM account. open builds the
 * main screen, taps the chat button on the home list's first user row, and builds the chat from
 * the intent that tap started; fromBella delivers incoming messages. Tests read the fragment's
 * adapter rows, the input controller's bindings and the sent messages toBella filters, and move
 * the paused main looper forward with pass.
 */
package com.lannelio.woochat.chat.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woochat.chat.http.SessionCustomization;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.woolookme.woo.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAudio;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPicture;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderText;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderUnknown;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;
import com.lannelio.wooui.ui.ScanImageActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import androidx.viewpager.widget.ViewPager;

import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woodata.event.PayFinishEvent;

import app.AppHost;
import app.binding.BannerListBinding;
import app.chat.adapter.GiftAdapter;
import app.core.common.manager.ObjectTracker;
import app.chat.adapter.message.MsgViewHolderFactory;
import app.chat.action.ChatInputController;
import app.chat.action.MessageFragment;
import app.main.listener.IndexFragment;
import app.prevalent.ui.PrevalentFragment;
import app.invent.InventController;
import server.BackendServer;

/** The chat between Amy (im1001, on this device) and Bella (im1006), whom the IM stand-in plays. */
@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest {
    private BackendServer server;
    /**
     * The sign-in's main-screen intent, reused by open for each chat it opens.
     */
    private Intent mainScreen;
    /**
     * Kept so close can take the chat through pause, stop and destroy; tests that destroy it
     * themselves set it to null.
     */
    private ActivityController<P2PMessageActivity> controller;

    @Before
    public void signIn() throws Exception {
        server = AppHost.startBackend();
        // frames wait for the clock: the screen's animations never end, so an idle would never end either
        ShadowChoreographer.setPaused(true);
        // false means no call is being answered; tests that need the busy state set it to true
        // after opening the chat.
        InventController.Holder.INSTANCE.enabled = false;
        // ImCloud.INSTANCE is shared by all tests, so its stores are emptied before each one.
        ImCloud.INSTANCE.messages.clear();
        ImCloud.INSTANCE.local.clear();
        ImCloud.INSTANCE.blacklists.clear();
        AppHost.signInWithGoogle("g-1001", "google-token");
        mainScreen = nextStartedActivity();
        await(() -> "im1001".equals(ImCloud.INSTANCE.account));
    }

    @After
    public void close() {
        // Only a chat that was opened and not already torn down by the test is destroyed here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppHost.stopBackend(server);
    }

    /** Bella sends text to Amy. */
    private static ImCloud.Message fromBella(String text) {
        // A P2P text message between im1001 and im1006, in the same session toBella filters on.
        ImCloud.Message message = new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", text);
        ImCloud.INSTANCE.deliver(message);
        // frames are paused, so a layout's barrier holds posted work until the clock moves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Returned so a test can change its time or compare it by identity with an adapter row.
        return message;
    }

    /** Opens the chat with Bella from the chat button of her row on Home, with extra on the intent. */
    private MessageFragment open(Intent extra) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainScreen).setup().get();
        await(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        // Home is the main screen's first fragment, and its first child fragment holds the popular
        // users list.
        IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        await(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView users = ((PrevalentFragment) home.getChildFragmentManager().getFragments().get(0)).binding.rvPopular;
        // the header row comes first
        await(() -> users.findViewHolderForAdapterPosition(1) != null);
        users.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_blue_chat_with_somebody).performClick();
        // Extras the test passes are merged into the started intent before build, so they reach
        // the activity's onCreate.
        Intent intent = nextStartedActivity();
        if (extra != null) {
            intent.putExtras(extra);
        }
        controller = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup();
        // With frames paused a plain idle would not move the clock, so half a second of looper
        // time lets the chat's first loads run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The chat screen holds MessageFragment as its first fragment.
        return (MessageFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private static List<IMMessage> rows(MessageFragment chat) {
        return chat.messageController.adapter.getData();
    }

    private static ChatInputController input(MessageFragment chat) {
        return chat.sendLayout;
    }

    /** The view of row position, once the list has laid it out. */
    private static View row(MessageFragment chat, int position) {
        RecyclerView list = chat.binding.msgList;
        // Scrolling first makes the list lay the row out; a position off screen would never get a
        // holder.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types text into the focused input and taps send. */
    private static void send(MessageFragment chat, String text) {
        TextView box = input(chat).binding.emojiPanel.inputBinding.inputText;
        // Focus matters: the send control is enabled only with focus and text that is not blank.
        box.requestFocus();
        box.setText(text);
        // In text mode recordHint is the control that sends.
        input(chat).binding.emojiPanel.inputBinding.recordHint.performClick();
    }

    /** The messages Bella received, in order. */
    private static List<IMMessage> toBella() {
        // Filters ImCloud's outgoing list by session im1006, keeping delivery order.
        return ImCloud.INSTANCE.messages.stream().filter(m -> m.getSessionId().equals("im1006")).collect(Collectors.toList());
    }

    /** A finger on the record button: down, up, move at raw (x, y) relative to its top left. */
    private static void touchRecord(MessageFragment chat, int action, float dx, float dy) {
        View button = input(chat).binding.emojiPanel.inputBinding.sendButton;
        int[] at = new int[2];
        // MotionEvent coordinates here are screen positions, so the offsets are added to the
        // button's on-screen origin; a dy of -200 lands well above it.
        button.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + dx, at[1] + dy, 0);
        button.dispatchTouchEvent(event);
    }

    private static void pass(long millis) {
        // Moves the paused main looper's clock forward, running whatever was posted within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void opensWithTheHistorySortedOrEmpty() {
        ImCloud.Message first = fromBella("Oi");
        ImCloud.Message second = fromBella("Tudo bem?");
        // second arrived later but is given an earlier time, so it must come first if history is
        // sorted by time rather than by arrival.
        second.time = first.time - 1000;
        MessageFragment chat = open(null);
        await(() -> rows(chat).size() == 2);
        assertEquals(second, rows(chat).get(0));
        // The empty view hides when there is history.
        assertEquals(View.GONE, chat.binding.bottomLayout.emptyView.getVisibility());
    }

    @Test
    public void aChatDetachedAndAttachedAgainShowsItsHistoryAndSends() {
        fromBella("Oi");
        MessageFragment chat = open(null);
        await(() -> rows(chat).size() == 1);
        androidx.fragment.app.FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Detach destroys the fragment's view and attach creates it again; the history must be
        // shown again and the new view must still send.
        fragments.beginTransaction().detach(chat).commitNow();
        fragments.beginTransaction().attach(chat).commitNow();
        await(() -> rows(chat).size() == 1);
        assertNotNull(row(chat, 0));
        send(chat, "Oi Bella");
        await(() -> toBella().size() == 1 && rows(chat).size() == 2);
    }

    @Test
    public void opensUnderThePeersNameWithAnEmptyState() {
        MessageFragment chat = open(null);
        assertEquals("Bella", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
        await(() -> chat.binding.bottomLayout.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, chat.binding.bottomLayout.inputView.getVisibility());
    }

    @Test
    public void rowsShowTheTimeAfterGapsTheSideAndTheState() {
        ImCloud.Message first = fromBella("Oi");
        ImCloud.Message near = fromBella("Tudo bem?");
        ImCloud.Message late = fromBella("Alô?");
        // The second message is 300000 ms after the first and the third 600001 ms after the first,
        // 300001 ms after the second; only the second row hides its time.
        near.time = first.time + 300_000;
        late.time = first.time + 600_001;
        MessageFragment chat = open(null);
        send(chat, "Hi Bella");
        // Waits until the sent row, the fourth, reports success.
        await(() -> rows(chat).size() == 4 && rows(chat).get(3).getStatus() == MsgStatusEnum.success);
        int[] times = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(times[i], row(chat, i).findViewById(R.id.msg_item_time).getVisibility());
            // Each incoming row shows the left avatar.
            assertEquals(View.VISIBLE, row(chat, i).findViewById(R.id.iv_head_chat_left).getVisibility());
        }
        // the sent row redraws itself as delivered
        await(() -> row(chat, 3).findViewById(R.id.tv_delivery).getVisibility() == View.VISIBLE);
        View mine = row(chat, 3);
        // The own row shows the right avatar and hides the left one.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_head_chat_right).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_head_chat_left).getVisibility());
    }

    @Test
    public void eachKindOfMessageGetsItsHolder() {
        // The file need not exist, since only the holder class chosen for each message is checked.
        File file = new File("picture.png");
        assertEquals(MsgViewHolderText.class, MsgViewHolderFactory.getViewHolderClass(new ImCloud.Message("a", SessionTypeEnum.P2P, "b", "hi")));
        // A tip message maps to the unknown holder.
        assertEquals(MsgViewHolderUnknown.class, MsgViewHolderFactory.getViewHolderClass(new ImCloud.Message("a", SessionTypeEnum.P2P, "b", "", MsgTypeEnum.tip, null)));
        // An anonymous subclass of ImageAttachment still maps to the picture holder.
        assertEquals(MsgViewHolderPicture.class, MsgViewHolderFactory.getViewHolderClass(new ImCloud.Message("a", SessionTypeEnum.P2P, "b", "", MsgTypeEnum.image, new ImageAttachment(file) {
        })));
        assertEquals(MsgViewHolderAudio.class, MsgViewHolderFactory.getViewHolderClass(new ImCloud.Message("a", SessionTypeEnum.P2P, "b", "", MsgTypeEnum.audio, new AudioAttachment(file, 1000))));
        // Custom messages map to the unknown holder, both with a gift attachment and with none.
        assertEquals(MsgViewHolderUnknown.class, MsgViewHolderFactory.getViewHolderClass(new ImCloud.Message("a", SessionTypeEnum.P2P, "b", "", MsgTypeEnum.custom, new CustomMsgSendGiftAttachment())));
        assertEquals(MsgViewHolderUnknown.class, MsgViewHolderFactory.getViewHolderClass(new ImCloud.Message("a", SessionTypeEnum.P2P, "b", "", MsgTypeEnum.custom, null)));
    }

    @Test
    public void aTapOpensAPictureAndPlaysAVoiceMessage() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        File voice = File.createTempFile("voice", ".aac");
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", "", MsgTypeEnum.image, new ImageAttachment(picture)));
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", "", MsgTypeEnum.audio, new AudioAttachment(voice, 3000)));
        // The deliveries post work to the paused looper, which pass runs.
        pass(50);
        // ShadowMediaPlayer needs media info registered for the voice file's data source before it
        // can play it: 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MessageFragment chat = open(null);
        await(() -> rows(chat).size() == 2);
        row(chat, 0).findViewById(R.id.msg_container_with_reply_tip).performClick();
        Intent viewer = nextStartedActivity();
        assertEquals(ScanImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the picture's path as the first entry of its images list.
        assertEquals(picture.getPath(), viewer.getStringArrayListExtra("images").get(0));
        View voiceRow = row(chat, 1);
        // A 3000 ms voice message shows its duration as 3 followed by a double quote.
        assertEquals("3\"", ((TextView) voiceRow.findViewById(R.id.tv_duration)).getText().toString());
        voiceRow.findViewById(R.id.msg_container_with_reply_tip).performClick();
        // Tapping the voice row starts playback and shows its progress.
        assertEquals(View.VISIBLE, voiceRow.findViewById(R.id.voice_progress).getVisibility());
    }

    @Test
    public void textIsSentOnlyWhenFocusedAndNotBlank() {
        MessageFragment chat = open(null);
        TextView hint = input(chat).binding.emojiPanel.inputBinding.recordHint;
        TextView box = input(chat).binding.emojiPanel.inputBinding.inputText;
        // Text alone leaves send disabled; focus enables it.
        box.setText("Olá");
        assertFalse(hint.isClickable());
        box.requestFocus();
        assertTrue(hint.isClickable());
        // Blank text of spaces, a newline and a tab disables send again and dims it to alpha 0.3.
        box.setText(" \n\t");
        assertFalse(hint.isClickable());
        assertEquals(0.3f, hint.getAlpha(), 0.01f);
        send(chat, "Olá");
        // The box clears as soon as send is tapped.
        assertEquals("", box.getText().toString());
        await(() -> toBella().size() == 1);
        assertEquals("Olá", toBella().get(0).getContent());
        // The sent message carries a translation remote extension equal to its text.
        assertEquals("Olá", toBella().get(0).getRemoteExtension().get("translation"));
        await(() -> rows(chat).size() == 1);
    }

    @Test
    public void holdingTheRecordButtonSendsAVoiceMessage() {
        MessageFragment chat = open(null);
        // The voice icon switches the bar to the record button.
        input(chat).binding.emojiPanel.inputBinding.voiceIcon.performClick();
        // Pressing shows the recording panel with the cancel hint.
        touchRecord(chat, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, chat.binding.recordingPanel.getVisibility());
        assertEquals(text(R.string.recording_cancel), chat.binding.cancelTipText.getText().toString());
        // Two seconds of looper time between press and release give a 2000 ms attachment.
        pass(2000);
        touchRecord(chat, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, chat.binding.recordingPanel.getVisibility());
        await(() -> toBella().size() == 1);
        assertEquals(2000, ((AudioAttachment) toBella().get(0).getAttachment()).getDuration());
    }

    @Test
    public void slidingOutCancelsAndTheLongestRecordingAsks() {
        MessageFragment chat = open(null);
        input(chat).binding.emojiPanel.inputBinding.voiceIcon.performClick();
        touchRecord(chat, MotionEvent.ACTION_DOWN, 5, 5);
        // Moving 200 px above the press switches the tip to release-to-cancel, and releasing there
        // sends nothing.
        touchRecord(chat, MotionEvent.ACTION_MOVE, 5, -200);
        assertEquals(text(R.string.recording_cancel_tip), chat.binding.cancelTipText.getText().toString());
        touchRecord(chat, MotionEvent.ACTION_UP, 5, -200);
        pass(500);
        assertTrue(toBella().isEmpty());
        touchRecord(chat, MotionEvent.ACTION_DOWN, 5, 5);
        // Holding for 60000 ms reaches the longest recording; a popup asks, and confirming it
        // sends a voice message of 60000 ms.
        pass(60_000);
        PopupWindow tip = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(text(R.string.recording_max_time), ((TextView) tip.getContentView().findViewById(R.id.tv_content)).getText().toString());
        tip.getContentView().findViewById(R.id.tv_confirm).performClick();
        await(() -> toBella().size() == 1);
        assertEquals(60_000, ((AudioAttachment) toBella().get(0).getAttachment()).getDuration());
    }

    @Test
    public void nothingRecordsWhileACallIsAnswered() {
        MessageFragment chat = open(null);
        // Set after open so the chat loads normally; a press then toasts answer_ing and creates no
        // recorder.
        InventController.Holder.INSTANCE.enabled = true;
        input(chat).binding.emojiPanel.inputBinding.voiceIcon.performClick();
        touchRecord(chat, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(text(R.string.answer_ing), ShadowToast.getTextOfLatestToast());
        assertNull(input(chat).audioRecorder);
        assertEquals(View.GONE, chat.binding.recordingPanel.getVisibility());
    }

    /** The grid of the actions panel's first page, once the panel shows. */
    private static RecyclerView actionsPage(MessageFragment chat) {
        // The emoji icon opens the actions panel, whose tab bar shows once it is up.
        input(chat).binding.emojiPanel.inputBinding.emojiIcon.performClick();
        await(() -> input(chat).actionsPanelBinding.tabBar.getVisibility() == View.VISIBLE);
        ViewGroup pager = input(chat).actionsPanelBinding.pager;
        // The first page is the pager's first child, awaited until it holds its three actions.
        await(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() == 3);
        return (RecyclerView) pager.getChildAt(0);
    }

    @Test
    public void theActionsPanelSendsAPictureAndInsertsAnEmoji() throws Exception {
        MessageFragment chat = open(null);
        RecyclerView page = actionsPage(chat);
        // The panel's root holds a single child.
        assertEquals(1, input(chat).actionsPanelBinding.root.getChildCount());
        // The first action starts a picker, answered with a temporary file that must go out as an
        // image message.
        page.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> toBella().size() == 1);
        assertEquals(MsgTypeEnum.image, toBella().get(0).getMsgType());

        // The second action opens the emoji picker, and its first emoji lands in the input box.
        page.getChildAt(1).performClick();
        EmojiUnicodePickerView picker2 = input(chat).binding.emojiPanel.emojiPicker;
        await(() -> picker2.getVisibility() == View.VISIBLE);
        picker2.getChildAt(0).performClick();
        assertEquals(EmojiUnicodePickerView.EMOJI[0], input(chat).binding.emojiPanel.inputBinding.inputText.getText().toString());
    }

    @Test
    public void resultsReachOnlyTheActionTheirCodeNames() {
        MessageFragment chat = open(null);
        Intent picked = new Intent().setData(Uri.fromFile(new File("missing.png")));
        // Five results that must all be dropped: the first with RESULT_CANCELED, the rest with
        // RESULT_OK under codes whose owner, per the comment below, did not ask for them.
        chat.onActivityResult(0x0101, Activity.RESULT_CANCELED, picked);
        chat.onActivityResult(0x0401, Activity.RESULT_OK, picked);
        chat.onActivityResult(0x0001, Activity.RESULT_OK, picked);
        // the face action has no request of its own, and the image action only its code 1
        chat.onActivityResult(0x0201, Activity.RESULT_OK, picked);
        chat.onActivityResult(0x0102, Activity.RESULT_OK, picked);
        // 200 ms gives any mistaken send time to reach ImCloud before the empty check.
        pass(200);
        assertTrue(toBella().isEmpty());
    }

    @Test
    public void theBarSwitchesBetweenVoiceAndTextAndATouchOnTheListClosesPanels() {
        MessageFragment chat = open(null);
        app.binding.ChatInputBinding bar = input(chat).binding.emojiPanel.inputBinding;
        // Voice mode hides the text input and shows the record button and the more icon.
        bar.voiceIcon.performClick();
        assertEquals(View.GONE, bar.inputText.getVisibility());
        assertEquals(View.VISIBLE, bar.sendButton.getVisibility());
        assertEquals(View.VISIBLE, bar.moreIcon.getVisibility());
        // The more icon leads back to text mode and focuses the input.
        bar.moreIcon.performClick();
        assertEquals(View.VISIBLE, bar.inputText.getVisibility());
        assertEquals(View.GONE, bar.sendButton.getVisibility());
        await(bar.inputText::hasFocus);
        actionsPage(chat);
        long now = SystemClock.uptimeMillis();
        // A touch on the list must close the actions panel and take focus from the input.
        chat.binding.msgList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        await(() -> input(chat).actionsPanelBinding.tabBar.getVisibility() == View.GONE);
        assertFalse(bar.inputText.hasFocus());
    }

    @Test
    public void incomingMessagesOfThisChatJoinLiveAndReceiptsMarkThemRead() {
        MessageFragment chat = open(null);
        // Only the message in this chat's session joins the list; the one from im1004 does not.
        ImCloud.Message oi = fromBella("Oi");
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1004", "Hello"));
        pass(100);
        await(() -> rows(chat).size() == 1);
        assertEquals(oi, rows(chat).get(0));
        // Posting the message on EventBus serves as its receipt and sets its status to read.
        EventBus.getDefault().post(oi);
        assertEquals(MsgStatusEnum.read, oi.getStatus());
    }

    @Test
    public void theAlertOfAFailedMessageResendsIt() {
        MessageFragment chat = open(null);
        send(chat, "Oi");
        // the connection drops before the message leaves
        ImCloud.INSTANCE.logout();
        // Logging out fails the send, and the row's status turns to fail.
        await(() -> !rows(chat).isEmpty() && rows(chat).get(0).getStatus() == MsgStatusEnum.fail);
        // Restoring the account lets the resend through.
        ImCloud.INSTANCE.account = "im1001";
        // the row redraws itself with the alert
        await(() -> row(chat, 0).findViewById(R.id.msg_item_alert).getVisibility() == View.VISIBLE);
        // Tapping the alert resends the same row, which then reports success.
        row(chat, 0).findViewById(R.id.msg_item_alert).performClick();
        await(() -> toBella().size() == 1);
        assertEquals(MsgStatusEnum.success, rows(chat).get(0).getStatus());
    }

    @Test
    public void aSendTheReceiverBlacklistedShowsAsSentWithATip() {
        // The entry makes im1006, the receiver, refuse im1001.
        ImCloud.INSTANCE.blacklists.add("im1006>im1001");
        MessageFragment chat = open(null);
        send(chat, "Oi");
        await(() -> rows(chat).size() == 2);
        // The sent row still reads success, a local tip row follows it, and nothing reaches the
        // receiver.
        assertEquals(MsgStatusEnum.success, rows(chat).get(0).getStatus());
        assertEquals(text(R.string.black_list_send_tip), rows(chat).get(1).getContent());
        assertTrue(toBella().isEmpty());
    }

    @Test
    public void aBlacklistedSendAnsweredAfterTheChatClosedStillLeavesItsTip() {
        ImCloud.INSTANCE.blacklists.add("im1006>im1001");
        send(open(null), "Oi");
        // the user leaves before the IM answers
        controller.pause().stop().destroy();
        controller = null;
        String tip = text(R.string.black_list_send_tip);
        await(() -> ImCloud.INSTANCE.local.stream().anyMatch(m -> tip.equals(m.getContent())));
    }

    /** Lets no message out. */
    public static class Refusing extends SessionCustomization {
        @Override
        public boolean isAllowSendMessage(IMMessage message) {
            // Refuses every message, whatever it holds.
            return false;
        }
    }

    @Test
    public void aMessageTheCustomizationRefusesBecomesAnEmptyTip() {
        // The customization travels in the intent's extras under the key customization.
        MessageFragment chat = open(new Intent().putExtra("customization", new Refusing()));
        send(chat, "Oi");
        await(() -> rows(chat).size() == 1);
        // The refused send shows as a single tip row with empty content, and nothing is sent, even
        // after 200 ms.
        assertEquals(MsgTypeEnum.tip, rows(chat).get(0).getMsgType());
        assertEquals("", rows(chat).get(0).getContent());
        pass(200);
        assertTrue(toBella().isEmpty());
    }

    /** Amy becomes VIP with diamonds, as a payment would make her; the next check asks again. */
    private void makePaid(int vip, int diamonds) {
        // stone holds the diamond balance; resetting vipStatus to -1 makes the next check fetch
        // these values.
        server.user("u1001").addProperty("vip", vip);
        server.user("u1001").addProperty("stone", diamonds);
        ObjectTracker.Holder.INSTANCE.vipStatus = -1;
    }

    /** The gift panel, shown with its gifts. */
    private static ViewPager giftPages(MessageFragment chat) {
        // The gift button opens the banner panel; its header shows once the gifts are loaded.
        chat.binding.giftButton.performClick();
        BannerListBinding panel = input(chat).binding.emojiPanel.bannerBinding;
        await(() -> panel.headerLayout.getVisibility() == View.VISIBLE && input(chat).gifts != null);
        return (ViewPager) panel.banner.getChildAt(0);
    }

    /** The grid of a gift page (the pager holds both pages, in order), once laid out. */
    private static RecyclerView giftPage(ViewPager pages, int position) {
        // Waits until the page exists, has bound rows and no pending adapter updates, since rows
        // appear only after layout.
        await(() -> pages.getChildCount() > position && ((RecyclerView) pages.getChildAt(position)).getChildCount() > 0
                && !((RecyclerView) pages.getChildAt(position)).hasPendingAdapterUpdates());
        return (RecyclerView) pages.getChildAt(position);
    }

    @Test
    public void theGiftPanelPagesTheGiftsAndKeepsOnePicked() {
        MessageFragment chat = open(null);
        ViewPager pages = giftPages(chat);
        // Nine gifts fill two pages, eight on the first, so the ninth is alone on page 1 and is
        // gifts index 8.
        assertEquals(9, input(chat).gifts.size());
        assertEquals(2, input(chat).bannerAdapter.getItemCount());
        RecyclerView first = giftPage(pages, 0);
        assertEquals(8, first.getAdapter().getItemCount());
        // Picking the third cell selects gifts index 2.
        first.getChildAt(2).performClick();
        assertEquals(input(chat).gifts.get(2), input(chat).selectedGift);
        // Paging moves the banner adapter's selected page to 1.
        pages.setCurrentItem(1, false);
        assertEquals(1, input(chat).bannerAdapter.selectedPosition);
        RecyclerView second = giftPage(pages, 1);
        // Picking on page 1 resets page 0's selection to -1, so one gift stays picked across
        // pages.
        second.getChildAt(0).performClick();
        assertEquals(input(chat).gifts.get(8), input(chat).selectedGift);
        assertEquals(-1, ((GiftAdapter) first.getAdapter()).selectedPosition);
        assertEquals(0, ((GiftAdapter) second.getAdapter()).selectedPosition);
    }

    @Test
    public void aGiftIsPaidWithDiamondsOrOpensTheRechargePage() {
        MessageFragment chat = open(null);
        giftPage(giftPages(chat), 0).getChildAt(0).performClick();
        TextView send = input(chat).binding.emojiPanel.bannerBinding.subtitleView;
        // With no diamonds, sending the picked gift opens the recharge action instead.
        send.performClick();
        assertEquals("com.lannelio.woo.diamondrecharge", nextStartedActivity().getAction());
        makePaid(0, 100);
        // With 100 diamonds the gift goes out and the balance reads 90, so the first gift costs
        // 10.
        send.performClick();
        await(() -> toBella().size() == 1);
        assertEquals("Rose", toBella().get(0).getContent());
        assertTrue(toBella().get(0).getAttachment() instanceof CustomMsgSendGiftAttachment);
        assertEquals("90", input(chat).binding.emojiPanel.bannerBinding.titleView.getText().toString());
        // The backend records the receipt on u1006 as gift id 1, number 1.
        assertTrue(server.user("u1006").get("giftsReceived").toString().contains("\"giftId\":1,\"number\":1"));
    }

    @Test
    public void theBalanceShowsOnResumeNeverBelowZeroAndTheFooterRecharges() {
        // A stored balance of -5 displays as 0.
        makePaid(0, -5);
        MessageFragment chat = open(null);
        TextView balance = input(chat).binding.emojiPanel.bannerBinding.titleView;
        await(() -> "0".equals(balance.getText().toString()));
        makePaid(0, 7);
        // Pause then resume fetches the balance again and shows 7.
        controller.pause().resume();
        await(() -> "7".equals(balance.getText().toString()));
        // The footer opens the recharge action.
        input(chat).binding.emojiPanel.bannerBinding.footerLayout.performClick();
        assertEquals("com.lannelio.woo.diamondrecharge", nextStartedActivity().getAction());
    }

    @Test
    public void callsNeedVipThenDiamonds() {
        MessageFragment chat = open(null);
        // Without VIP a call opens the VIP action.
        chat.binding.audioCallButton.performClick();
        assertEquals("com.lannelio.woo.vip", nextStartedActivity().getAction());
        // VIP with 0 diamonds: a video call opens recharge instead.
        makePaid(1, 0);
        chat.binding.videoCallButton.performClick();
        assertEquals("com.lannelio.woo.diamondrecharge", nextStartedActivity().getAction());
        // VIP with 100 diamonds: both call buttons start their call screens.
        makePaid(1, 100);
        chat.binding.videoCallButton.performClick();
        assertEquals(NERTCVideoCallActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        chat.binding.audioCallButton.performClick();
        assertEquals(NERTCAudioCallActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // the video action of the actions panel asks for the same call
        actionsPage(chat).getChildAt(2).performClick();
        assertEquals(NERTCVideoCallActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCallStartsWhileOneIsAnsweredAndAFailedVipCheckToasts() {
        MessageFragment chat = open(null);
        // Waits for the first VIP check so the later reset to -1 is the one that must fail.
        await(() -> ObjectTracker.Holder.INSTANCE.vipStatus != -1);
        // With a call being answered the video action starts nothing, even after 500 ms.
        InventController.Holder.INSTANCE.enabled = true;
        actionsPage(chat).getChildAt(2).performClick();
        pass(500);
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        InventController.Holder.INSTANCE.enabled = false;
        // Server down and VIP unknown: the call button's VIP check fails and toasts
        // get_vip_failed.
        server.stop();
        ObjectTracker.Holder.INSTANCE.vipStatus = -1;
        chat.binding.videoCallButton.performClick();
        await(() -> text(R.string.get_vip_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theVipEntryShowsOnlyWithoutVipUntilAPaymentGrantsIt() {
        MessageFragment chat = open(null);
        // The emoji tab acts as the VIP entry and shows while the user has no VIP.
        View entry = input(chat).binding.emojiPanel.emojiTab;
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        assertEquals("com.lannelio.woo.vip", nextStartedActivity().getAction());
        // A PayFinishEvent makes the screen check again, and with vip 1 stored the entry hides.
        server.user("u1001").addProperty("vip", 1);
        EventBus.getDefault().post(new PayFinishEvent());
        await(() -> entry.getVisibility() == View.GONE);
    }

    @Test
    public void theAnimationsRunUntilTheScreenEnds() {
        MessageFragment chat = open(null);
        // All three animators run while the screen lives, and destroy must stop each one.
        pass(1000);
        assertTrue(chat.phoneAnimator.isRunning() && chat.giftLightAnimator.isRunning() && chat.pulseAnimator.isRunning());
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(chat.phoneAnimator.isRunning() || chat.giftLightAnimator.isRunning() || chat.pulseAnimator.isRunning());
    }
}
