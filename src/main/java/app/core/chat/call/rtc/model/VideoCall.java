package app.core.chat.call.rtc.model;

import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

/** One-to-one calls: calling out, answering, ending; what happens reaches the CallingDelegates. */
public abstract class VideoCall {
    private static VideoCall instance;

    public static synchronized VideoCall getInstance() {
        if (instance == null) {
            instance = new NERTCVideoCallImpl();
        }
        return instance;
    }

    /** Invites callee into a new channel of type and joins it. */
    public abstract void callOut(String callee, String selfId, ChannelType type, String extraInfo, JoinCallback callback);

    public abstract void acceptCall(InviteParamBuilder invite, String selfId, JoinCallback callback);

    public abstract void rejectCall(InviteParamBuilder invite, boolean byUser, RequestCallback<Void> callback);

    /** Withdraws the invitation this device made. */
    public abstract void cancelCall(RequestCallback<Void> callback);

    /** Ends the call: leaves its channel. */
    public abstract void hangUp(RequestCallback<Void> callback);

    public abstract void leaveChannel(RequestCallback<Void> callback);

    public abstract void addCallback(CallingDelegate delegate);

    public abstract void removeCallback(CallingDelegate delegate);
}
