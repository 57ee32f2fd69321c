package app.chat.adapter.message;

import android.content.Context;
import android.view.View;

import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.woolookme.woo.app.R;

/**
 * Draws one kind of message inside a row: the adapter sets the fields, adds getContentView() to
 * the row, then calls inflateContentView() and bindContentView().
 */
public abstract class MsgViewHolderBase {
    public IMMessage message;
    public Context context;
    public MsgChatAdapter adapter;
    /** The peer. */
    public UserBean sheUserBean;
    /** The row. */
    public View view;

    public abstract View getContentView();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    /** A tap on the row. */
    public void onItemClick() {
    }

    public boolean isShowBubble() {
        return true;
    }

    /** A centred row without avatar bubble, such as a notice. */
    public boolean isMiddleItem() {
        return false;
    }

    public int leftBackground() {
        return R.drawable.bg_msg_left;
    }

    public int rightBackground() {
        return R.drawable.bg_msg_right;
    }
}
