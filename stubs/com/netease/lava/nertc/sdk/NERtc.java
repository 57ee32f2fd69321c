/* Stand-in for the NetEase RTC SDK: a plain stand-in for the audio device (it keeps what the app asks of it). */
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;

public class NERtc {
    static final NERtcEx INSTANCE = new NERtcEx();
    /** The channel the device is in, or null. */
    public String channel;
    public long uid;
    public boolean localAudioEnabled;
    private NERtcCallbackEx callback;

    public static NERtc getInstance() {
        return INSTANCE;
    }

    public void init(NERtcCallbackEx callback) {
        this.callback = callback;
    }

    /** The network quality of the users in the channel, as the engine measures it. */
    public void reportNetworkQuality(NERtcNetworkQualityInfo[] stats) {
        if (callback != null) {
            callback.onNetworkQuality(stats);
        }
    }

    public int joinChannel(String channelName, long uid) {
        this.channel = channelName;
        this.uid = uid;
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        localAudioEnabled = false;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }
}
