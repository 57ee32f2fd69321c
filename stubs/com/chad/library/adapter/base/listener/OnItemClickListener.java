/* Stand-in for BaseRecyclerViewAdapterHelper 3: a small working replacement on RecyclerView. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Hears a tap on an item. */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
