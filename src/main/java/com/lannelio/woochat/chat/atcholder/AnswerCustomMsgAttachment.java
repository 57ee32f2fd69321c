/*
 * An attachment holding one answer string, fixed at construction and returned unchanged by
 * getAnswer, null included.
 */
package com.lannelio.woochat.chat.atcholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The answer to a question. */
public class AnswerCustomMsgAttachment implements MsgAttachment {
    private final String answer;

    public AnswerCustomMsgAttachment(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }
}
