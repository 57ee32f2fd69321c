/* Stand-in for BaseRecyclerViewAdapterHelper 3 (its item-child-click listener, under the name the code calls). */
package j.e.a.d.a.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Hears a tap on a child view of an item, among the ids given to the adapter's a(...). */
public interface b {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
