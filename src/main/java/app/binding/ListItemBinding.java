/*
 * Keeps the root layout, icon and two text views of a list item as final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

/**
 * List Item视图类
 *
 */
public final class ListItemBinding implements ViewBindingBase {

    public final LinearLayout rootView;

    public final ImageView icon;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * contentLayout sits between icon and titleView in the argument list, so keep that position
     * when constructing.
     */
    public ListItemBinding(LinearLayout rootView, ImageView icon, LinearLayout contentLayout, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
