/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** The state of a message, in the SDK's order (the app reads their ordinals). */
public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread;

    public int getValue() {
        return ordinal() - 1;
    }
}
