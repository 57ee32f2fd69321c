package com.lannelio.woochat.chat.atcholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A gift the sender sent. */
public class CustomMsgSendGiftAttachment implements MsgAttachment {
}
