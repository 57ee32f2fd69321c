/*
 * Receives a call's events, keyed by user account or uid: who joins, leaves or drops, how an
 * invitation is answered, media and network changes, channel ids and errors; VideoCall.addCallback
 * registers one and removeCallback drops it.
 */
package app.core.chat.call.rtc.model;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

/** Hears what happens in a call. */
public interface CallingDelegate {
    void onUserEnter(long uid, String accId);

    void onUserLeave(String account);

    void onUserDisconnect(String account);

    void onInvited(InvitedEvent event);

    void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats);

    void onCancelByUserId(String account);

    void onUserAccept(String account);

    void onRejectByUserId(String account);

    void onCallEnd(String account);

    void onUserBusy(String account);

    void onError(int errorCode, String failReason);

    /**
     * Here account is a long, the numeric uid kind from onUserEnter.
     */
    void onCameraAvailable(long account, boolean isVideoAvailable);

    void onAudioAvailable(long account, boolean isAudioAvailable);

    void onGetIMChannelId(String channelId);

    void onGetChannelId(long channelId);

    void timeOut();
}
