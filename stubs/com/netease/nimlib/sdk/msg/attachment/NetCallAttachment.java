/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.attachment;

/** The record of a call; type is a ChannelType value. */
public class NetCallAttachment implements MsgAttachment {
    private final int type;

    public NetCallAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
