/*
 * Drives one call at a time through the signalling service and the RTC engine, and reports each
 * step to the registered delegates. channelId, peerAccount and requestId hold the current call:
 * callOut and acceptCall fill them, onSignal fills them from an invitation that arrives while
 * idle, and end clears them, stops the timeout and leaves the RTC channel. Signalling events for
 * other channels are dropped. A reject, busy, cancel or leave from the peer ends the call before
 * the delegates hear of it. The timeout is armed when a call is placed or an invitation is taken,
 * and it is disarmed on accept or end.
 */
package com.lannelio.woochat.g2.nertcvideocall.model.impl;

import android.os.Handler;
import android.os.Looper;

import com.netease.lava.nertc.sdk.NERtc;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.core.chat.call.rtc.model.CallingDelegate;
import app.core.chat.call.rtc.model.JoinCallback;
import app.core.chat.call.rtc.model.VideoCall;

/**
 * Calls over IM signalling (the invitation, its answer, who is in the channel) and RTC (the
 * device's audio in the channel). One call at a time: an invitation that arrives while idle is
 * the call, and one that is not answered within callTimeout ms times out.
 */
public class NERTCVideoCallImpl extends VideoCall {
    /**
     * Milliseconds before timeOut is told. It is read each time the timeout is posted, so a change
     * applies from the next call.
     */
    public int callTimeout = 30000;
    /**
     * Copy-on-write, so a delegate may add or remove delegates while an event is being told
     * without breaking the loop.
     */
    private final List<CallingDelegate> delegates = new CopyOnWriteArrayList<>();
    /**
     * Runs the timeout, and the immediate success of leaveChannel, on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SignallingService signalling = NIMClient.getService(SignallingService.class);
    /**
     * The current call's signalling channel. Null means idle, and that is how onSignal decides
     * whether an invitation becomes the call.
     */
    private String channelId;
    private String peerAccount;
    /**
     * Kept with peerAccount so cancelCall can rebuild the invitation it cancels.
     */
    private String requestId;
    /**
     * Only tells the delegates; it neither calls end nor leaves any channel.
     */
    private final Runnable timeout = () -> tell(CallingDelegate::timeOut);

    public NERTCVideoCallImpl() {
        // Hears every online signalling event for the account, whatever the channel.
        signalling.observeOnlineNotification(this::onSignal, true);
        // The lambda given to init forwards each stats value it receives to the delegates as
        // network quality.
        NERtc.getInstance().init(stats -> tell(delegate -> delegate.onUserNetworkQuality(stats)));
    }

    /**
     * Runs event once for each delegate, in the order they were added.
     */
    private void tell(Consumer<CallingDelegate> event) {
        for (CallingDelegate delegate : delegates) {
            event.accept(delegate);
        }
    }

    private void onSignal(ChannelCommonEvent event) {
        // Every invitation is told to the delegates, even during a call. Only an idle instance
        // takes the invitation up as the call and arms the timeout.
        if (event instanceof InvitedEvent) {
            if (channelId == null) {
                channelId = event.getChannelId();
                peerAccount = event.getFromAccountId();
                requestId = event.getRequestId();
                handler.postDelayed(timeout, callTimeout);
            }
            tell(delegate -> delegate.onInvited((InvitedEvent) event));
            return;
        }
        // Any other event must belong to the current call. While idle, channelId is null and
        // equals returns false, so all such events are dropped.
        if (!event.getChannelId().equals(channelId)) {
            return;
        }
        String from = event.getFromAccountId();
        switch (event.getEventType()) {
            // The peer answered, so the timeout stops and the call goes on.
            case ACCEPT:
                handler.removeCallbacks(timeout);
                tell(delegate -> delegate.onUserAccept(from));
                break;
            case JOIN:
                tell(delegate -> delegate.onUserEnter(event.getFromUid(), from));
                break;
            case REJECT:
                // For each ending event, end runs first, so the delegates already find the
                // instance idle when they are told.
                end();
                tell(delegate -> delegate.onRejectByUserId(from));
                break;
            case BUSY:
                end();
                tell(delegate -> delegate.onUserBusy(from));
                break;
            case CANCEL_INVITE:
                end();
                tell(delegate -> delegate.onCancelByUserId(from));
                break;
            case LEAVE:
                end();
                tell(delegate -> delegate.onUserLeave(from));
                break;
            default:
                break;
        }
    }

    /** In the channel: the device's RTC joins it, and both channel ids are told. */
    private void joined(ChannelFullInfo info, String self) {
        // Finds this device's RTC uid among the channel members by account. If self isn't among
        // them, 0 is used.
        long uid = 0;
        for (MemberInfo member : info.getMembers()) {
            if (member.getAccountId().equals(self)) {
                uid = member.getUid();
            }
        }
        // The RTC channel is named by the signalling channel id.
        NERtc.getInstance().joinChannel(channelId, uid);
        for (CallingDelegate delegate : delegates) {
            delegate.onGetIMChannelId(channelId);
            // The numeric channel id is the string's hashCode read as unsigned 32 bits: a hashCode
            // of -1 becomes 4294967295, and one of 5 stays 5.
            delegate.onGetChannelId(channelId.hashCode() & 0xffffffffL);
        }
    }

    /**
     * After this runs, signalling events for the old channel fail the channelId check in onSignal
     * and are dropped.
     */
    private void end() {
        handler.removeCallbacks(timeout);
        NERtc.getInstance().leaveChannel();
        channelId = null;
        peerAccount = null;
        requestId = null;
    }

    @Override
    public void callOut(String callee, String selfId, ChannelType type, String extraInfo, JoinCallback callback) {
        // channelId stays as it was until the service answers; a fresh random requestId names this
        // invitation.
        peerAccount = callee;
        requestId = UUID.randomUUID().toString();
        signalling.call(new InviteParamBuilder(null, callee, requestId), type).setCallback(new RequestCallback<ChannelFullInfo>() {
            @Override
            public void onSuccess(ChannelFullInfo info) {
                channelId = info.getChannelId();
                // The timeout counts from the moment the channel exists, and this side joins the
                // RTC channel before callback hears of it.
                handler.postDelayed(timeout, callTimeout);
                joined(info, selfId);
                callback.onJoinChannel(info);
            }

            @Override
            public void onFailed(int code) {
                callback.onJoinFail("call failed", code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onJoinFail(exception.getMessage(), -1);
            }
        });
    }

    @Override
    public void acceptCall(InviteParamBuilder invite, String selfId, JoinCallback callback) {
        // The invitation is taken, so its timeout stops. The fields are set before the request, so
        // events for this channel already pass the check in onSignal.
        handler.removeCallbacks(timeout);
        channelId = invite.channelId;
        peerAccount = invite.account;
        requestId = invite.requestId;
        signalling.joinAndAccept(invite).setCallback(new RequestCallback<ChannelFullInfo>() {
            @Override
            public void onSuccess(ChannelFullInfo info) {
                joined(info, selfId);
                callback.onJoinChannel(info);
                // the inviter is in the channel already
                for (MemberInfo member : info.getMembers()) {
                    // Each member other than selfId is told as entered, with its RTC uid.
                    if (!member.getAccountId().equals(selfId)) {
                        tell(delegate -> delegate.onUserEnter(member.getUid(), member.getAccountId()));
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                // A failed accept drops the call entirely, leaving the instance idle.
                end();
                callback.onJoinFail("accept failed", code);
            }

            @Override
            public void onException(Throwable exception) {
                end();
                callback.onJoinFail(exception.getMessage(), -1);
            }
        });
    }

    @Override
    public void rejectCall(InviteParamBuilder invite, boolean byUser, RequestCallback<Void> callback) {
        // Local state is cleared before the reject is sent, whatever the request's outcome.
        end();
        signalling.rejectInvite(invite).setCallback(callback);
    }

    @Override
    public void cancelCall(RequestCallback<Void> callback) {
        // Built before end clears the fields it reads.
        InviteParamBuilder invite = new InviteParamBuilder(channelId, peerAccount, requestId);
        end();
        signalling.cancelInvite(invite).setCallback(callback);
    }

    @Override
    public void hangUp(RequestCallback<Void> callback) {
        leaveChannel(callback);
    }

    @Override
    public void leaveChannel(RequestCallback<Void> callback) {
        // Copied before end clears it. With no current call, the callback still gets success,
        // posted to the main thread instead of being called inline.
        String channel = channelId;
        end();
        if (channel == null) {
            handler.post(() -> callback.onSuccess(null));
        } else {
            signalling.leave(channel).setCallback(callback);
        }
    }

    @Override
    public void addCallback(CallingDelegate delegate) {
        // Duplicates are kept, so a delegate added twice hears each event twice.
        delegates.add(delegate);
    }

    @Override
    public void removeCallback(CallingDelegate delegate) {
        delegates.remove(delegate);
    }
}
