package app.chat.action;

import com.lannelio.woochat.entities.MsgBoxBean;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** What the conversation list asks of its host: digests, taps and the unread total. */
public interface RecentContactCallback {
    void onItemClick(MsgBoxBean boxBean);

    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    void onUnreadCountChange(int unreadNum);

    void onContactsLoaded();

    String getDigestOfMessage(RecentContact recent);

    void onMessage(IMMessage message);
}
