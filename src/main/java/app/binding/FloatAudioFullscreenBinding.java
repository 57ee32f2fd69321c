/*
 * Builds a binding for a floating fullscreen audio layout. inflate creates the view tree and
 * attaches it to parent only on request. It then checks that ll_out_float_view and the ll_in
 * inside it exist and wraps the outer one in a ContainerBinding. The result holds the root frame
 * and that nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class FloatAudioFullscreenBinding implements ViewBindingBase {

    public final FrameLayout rootView;

    public final ContainerBinding binding;

    public FloatAudioFullscreenBinding(        FrameLayout rootView,         ContainerBinding binding,        FrameLayout ll_out_float_view) {
        this.rootView = rootView;
        this.binding = binding;
    }

    public static FloatAudioFullscreenBinding inflate(        LayoutInflater inflater,        ViewGroup parent,        boolean attachToParent) {
        // Inflating with attachToParent false and calling addView afterwards makes root the
        // inflated view itself. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(com.woolookme.woo.app.R.layout.float_audio_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = com.woolookme.woo.app.R.id.ll_out_float_view;
        View subview = root.findViewById(id);
        // A missing view raises NullPointerException whose message ends with the full resource
        // name from getResourceName.
        if (subview == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        int id2 = com.woolookme.woo.app.R.id.ll_in;
        // ll_in is searched only inside ll_out_float_view, not across the whole inflated tree.
        View subview2 = subview.findViewById(id2);
        if (subview2 == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(subview.getResources().getResourceName(id2)));
        }
        // subview is passed first and third because ContainerBinding takes its rootView from the
        // third argument.
        ContainerBinding binding = new ContainerBinding((LinearLayout) subview, (LinearLayout) subview2, (LinearLayout) subview);
        // The root frame is cast twice, so the layout's top view must be a FrameLayout or a
        // ClassCastException follows.
        return new FloatAudioFullscreenBinding((FrameLayout) root, binding, (FrameLayout) root);
    }

}
