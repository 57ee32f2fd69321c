package com.lannelio.woochat.chat.atcholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The sender asks for a gift. */
public class CustomAskForGiftAttachment implements MsgAttachment {
}
