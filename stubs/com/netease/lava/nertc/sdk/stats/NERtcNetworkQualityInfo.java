/* Stand-in for the NetEase RTC SDK: a plain stand-in for the audio device (it keeps what the app asks of it). */
package com.netease.lava.nertc.sdk.stats;

/** A user's network quality: 0 unknown, 1 excellent to 6 down. */
public class NERtcNetworkQualityInfo {
    public long userId;
    public int upStatus;
    public int downStatus;
}
