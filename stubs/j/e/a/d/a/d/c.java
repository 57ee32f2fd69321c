/* Stand-in for BaseRecyclerViewAdapterHelper 3 (its item-click listener, under the name the code calls). */
package j.e.a.d.a.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Hears a tap on an item. */
public interface c {
    void d(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
