/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    INVITE, CANCEL_INVITE, REJECT, ACCEPT, BUSY, JOIN, LEAVE
}
