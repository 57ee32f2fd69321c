/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** Whether the signed-in account sent a message (Out) or received it (In). */
public enum MsgDirectionEnum {
    Out, In
}
