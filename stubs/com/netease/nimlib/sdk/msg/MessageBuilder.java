/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** Messages from the signed-in account to sessionId. */
public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new ImCloud.Message(sessionId, sessionType, ImCloud.INSTANCE.account, text);
    }

    /** duration is in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return new ImCloud.Message(sessionId, sessionType, ImCloud.INSTANCE.account, null, MsgTypeEnum.audio, new AudioAttachment(file, duration));
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return new ImCloud.Message(sessionId, sessionType, ImCloud.INSTANCE.account, displayName, MsgTypeEnum.image, new ImageAttachment(file));
    }

    /** A notice in the conversation; its text is set afterwards. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new ImCloud.Message(sessionId, sessionType, ImCloud.INSTANCE.account, null, MsgTypeEnum.tip, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return new ImCloud.Message(sessionId, sessionType, ImCloud.INSTANCE.account, content, MsgTypeEnum.custom, attachment);
    }
}
