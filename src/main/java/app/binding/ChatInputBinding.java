/*
 * Keeps references to the views of a chat input bar: a send button, three icon images, a hint
 * label, the text field, a panel container and a root layout. They are passed in ready-made and
 * kept as final fields; the class does no lookup of its own.
 */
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

    public final Button sendButton;

    public final ImageView emojiIcon;

    public final ImageView moreIcon;

    public final ImageView voiceIcon;

    public final TextView recordHint;

    public final EditText inputText;

    public final FrameLayout panelContainer;

    public final RelativeLayout root;

    /**
     * Has no rootView field, so callers reach the layout through root and the control
     * views. voiceLayout sits between btnSend and btnEmoji, so match argument positions carefully.
     */
    public ChatInputBinding(RelativeLayout rootView,         Button btnSend,        FrameLayout voiceLayout,         ImageView btnEmoji,         ImageView share,         ImageView saveCover,         TextView saveFailed,        EditText editText,                FrameLayout chatControlBar,         FrameLayout customEmotion,        FrameLayout chatRoomBar,        RelativeLayout inputLayout) {
        // Field names follow the roles the callers use, not the argument names: share, saveCover
        // and saveFailed fill moreIcon, voiceIcon and recordHint.
        this.sendButton = btnSend;
        this.emojiIcon = btnEmoji;
        this.moreIcon = share;
        this.voiceIcon = saveCover;
        this.recordHint = saveFailed;
        this.inputText = editText;
        // panelContainer takes chatRoomBar, the eleventh argument, not any of the other
        // FrameLayout arguments.
        this.panelContainer = chatRoomBar;
        // root is filled from the last argument, inputLayout, not from the first one named
        // rootView.
        this.root = inputLayout;
    }

}
