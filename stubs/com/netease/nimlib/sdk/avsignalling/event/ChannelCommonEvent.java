/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;

import java.io.Serializable;

/** A signalling event of a call channel, sent by fromAccountId. */
public class ChannelCommonEvent implements Serializable {
    private final SignallingEventType eventType;
    private final String channelId;
    private final String fromAccountId;
    private final String requestId;
    private final long fromUid;

    public ChannelCommonEvent(SignallingEventType eventType, String channelId, String fromAccountId, String requestId, long fromUid) {
        this.eventType = eventType;
        this.channelId = channelId;
        this.fromAccountId = fromAccountId;
        this.requestId = requestId;
        this.fromUid = fromUid;
    }

    public SignallingEventType getEventType() {
        return eventType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The RTC uid of the sender in the channel (on JOIN). */
    public long getFromUid() {
        return fromUid;
    }
}
