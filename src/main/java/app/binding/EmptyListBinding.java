/*
 * Keeps the root frame, the RecyclerView and the emptyView TextView of a list layout as final
 * fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.binding.ViewBindingBase;

/**
 * Empty List视图类
 *
 */
public final class EmptyListBinding implements ViewBindingBase {

    public final FrameLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView emptyView;

    /**
     * Argument order puts emptyLayout second, before recyclerView and emptyView, so keep that
     * position when constructing.
     */
    public EmptyListBinding(FrameLayout rootView, LinearLayout emptyLayout, RecyclerView recyclerView, TextView emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

}
