/*
 * Handles taps on a message's alert icon by asking the adapter's action handler to resend the
 * message captured when the row was bound.
 */
package app.chat.adapter.message;

import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.action.ChatMessageActions;

public class ResendClickListener implements View.OnClickListener {
    public final MsgChatAdapter adapter;
    public final IMMessage message;

    public ResendClickListener(MsgChatAdapter adapter, IMMessage iMMessage) {
        this.adapter = adapter;
        this.message = iMMessage;
    }

    @Override
    public void onClick(View view) {
        MsgChatAdapter.ActionCallback actionCallback = adapter.actionCallback;
        IMMessage iMMessage = this.message;
        ChatMessageActions.ActionHandler actionHandler = (ChatMessageActions.ActionHandler)actionCallback;
        // A missing handler raises NullPointerException through throw null; incoming messages fall
        // through and nothing happens.
        if (actionHandler == null) {
            throw null;
        } else if (iMMessage.getDirect() == MsgDirectionEnum.Out) {
            // Outgoing messages are resent when their status is fail, or in any status when the
            // attachment is not a FileAttachment. So an outgoing file attachment is resent only
            // after failing.
            if (iMMessage.getStatus() == MsgStatusEnum.fail) {
                actionHandler.resend(iMMessage);
            } else if (!(iMMessage.getAttachment() instanceof FileAttachment)) {
                actionHandler.resend(iMMessage);
            }
        }
    }
}
