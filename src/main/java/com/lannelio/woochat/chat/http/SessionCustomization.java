package com.lannelio.woochat.chat.http;

import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

/** What a chat adds to the default: more actions, and which messages it lets out (all by default). */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
