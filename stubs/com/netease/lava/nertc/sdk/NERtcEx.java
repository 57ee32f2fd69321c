/* Stand-in for the NetEase RTC SDK: a plain stand-in for the audio device (it keeps what the app asks of it). */
package com.netease.lava.nertc.sdk;

public class NERtcEx extends NERtc {
    public boolean localAudioMuted;

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    public int muteLocalAudioStream(boolean mute) {
        localAudioMuted = mute;
        return 0;
    }
}
