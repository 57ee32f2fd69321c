/*
 * Holds one fragment layout's views, stored as passed; the status bar part is a nested
 * StatusNotifyBarBinding, so its views are reached through statusNotifyBar rather than directly.
 */
package com.woolookme.woo.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

public final class FragmentMsgBinding implements ViewBindingBase {
    public final LinearLayout root;
    public final FrameLayout flMsgBox;
    public final ImageView ivClean;
    public final RelativeLayout rlTop;
    public final StatusNotifyBarBinding statusNotifyBar;
    public final TextView tvChats;

    /**
     * Each argument goes to the field of the same name; nothing is looked up or checked here.
     */
    public FragmentMsgBinding(LinearLayout root, FrameLayout flMsgBox, ImageView ivClean, RelativeLayout rlTop, StatusNotifyBarBinding statusNotifyBar, TextView tvChats) {
        this.root = root;
        this.flMsgBox = flMsgBox;
        this.ivClean = ivClean;
        this.rlTop = rlTop;
        this.statusNotifyBar = statusNotifyBar;
        this.tvChats = tvChats;
    }
}
