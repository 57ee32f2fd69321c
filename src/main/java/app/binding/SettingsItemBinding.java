/*
 * Keeps the views of one settings row: root layout, icon, a container layout, a Switch and a title
 * label, each stored as given.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class SettingsItemBinding implements ViewBindingBase {

    public final LinearLayout rootView;

    public final ImageView icon;

    public final LinearLayout container;

    /**
     * The full name android.widget.Switch is written out because Switch is not imported.
     */
    public final android.widget.Switch switchButton;

    public final TextView title;

    /**
     * Arguments map one-to-one onto fields in declaration order.
     */
    public SettingsItemBinding(LinearLayout rootView, ImageView icon, LinearLayout container, android.widget.Switch switchButton, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.switchButton = switchButton;
        this.title = title;
    }

}
