/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Sends the message to its session; fails with code 1000 while this device is not signed in. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The signed-in account's conversations, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);
}
