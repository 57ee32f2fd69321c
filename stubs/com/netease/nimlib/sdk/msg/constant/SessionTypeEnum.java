/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** The kinds of conversation, in the SDK's order (the app reads their ordinals). */
public enum SessionTypeEnum {
    None, P2P, Team;

    public int getValue() {
        return ordinal() - 1;
    }
}
