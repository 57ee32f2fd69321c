/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/** Call channels between accounts: invitations and their answers, joining and leaving. */
public interface SignallingService {
    /** Opens a channel of type, joins it and invites the account named by param. */
    InvocationFuture<ChannelFullInfo> call(InviteParamBuilder param, ChannelType type);

    /** Accepts the invitation and joins its channel. */
    InvocationFuture<ChannelFullInfo> joinAndAccept(InviteParamBuilder param);

    InvocationFuture<Void> rejectInvite(InviteParamBuilder param);

    InvocationFuture<Void> cancelInvite(InviteParamBuilder param);

    InvocationFuture<Void> leave(String channelId);

    /** Hears the signalling events sent to the signed-in account. */
    void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register);
}
