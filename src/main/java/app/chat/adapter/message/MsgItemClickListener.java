/*
 * Forwards a click on a message bubble to the holder captured at bind time by calling its
 * onItemClick; the adapter argument is not kept.
 */
package app.chat.adapter.message;

import android.view.View;

public class MsgItemClickListener implements View.OnClickListener {
    public final MsgViewHolderBase holder;

    public MsgItemClickListener(MsgChatAdapter adapter, MsgViewHolderBase holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.onItemClick();
    }
}
