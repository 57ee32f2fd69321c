/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/** One IM message. */
public interface IMMessage extends Serializable {
    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getContent();

    String getUuid();

    long getTime();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();
}
