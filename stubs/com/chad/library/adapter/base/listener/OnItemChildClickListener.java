/* Stand-in for BaseRecyclerViewAdapterHelper 3: a small working replacement on RecyclerView. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Hears a tap on a child view of an item, among the ids given to addChildClickViewIds. */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
