package com.lannelio.woodata.entities.request;

/** A minute of a "voiceChat" or "videoChat" with targetImId in channelId, charged in diamonds. */
public class ConsumeDiamondReq {
    public String type;
    public String targetImId;
    public String channelId;
}
