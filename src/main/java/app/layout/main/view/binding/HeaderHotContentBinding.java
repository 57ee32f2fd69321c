/*
 * Looks up the title row's three views by id; bind is the only way to build one, because the
 * constructor is private.
 */
package app.layout.main.view.binding;

import android.view.View;
import android.widget.TextView;

import com.woolookme.woo.app.R;

import core.binding.ViewBindingBase;

/** The greeting header's title row (ll_head_hot): title, pulsing icon and the say-hi-to-all button. */
public final class HeaderHotContentBinding implements ViewBindingBase {
    public final TextView greetingTitle;
    public final View greetingIcon;
    public final View sayHiButton;

    private HeaderHotContentBinding(TextView greetingTitle, View greetingIcon, View sayHiButton) {
        this.greetingTitle = greetingTitle;
        this.greetingIcon = greetingIcon;
        this.sayHiButton = sayHiButton;
    }

    public static HeaderHotContentBinding bind(View view) {
        // findViewById returns null for an id absent from view, so view must be the inflated
        // ll_head_hot layout.
        return new HeaderHotContentBinding(view.findViewById(R.id.tv_greeting_title), view.findViewById(R.id.iv_greeting_icon), view.findViewById(R.id.tv_say_hi_all));
    }
}
