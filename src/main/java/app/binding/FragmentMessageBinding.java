/*
 * Holds the views of the fragment_message layout, each looked up by id once, when the binding is
 * built. inflate creates the layout, optionally adds it to the parent, and then hands the root to
 * the private constructor. The constructor builds a chat input binding and a gift banner binding
 * from that root and wraps both in the emoji panel binding. The fields are final, so they keep the
 * views found at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woolookme.woo.app.R;

import core.binding.ViewBindingBase;

/** The chat screen: the message list, the call and gift buttons, the recording tip and the input with its panels. */
public final class FragmentMessageBinding implements ViewBindingBase {
    /** The list's place: the list, or the empty view while there are no messages. */
    public static final class BottomLayout {
        public final View emptyView;
        public final View inputView;

        BottomLayout(View emptyView, View inputView) {
            this.emptyView = emptyView;
            this.inputView = inputView;
        }
    }

    private final View root;
    public final EmojiPanelBinding emojiPanel;
    public final View audioCallButton;
    public final View videoCallButton;
    public final View giftButton;
    public final View actionsContainer;
    public final View recordingPanel;
    public final Chronometer recordTimer;
    public final TextView cancelTipText;
    public final View cancelTipView;
    public final View giftLightIcon;
    public final View audioChatIcon;
    public final RecyclerView msgList;
    public final BottomLayout bottomLayout;

    private FragmentMessageBinding(View root) {
        this.root = root;
        // Null goes to the slots this binding does not fill. findViewById also returns null for
        // any id missing from the layout, so those arguments can be null too.
        ChatInputBinding input = new ChatInputBinding(null, root.findViewById(R.id.btn_record), null, root.findViewById(R.id.iv_actions),
                root.findViewById(R.id.iv_keyboard), root.findViewById(R.id.iv_voice), root.findViewById(R.id.tv_send), root.findViewById(R.id.et_input),
                null, null, root.findViewById(R.id.fl_pay_entry), root.findViewById(R.id.rl_input));
        // Built before the emoji panel, which takes it as an argument.
        BannerListBinding gifts = new BannerListBinding(null, root.findViewById(R.id.banner), root.findViewById(R.id.rv_gift_indicator),
                root.findViewById(R.id.ll_gift_panel), root.findViewById(R.id.ll_recharge), root.findViewById(R.id.tv_diamond_count),
                root.findViewById(R.id.tv_send_gift));
        // Callers reach the input and gift views through this wrapper, as emojiPanel.inputBinding
        // and emojiPanel.bannerBinding in the chat listeners.
        emojiPanel = new EmojiPanelBinding(null, root.findViewById(R.id.emoji_picker), gifts, null, null,
                root.findViewById(R.id.ll_actions_panel), input, root.findViewById(R.id.rl_vip_entry));
        audioCallButton = root.findViewById(R.id.fl_audio_call);
        videoCallButton = root.findViewById(R.id.iv_video_call);
        giftButton = root.findViewById(R.id.fl_gift);
        actionsContainer = root.findViewById(R.id.ll_buttons);
        recordingPanel = root.findViewById(R.id.ll_recording);
        recordTimer = root.findViewById(R.id.timer);
        cancelTipText = root.findViewById(R.id.tv_cancel_tip);
        cancelTipView = root.findViewById(R.id.fl_cancel_tip);
        giftLightIcon = root.findViewById(R.id.iv_gift_light);
        audioChatIcon = root.findViewById(R.id.iv_audio_chat);
        msgList = root.findViewById(R.id.rv_messages);
        // ChatMessageActions.refreshMessageList hides emptyView (tv_empty) and shows inputView
        // (fl_messages, around the list) once there are messages.
        bottomLayout = new BottomLayout(root.findViewById(R.id.tv_empty), root.findViewById(R.id.fl_messages));
    }

    public static FragmentMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand keeps the returned view as the
        // layout's own root rather than parent. parent still supplies layout params, and it must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMessageBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
