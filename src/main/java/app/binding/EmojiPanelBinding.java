/*
 * Combines an emoji picker, several layouts, a root container and two nested bindings into one
 * object for an emoji panel. Through the nested BannerListBinding and ChatInputBinding fields, one
 * reference reaches the banner list views, the input bar views and the panel's own views.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

import core.binding.ViewBindingBase;

/**
 * Emoji Panel视图类
 *
 */
public final class EmojiPanelBinding implements ViewBindingBase {

    public final EmojiUnicodePickerView emojiPicker;

    public final BannerListBinding bannerBinding;

    public final LinearLayout centerLayout;

    public final LinearLayout rightLayout;

    public final LinearLayout stickerContainer;

    public final ChatInputBinding inputBinding;

    public final RelativeLayout emojiTab;

    /**
     * The scrollView argument is a nested BannerListBinding and root a nested ChatInputBinding, so
     * reach their views through bannerBinding and inputBinding.
     */
    public EmojiPanelBinding(RelativeLayout rootView,         EmojiUnicodePickerView relativeRoot,        BannerListBinding scrollView,         LinearLayout centerLayout,         LinearLayout rightLayout,         LinearLayout frameLayout,        ChatInputBinding root,        RelativeLayout roomCardsLin) {
        // Argument and field names do not match: relativeRoot becomes emojiPicker, frameLayout
        // becomes stickerContainer and roomCardsLin becomes emojiTab, so pass values by position.
        this.emojiPicker = relativeRoot;
        this.bannerBinding = scrollView;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.stickerContainer = frameLayout;
        this.inputBinding = root;
        this.emojiTab = roomCardsLin;
    }

}
