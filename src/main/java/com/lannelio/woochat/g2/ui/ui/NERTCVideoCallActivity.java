/*
 * The video call's screen is the audio call's screen with only the channel type and the chat type
 * string overridden, and startCallOther opens it for an outgoing call to target.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.content.Context;
import android.content.Intent;

import com.lannelio.woochat.g2.ui.model.UserModel;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

/** The video call: the audio call's screen, placing the call on a video channel. */
public class NERTCVideoCallActivity extends NERTCAudioCallActivity {

    @Override
    protected ChannelType channelType() {
        return ChannelType.VIDEO;
    }

    @Override
    protected String chatType() {
        return "videoChat";
    }

    public static void startCallOther(Context context, UserModel target) {
        Intent intent = new Intent(context, NERTCVideoCallActivity.class);
        intent.putExtra(CALL_OUT_USER, target);
        // false marks a call that this side places.
        intent.putExtra("invent_call_received", false);
        context.startActivity(intent);
    }
}
