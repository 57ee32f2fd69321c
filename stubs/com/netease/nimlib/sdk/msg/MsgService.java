/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** The chatting account while no conversation is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /**
     * Sends the message to its session; fails with code 1000 while this device is not signed in,
     * and with 7101 when the receiver has blacklisted the sender.
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The signed-in account's conversations, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** The conversation open on the screen: its messages count as read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /** Keeps a message on this device only; with notify the receive observers hear it. */
    void saveMessageToLocal(IMMessage message, boolean notify);

    void updateIMMessageStatus(IMMessage message);

    /** The newest limit messages with account, after skipping offset of them, oldest first. */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    /** Up to limit messages of the anchor's conversation older or newer than it, the anchor left out. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);
}
