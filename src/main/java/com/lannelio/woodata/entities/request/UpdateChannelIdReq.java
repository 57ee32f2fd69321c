package com.lannelio.woodata.entities.request;

/** A call's IM signalling channel and its RTC channel. */
public class UpdateChannelIdReq {
    public String imChannelId;
    public String channelId;

    public UpdateChannelIdReq(String imChannelId, String channelId) {
        this.imChannelId = imChannelId;
        this.channelId = channelId;
    }
}
