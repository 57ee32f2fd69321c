package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

/**
 * Chat Input视图类
 *
 */
public final class ChatInputBinding implements ViewBindingBase {

    public final Button btnSend;

    public final ImageView btnEmoji;

    public final ImageView share;

    public final ImageView saveCover;

    public final TextView saveFailed;

    public final EditText editText;

    public final FrameLayout chatRoomBar;

    public final RelativeLayout inputLayout;

    /**
     * Has no rootView field, so callers reach the layout through inputLayout and the control
     * views. voiceLayout sits between btnSend and btnEmoji, so match argument positions carefully.
     */
    public ChatInputBinding(RelativeLayout rootView,         Button btnSend,        FrameLayout voiceLayout,         ImageView btnEmoji,         ImageView share,         ImageView saveCover,         TextView saveFailed,        EditText editText,                FrameLayout chatControlBar,         FrameLayout customEmotion,        FrameLayout chatRoomBar,        RelativeLayout inputLayout) {
        this.btnSend = btnSend;
        this.btnEmoji = btnEmoji;
        this.share = share;
        this.saveCover = saveCover;
        this.saveFailed = saveFailed;
        this.editText = editText;
        this.chatRoomBar = chatRoomBar;
        this.inputLayout = inputLayout;
    }

}
