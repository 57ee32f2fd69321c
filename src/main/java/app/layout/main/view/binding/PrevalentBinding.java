/*
 * Holds the popular page's views: the root, the user list, and the SmartRefreshLayout whose
 * autoRefresh RefreshRunnable calls to reload the list.
 */
package app.layout.main.view.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import core.binding.ViewBindingBase;

public final class PrevalentBinding implements ViewBindingBase {
    public final LinearLayout root;
    public final RecyclerView rvPopular;
    public final SmartRefreshLayout srlPopular;

    public PrevalentBinding(LinearLayout root, RecyclerView rvPopular, SmartRefreshLayout srlPopular) {
        this.root = root;
        this.rvPopular = rvPopular;
        this.srlPopular = srlPopular;
    }
}
