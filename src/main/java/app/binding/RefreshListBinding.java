/*
 * Holds the views of a pull-to-refresh list: a root frame, an empty-state text view, the
 * RecyclerView and the SmartRefreshLayout around it.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import core.binding.ViewBindingBase;

/**
 * Refresh List视图类
 *
 */
public final class RefreshListBinding implements ViewBindingBase {

    public final FrameLayout rootView;

    public final TextView emptyView;

    public final RecyclerView recyclerView;

    /**
     * Same SmartRefreshLayout type as the import; the full name only repeats the package.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * All four arguments are stored one-to-one, in field order.
     */
    public RefreshListBinding(FrameLayout rootView, TextView emptyView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
