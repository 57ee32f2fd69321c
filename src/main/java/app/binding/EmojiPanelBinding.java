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

    public final EmojiUnicodePickerView relativeRoot;

    public final BannerListBinding scrollView;

    public final LinearLayout centerLayout;

    public final LinearLayout rightLayout;

    public final LinearLayout frameLayout;

    public final ChatInputBinding root;

    public final RelativeLayout roomCardsLin;

    /**
     * Field names do not match their types. scrollView holds a nested BannerListBinding and root a
     * nested ChatInputBinding, so reach their views through those bindings.
     */
    public EmojiPanelBinding(RelativeLayout rootView,         EmojiUnicodePickerView relativeRoot,        BannerListBinding scrollView,         LinearLayout centerLayout,         LinearLayout rightLayout,         LinearLayout frameLayout,        ChatInputBinding root,        RelativeLayout roomCardsLin) {
        this.relativeRoot = relativeRoot;
        this.scrollView = scrollView;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.frameLayout = frameLayout;
        this.root = root;
        this.roomCardsLin = roomCardsLin;
    }

}
