/*
 * Callback given to RecentContactFragment that turns its events into app behaviour. Item clicks
 * open a chat for one session type. The digest methods build the preview text for each recent
 * contact from its last message or attachment. Unread counts are published both on EventBus and to
 * the ReminderManager's listeners. Strings come from the WooApplication instance's resources, so
 * that instance must be set before any digest is built.
 */
package app.main.listener;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.woolookme.woo.app.R;
import com.lannelio.woo.app.WooApplication;
import com.lannelio.woo.nim.main.reminder.ReminderItem;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.event.UnreadMsgEvent;

import app.core.main.im.ImHelper;
import app.common.nim.reminder.ReminderManager;

import app.chat.action.RecentContactCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecentMessageProvider implements RecentContactCallback {

    /**
     * The owning fragment, used only to reach its activity when opening a chat.
     */
    public final MessageBoxFragment fragment;

    public RecentMessageProvider(MessageBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(MsgBoxBean boxBean) {
        RecentContact recentContact = boxBean.recentContact;
        // Only sessions whose type ordinal is 1 open a chat; clicks on other session types do
        // nothing.
        if (recentContact.getSessionType().ordinal() == 1) {
            ImHelper.startChat(fragment.getActivity(), boxBean.userBean);
        }
    }

    /**
     * Attachment classes are tested in order and the first match wins. A call attachment with call
     * type 1 gives voice_chat and any other type gives video_chat, while NetCallAttachment
     * compares against ChannelType.AUDIO instead. Returns null when no class matches.
     */
    @Override
    public String getDigestOfAttachment(RecentContact recent, MsgAttachment msgAttachment) {
        if (msgAttachment instanceof CustomMsgQuestionAttachment) {
            return ((CustomMsgQuestionAttachment) msgAttachment).getQuestion();
        }
        if (msgAttachment instanceof AnswerCustomMsgAttachment) {
            return ((AnswerCustomMsgAttachment) msgAttachment).getAnswer();
        }
        if (msgAttachment instanceof CustomAskForGiftAttachment) {
            return WooApplication.instance.getResources().getString(R.string.ask_for_gift);
        }
        if (msgAttachment instanceof CustomMsgSendGiftAttachment) {
            return WooApplication.instance.getResources().getString(R.string.gift_message);
        }
        if (msgAttachment instanceof CustomNERTCMsgAttachment) {
            CustomNERTCMsgAttachment callData = (CustomNERTCMsgAttachment) msgAttachment;
            if (callData.getCallType() == 1) {
                return WooApplication.instance.getResources().getString(R.string.voice_chat);
            } else {
                return WooApplication.instance.getResources().getString(R.string.video_chat);
            }
        }
        if (msgAttachment instanceof NetCallAttachment) {
            NetCallAttachment callData = (NetCallAttachment) msgAttachment;
            if (callData.getType() == ChannelType.AUDIO.getValue()) {
                return WooApplication.instance.getResources().getString(R.string.voice_chat);
            } else {
                return WooApplication.instance.getResources().getString(R.string.video_chat);
            }
        }
        return null;
    }

    @Override
    public void onUnreadCountChange(int unreadNum) {
        // The count goes to EventBus first. Then the reminder item is updated and every reminder
        // listener is notified.
        EventBus.getDefault().post(new UnreadMsgEvent(unreadNum));
        // Entry 0 of the manager's items is the one updated; when it is null, the EventBus post
        // above still happens but no listener is told.
        ReminderManager manager = ReminderManager.getInstance();
        ReminderItem item = manager.items.get(0);
        if (item != null) {
            item.getUnread();
            // The new count replaces the old one, and the indicator is turned off before listeners
            // see the item.
            item.setUnread(unreadNum);
            item.setIndicator(false);
            // Every registered listener receives the same item instance.
            for (ReminderManager.ReminderListener listener : manager.listeners) {
                listener.onReminderChanged(item);
            }
        }
    }

    @Override
    public void onContactsLoaded() {

    }

    @Override
    public String getDigestOfMessage(RecentContact recentContact) {
        // The digest is read from the stored message, looked up synchronously by its id in a
        // one-element list; a null or empty result gives null.
        String recentMessageId = recentContact.getRecentMessageId();

        ArrayList<String> uuids = new ArrayList<>(1);
        uuids.add(recentMessageId);
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (messages != null && !messages.isEmpty()) {
            IMMessage msg = messages.get(0);
            String digest;
            // The branch is chosen by the message type's ordinal: 1 and 9 use the text content, 2,
            // 3 and 4 use fixed picture, audio and video strings, 8 gives an empty string, and
            // every other ordinal is decided by the attachment.
            int ordinal = msg.getMsgType().ordinal();
            if (ordinal == 1) {
                digest = msg.getContent();
            } else if (ordinal == 2) {
                digest = WooApplication.instance.getResources().getString(R.string.picture_message);
            } else if (ordinal == 3) {
                digest = WooApplication.instance.getResources().getString(R.string.audio_message);
            } else if (ordinal == 4) {
                digest = WooApplication.instance.getResources().getString(R.string.video_message);
            } else if (ordinal == 8) {
                digest = "";
            } else if (ordinal == 9) {
                digest = msg.getContent();
            } else {
                // This chain repeats the checks of getDigestOfAttachment but has no ask-for-gift
                // branch, so such an attachment falls through to unknown_message.
                MsgAttachment attachment = msg.getAttachment();
                if (attachment instanceof CustomMsgQuestionAttachment) {
                    digest = ((CustomMsgQuestionAttachment) attachment).getQuestion();
                } else if (attachment instanceof AnswerCustomMsgAttachment) {
                    digest = ((AnswerCustomMsgAttachment) attachment).getAnswer();
                } else if (attachment instanceof CustomMsgSendGiftAttachment) {
                    digest = WooApplication.instance.getResources().getString(R.string.gift_message);
                } else if (attachment instanceof CustomNERTCMsgAttachment) {
                    if (((CustomNERTCMsgAttachment) attachment).getCallType() == 1) {
                        digest = WooApplication.instance.getResources().getString(R.string.voice_chat);
                    } else {
                        digest = WooApplication.instance.getResources().getString(R.string.video_chat);
                    }
                } else if (attachment instanceof NetCallAttachment) {
                    if (((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue()) {
                        digest = WooApplication.instance.getResources().getString(R.string.voice_chat);
                    } else {
                        digest = WooApplication.instance.getResources().getString(R.string.video_chat);
                    }
                } else {
                    digest = WooApplication.instance.getResources().getString(R.string.unknown_message);
                }
            }
            // A null or empty digest falls back to the remote extension; for example, ordinal 8
            // with extension {content=hi} returns hi, and with no extension it returns null.
            if (!TextUtils.isEmpty(digest)) {
                return digest;
            }
            Map<String, Object> remoteExtension = msg.getRemoteExtension();
            if (remoteExtension != null && !remoteExtension.isEmpty()) {
                // The value is cast to String, so a missing key gives null and a non-string value
                // throws ClassCastException.
                return (String) remoteExtension.get("content");
            }
        }
        return null;
    }

    @Override
    public void onMessage(IMMessage message) {

    }
}
