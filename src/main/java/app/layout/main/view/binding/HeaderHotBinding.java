/*
 * Holds the hot header's views: the root layout, the bound title row and the list below it; the
 * constructor only stores them.
 */
package app.layout.main.view.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import core.binding.ViewBindingBase;

public final class HeaderHotBinding implements ViewBindingBase {
    public final LinearLayout root;
    public final HeaderHotContentBinding llHeadHot;
    public final RecyclerView recyclerViewHot;

    public HeaderHotBinding(LinearLayout root, HeaderHotContentBinding llHeadHot, RecyclerView recyclerViewHot) {
        this.root = root;
        this.llHeadHot = llHeadHot;
        this.recyclerViewHot = recyclerViewHot;
    }
}
