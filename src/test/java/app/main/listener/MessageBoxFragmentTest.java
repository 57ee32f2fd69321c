/*
 * Tests the Messages tab against the IM cloud. Setup starts the backend, empties the cloud's
 * messages, signs in, builds the main activity and taps the Messages menu, then waits until the IM
 * account is set and the tab's inner list fragment has a view. Tests push messages or connection
 * states into the cloud and check the conversation rows, the unread badge, the status bar, the
 * launches a lost session triggers, and the digest text the list's callback makes for each message
 * kind.
 */
package app.main.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.UnreadMsgEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.AppHost;
import server.BackendServer;

/** The Messages tab of the main screen: Amy (im1001) signed in, the others writing to her through the IM cloud. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxFragmentTest {
    private BackendServer server;
    private MainActivity activity;
    private MessageBoxFragment box;

    /** Hears the unread counts the tab posts. */
    public static class UnreadListener {
        /**
         * Starts at -1 so a wait for a count cannot pass before any event; volatile because
         * EventBus may deliver on a thread other than the one polling.
         */
        volatile int unread = -1;

        @Subscribe
        public void onUnread(UnreadMsgEvent event) {
            unread = event.unreadNum;
        }
    }

    @Before
    public void openMessages() throws Exception {
        server = AppHost.startBackend();
        ImCloud.INSTANCE.messages.clear();
        AppHost.signInWithGoogle("g-1001", "google-token");
        activity = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup().get();
        activity.findViewById(R.id.menu_msg).performClick();
        await(() -> ImCloud.INSTANCE.account != null && messageBox() != null && messageBox().messageFragment.getView() != null);
        box = messageBox();
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    private MessageBoxFragment messageBox() {
        // Searches rather than taking index 0, since the manager also holds the Home fragment;
        // returns null until the Messages tab has been added.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageBoxFragment) {
                return (MessageBoxFragment) fragment;
            }
        }
        return null;
    }

    private static void send(String from, String text) {
        // Delivers a P2P text to im1001 from the given account, as if it came from the cloud.
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, from, text));
    }

    private static ImCloud.Message custom(MsgTypeEnum type, MsgAttachment attachment) {
        // A P2P message from im1006 with empty text, so its digest comes only from its type and
        // attachment.
        return new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", "", type, attachment);
    }

    private RecyclerView list() {
        // The inner fragment's root view is the conversation RecyclerView itself.
        return (RecyclerView) box.messageFragment.getView();
    }

    private String rowText(int position, int id) {
        // Waits for the row to be bound, since rows bind on layout after the adapter changes.
        await(() -> list().findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void conversationsListNewestFirstWithNameDigestAndUnreadCount() {
        send("im1006", "hello");
        // An image from im1002 arriving after the text from im1006 puts that conversation first,
        // with the picture digest.
        ImCloud.INSTANCE.deliver(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1002", "", MsgTypeEnum.image, null));
        await(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("Ravi", rowText(0, R.id.tv_name));
        assertEquals(text(R.string.picture_message), rowText(0, R.id.tv_digest));
        // A second text from im1006 moves its conversation back to the top with two unread,
        // leaving the other at one.
        send("im1006", "are you there?");
        await(() -> "are you there?".equals(rowText(0, R.id.tv_digest)));
        assertEquals("2", rowText(0, R.id.tv_unread));
        assertEquals("1", rowText(1, R.id.tv_unread));
    }

    @Test
    public void aTapOnAConversationOpensTheChatWithThatUser() {
        send("im1006", "hello");
        await(() -> list().getAdapter().getItemCount() == 1);
        await(() -> list().findViewHolderForAdapterPosition(0) != null);
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = nextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im1006", ((UserBean) chat.getSerializableExtra("userBean")).imId);
    }

    @Test
    public void theUnreadTotalIsPostedAndShownOnTheMessagesTab() {
        UnreadListener listener = new UnreadListener();
        EventBus.getDefault().register(listener);
        try {
            send("im1006", "hello");
            send("im1002", "hi there");
            // Two senders with one message each: the posted total is 2, and the Messages tab's
            // badge shows the same number.
            await(() -> listener.unread == 2);
            BadgeDrawable badge = activity.vb.bottomNavigation.getBadge(R.id.menu_msg);
            assertTrue(badge.isVisible());
            assertEquals(2, badge.getNumber());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void theStatusBarFollowsTheConnection() {
        TextView label = box.binding.statusNotifyBar.statusDescLabel;
        // Each pair holds a StatusCode ordinal and the string resource the bar must show for it;
        // values() turns the ordinal back into the enum.
        int[][] states = {
                {StatusCode.NET_BROKEN.ordinal(), R.string.net_broken},
                {StatusCode.UNLOGIN.ordinal(), R.string.Connection_failed},
                {StatusCode.CONNECTING.ordinal(), R.string.Connect_now},
                {StatusCode.LOGINING.ordinal(), R.string.nim_status_connecting}};
        for (int[] state : states) {
            ImCloud.INSTANCE.setStatus(StatusCode.values()[state[0]]);
            await(() -> text(state[1]).contentEquals(label.getText()));
            assertEquals(View.VISIBLE, box.binding.statusNotifyBar.barLayout.getVisibility());
        }
        // Once logged in again, the bar is hidden.
        ImCloud.INSTANCE.setStatus(StatusCode.LOGINED);
        await(() -> box.binding.statusNotifyBar.barLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aKickOutClearsTheTokenAndReturnsToTheLauncher() {
        // A kick-out clears the stored login token to empty and the login info to null, then
        // starts the launcher with CLEAR_TASK so the back stack is dropped.
        ImCloud.INSTANCE.setStatus(StatusCode.KICKOUT);
        Intent login = nextStartedActivity();
        assertEquals(LoginIndexActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", KeyValueData.getInstance().getLoginToken());
        assertNull(KeyValueData.getInstance().getLoginInfo());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aPasswordErrorSaysTheLoginFailed() {
        ImCloud.INSTANCE.setStatus(StatusCode.PWD_ERROR);
        // Takes the started intent off the queue; only the toast text is checked here.
        nextStartedActivity();
        assertEquals(text(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The digest of the conversation whose last message is message. */
    private String digest(ImCloud.Message message) {
        // After delivery the newest conversation is first in recentContacts, and its digest is
        // asked from the list fragment's callback.
        ImCloud.INSTANCE.deliver(message);
        RecentContact recent = ImCloud.INSTANCE.recentContacts().get(0);
        return box.messageFragment.callback.getDigestOfMessage(recent);
    }

    @Test
    public void eachMessageTypeHasItsDigest() {
        assertEquals(text(R.string.picture_message), digest(custom(MsgTypeEnum.image, null)));
        assertEquals(text(R.string.audio_message), digest(custom(MsgTypeEnum.audio, null)));
        assertEquals(text(R.string.video_message), digest(custom(MsgTypeEnum.video, null)));
        assertEquals("joined", digest(new ImCloud.Message("im1001", SessionTypeEnum.P2P, "im1006", "joined", MsgTypeEnum.tip, null)));
        // Question and answer attachments show their own text; the call attachment maps 1 to voice
        // and 2 to video, matching the two NetCallAttachment channel types.
        assertEquals("Why?", digest(custom(MsgTypeEnum.custom, new CustomMsgQuestionAttachment("Why?"))));
        assertEquals("Because", digest(custom(MsgTypeEnum.custom, new AnswerCustomMsgAttachment("Because"))));
        assertEquals(text(R.string.gift_message), digest(custom(MsgTypeEnum.custom, new CustomMsgSendGiftAttachment())));
        assertEquals(text(R.string.voice_chat), digest(custom(MsgTypeEnum.custom, new CustomNERTCMsgAttachment(1))));
        assertEquals(text(R.string.video_chat), digest(custom(MsgTypeEnum.custom, new CustomNERTCMsgAttachment(2))));
        assertEquals(text(R.string.voice_chat), digest(custom(MsgTypeEnum.custom, new NetCallAttachment(ChannelType.AUDIO.getValue()))));
        assertEquals(text(R.string.video_chat), digest(custom(MsgTypeEnum.custom, new NetCallAttachment(ChannelType.VIDEO.getValue()))));
        // asking for a gift is no kind the message digest knows
        assertEquals(text(R.string.unknown_message), digest(custom(MsgTypeEnum.custom, new CustomAskForGiftAttachment())));
    }

    @Test
    public void anEmptyDigestFallsBackToTheRemoteExtension() {
        ImCloud.Message notice = custom(MsgTypeEnum.notification, null);
        // A notification with no extension has a null digest; with a content key in its remote
        // extension, that value becomes the digest.
        assertNull(digest(notice));
        ImCloud.Message extended = custom(MsgTypeEnum.notification, null);
        extended.remoteExtension = Collections.singletonMap("content", "from the extension");
        assertEquals("from the extension", digest(extended));
    }

    @Test
    public void attachmentDigestsNameOnlyTheKindsTheyKnow() {
        RecentContact any = null;
        // Called directly with a null contact: getDigestOfAttachment names the ask-for-gift kind,
        // passes question text through and returns null for an unknown kind, even though the
        // message digest maps ask-for-gift to the unknown text.
        assertEquals(text(R.string.ask_for_gift), box.messageFragment.callback.getDigestOfAttachment(any, new CustomAskForGiftAttachment()));
        assertEquals("Why?", box.messageFragment.callback.getDigestOfAttachment(any, new CustomMsgQuestionAttachment("Why?")));
        assertNull(box.messageFragment.callback.getDigestOfAttachment(any, new MsgAttachment() {
        }));
    }
}
