package com.lannelio.woochat.chat.atcholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The record of a call: callType 1 is a voice call, any other a video call. */
public class CustomNERTCMsgAttachment implements MsgAttachment {
    private final int callType;

    public CustomNERTCMsgAttachment(int callType) {
        this.callType = callType;
    }

    /** A record kept hidden for now (held as a draft) until the call's end shows it. */
    public boolean needDelayShow;

    public boolean isNeedDelayShow() {
        return needDelayShow;
    }

    public int getCallType() {
        return callType;
    }
}
