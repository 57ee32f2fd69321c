/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;

/** An invitation into a call channel. */
public class InvitedEvent extends ChannelCommonEvent {

    public InvitedEvent(String channelId, String fromAccountId, String requestId) {
        super(SignallingEventType.INVITE, channelId, fromAccountId, requestId, 0);
    }
}
