package woo.databinding;

import android.view.View;

import core.binding.ViewBindingBase;

/** The network-error view (layout_network_error); a tap on it retries. */
public final class LayoutNetworkErrorBinding implements ViewBindingBase {
    public final View rootView;

    private LayoutNetworkErrorBinding(View rootView) {
        this.rootView = rootView;
    }

    public static LayoutNetworkErrorBinding bind(View view) {
        return new LayoutNetworkErrorBinding(view);
    }
}
