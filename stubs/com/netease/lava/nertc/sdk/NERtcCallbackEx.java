/* Stand-in for the NetEase RTC SDK: a plain stand-in for the audio device (it keeps what the app asks of it). */
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;

/** Hears what the RTC engine measures. */
public interface NERtcCallbackEx {
    void onNetworkQuality(NERtcNetworkQualityInfo[] stats);
}
