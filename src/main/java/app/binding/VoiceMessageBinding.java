/*
 * Keeps the views of a voice message item: an outer LinearLayout, an inner FrameLayout, the
 * duration label, icon and loading images, and a VoiceProgress view.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.VoiceProgress;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class VoiceMessageBinding implements ViewBindingBase {

    public final LinearLayout rootView;

    /**
     * root is a separate FrameLayout from rootView, not the same view under another name.
     */
    public final FrameLayout root;

    public final TextView durationText;

    public final ImageView iconImage;

    public final ImageView loadingImage;

    public final VoiceProgress progressBar;

    /**
     * All six arguments are stored one-to-one in declaration order.
     */
    public VoiceMessageBinding(LinearLayout rootView, FrameLayout root, TextView durationText, ImageView iconImage, ImageView loadingImage, VoiceProgress progressBar) {
        this.rootView = rootView;
        this.root = root;
        this.durationText = durationText;
        this.iconImage = iconImage;
        this.loadingImage = loadingImage;
        this.progressBar = progressBar;
    }

}
