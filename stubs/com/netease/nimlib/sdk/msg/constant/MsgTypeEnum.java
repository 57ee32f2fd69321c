/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** The kinds of message, in the SDK's order (the app reads their ordinals). */
public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, avchat, notification, tip, robot, nrtc_netcall, custom;

    public int getValue() {
        return ordinal() - 1;
    }
}
