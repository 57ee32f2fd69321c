/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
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

    void setContent(String content);

    String getUuid();

    long getTime();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    /** Out when the account signed in on this device sent it. */
    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> extension);

    void setPushContent(String pushContent);

    void setPushPayload(Map<String, Object> payload);

    void setConfig(CustomMessageConfig config);
}
