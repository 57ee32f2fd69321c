package com.social.im.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Sends an IM message to a user of the given country. */
public class ImMessageSender {
    public static void send(IMMessage message, boolean resend, String country, RequestCallback callback) {
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(callback);
    }
}
