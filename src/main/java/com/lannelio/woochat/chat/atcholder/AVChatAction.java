package com.lannelio.woochat.chat.atcholder;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;
import com.woolookme.woo.app.R;

import org.greenrobot.eventbus.EventBus;

/** Asks the open chat to call its peer. */
public class AVChatAction extends BaseAction {
    public final CallType callType;

    /** The peer is the conversation's; the chat's call checks reach it. */
    public AVChatAction(CallType callType, UserBean peer) {
        super(R.drawable.ic_action_video, callType == CallType.VIDEO ? R.string.input_panel_video_call : R.string.input_panel_voice_call);
        this.callType = callType;
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(callType == CallType.VIDEO ? new CallVideoEvent() : new CallVoiceEvent());
    }
}
