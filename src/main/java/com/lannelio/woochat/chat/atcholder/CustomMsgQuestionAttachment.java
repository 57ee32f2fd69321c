/*
 * An attachment holding one question string, fixed at construction and returned unchanged by
 * getQuestion, null included.
 */
package com.lannelio.woochat.chat.atcholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A question the sender asks. */
public class CustomMsgQuestionAttachment implements MsgAttachment {
    private final String question;

    public CustomMsgQuestionAttachment(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }
}
