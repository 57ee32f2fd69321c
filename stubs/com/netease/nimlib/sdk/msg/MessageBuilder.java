/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    /** A text message from the signed-in account to sessionId. */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new ImCloud.Message(sessionId, sessionType, ImCloud.INSTANCE.account, text);
    }
}
