/*
 * Wraps a single LinearLayout as the root of a binding.
 */
package app.binding;

import android.widget.LinearLayout;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class ContainerBinding implements ViewBindingBase {

    public final LinearLayout rootView;

    /**
     * rootView comes from the third argument, not the first one named root.
     */
    public ContainerBinding(LinearLayout root, LinearLayout llContent, LinearLayout rootView) {
        this.rootView = rootView;
    }

}
