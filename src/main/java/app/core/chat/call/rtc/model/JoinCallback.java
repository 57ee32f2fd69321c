/*
 * Tells the caller of callOut or acceptCall whether joining the channel worked.
 */
package app.core.chat.call.rtc.model;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

public interface JoinCallback {
    void onJoinChannel(ChannelFullInfo data);

    void onJoinFail(String errorMsg, int errorCode);
}
