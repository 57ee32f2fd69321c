/*
 * Groups the views of one chat row: a frame root, left and right layouts, a nickname label, a time
 * label and one head image per side. All seven constructor arguments are stored one-to-one in the
 * same order.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class ChatRowBinding implements ViewBindingBase {

    public final FrameLayout rootView;

    public final LinearLayout layoutLeft;

    public final LinearLayout layoutRight;

    public final TextView nickname;

    public final TextView time;

    /**
     * ivHeadLeft and ivHeadRight pair with layoutLeft and layoutRight, one head image for each
     * side of the row.
     */
    public final ImageView ivHeadLeft;

    public final ImageView ivHeadRight;

    public ChatRowBinding(FrameLayout rootView, LinearLayout layoutLeft, LinearLayout layoutRight, TextView nickname, TextView time, ImageView ivHeadLeft, ImageView ivHeadRight) {
        this.rootView = rootView;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.nickname = nickname;
        this.time = time;
        this.ivHeadLeft = ivHeadLeft;
        this.ivHeadRight = ivHeadRight;
    }

}
