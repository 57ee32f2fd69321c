/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** Hears the conversations that changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    /** Hears the messages that reach the signed-in account. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** Hears the messages whose state changed (a send that succeeded or failed). */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);
}
