package com.lannelio.woochat.g2.nertcvideocall.service;

import android.content.Context;

import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import app.core.chat.call.rtc.model.VideoCall;
import app.invent.InventController;

/**
 * Hears the invitations into calls that reach the signed-in account and opens the call screen for
 * each, while no call screen is open; reset() says the screen took the invitation up.
 */
public class CallServiceInstance {
    public static class Holder {
        public static final CallServiceInstance INSTANCE = new CallServiceInstance();
    }

    private Context context;
    /** The invitation whose call screen is opening, or null. */
    public InvitedEvent current;

    public void start(Context context) {
        if (this.context == null) {
            // the call engine hears each invitation before the screen opens for it
            VideoCall.getInstance();
            NIMClient.getService(SignallingService.class).observeOnlineNotification(this::onSignal, true);
        }
        this.context = context;
    }

    private void onSignal(ChannelCommonEvent event) {
        if (event instanceof InvitedEvent && current == null && !InventController.Holder.INSTANCE.enabled) {
            current = (InvitedEvent) event;
            NERTCAudioCallActivity.startBeingCall(context, current);
        }
    }

    public void reset() {
        current = null;
    }
}
