/*
 * Fallback holder that binds nothing; MsgChatAdapter uses it when it cannot create the holder
 * class chosen for a message.
 */
package app.chat.adapter.message;

import android.view.View;

public class EmptyMsgViewHolder extends MsgViewHolderBase {
    public EmptyMsgViewHolder(MsgChatAdapter adapter) {
    }

    @Override
    public void bindContentView() {

    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public View getContentView() {
        return null;
    }
}
