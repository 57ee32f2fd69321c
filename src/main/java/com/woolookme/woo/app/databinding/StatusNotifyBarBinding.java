/*
 * Holds a status bar layout's root, its description label and its bar layout, stored as given;
 * FragmentMsgBinding nests it.
 */
package com.woolookme.woo.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

public final class StatusNotifyBarBinding implements ViewBindingBase {
    public final LinearLayout root;
    public final TextView statusDescLabel;
    public final LinearLayout barLayout;

    public StatusNotifyBarBinding(LinearLayout root, TextView statusDescLabel, LinearLayout barLayout) {
        this.root = root;
        this.statusDescLabel = statusDescLabel;
        this.barLayout = barLayout;
    }
}
