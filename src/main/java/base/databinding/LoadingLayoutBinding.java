package base.databinding;

import android.view.View;

import core.binding.ViewBindingBase;

/** The loading overlay (layout_loading): the whole view is the overlay. */
public final class LoadingLayoutBinding implements ViewBindingBase {
    public final View loadingView;

    private LoadingLayoutBinding(View loadingView) {
        this.loadingView = loadingView;
    }

    public static LoadingLayoutBinding bind(View view) {
        return new LoadingLayoutBinding(view);
    }
}
