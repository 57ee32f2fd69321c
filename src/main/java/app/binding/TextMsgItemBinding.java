/*
 * Inflates a text message item and binds its text, translation layout, divider line and translated
 * text. inflate looks up each required id under the root in turn, and stops at the first one
 * missing. When all four exist, the root layout is passed as both rootView and root. The result
 * exposes the message text and its translation views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class TextMsgItemBinding implements ViewBindingBase {

    public final LinearLayout rootView;

    /**
     * When built by inflate, root and rootView refer to the same LinearLayout.
     */
    public final LinearLayout root;

    public final TextView textContent;

    public final LinearLayout translateLayout;

    public final TextView translateLine;

    public final TextView translatedText;

    /**
     * textContent comes second and root third, the reverse of the field order, so match argument
     * positions carefully.
     */
    public TextMsgItemBinding(LinearLayout rootView,        TextView textContent,        LinearLayout root,        LinearLayout translateLayout,        TextView translateLine,        TextView translatedText) {
        this.rootView = rootView;
        this.root = root;
        this.textContent = textContent;
        this.translateLayout = translateLayout;
        this.translateLine = translateLine;
        this.translatedText = translatedText;
    }

    public static TextMsgItemBinding inflate(        LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes are not applied; the view that
        // later adds this item sets its LayoutParams.
        View root = inflater.inflate(com.woolookme.woo.app.R.layout.woo_im_msg_item_text, null, false);
        int id = com.woolookme.woo.app.R.id.im_msg_item_text;
        View subview = root.findViewById(id);
        if (subview != null) {
            // id is reassigned before each lookup so that, on failure, it still holds the id that
            // was missing for the error message.
            id = com.woolookme.woo.app.R.id.ll_translate;
            View subview2 = root.findViewById(id);
            if (subview2 != null) {
                id = com.woolookme.woo.app.R.id.tv_line;
                View subview3 = root.findViewById(id);
                if (subview3 != null) {
                    id = com.woolookme.woo.app.R.id.tv_translate;
                    View subview4 = root.findViewById(id);
                    if (subview4 != null) {
                        // The root is cast to LinearLayout and passed twice; a different top-level
                        // view type causes ClassCastException.
                        return new TextMsgItemBinding((LinearLayout) root, (TextView) subview, (LinearLayout) root, (LinearLayout) subview2, (TextView) subview3, (TextView) subview4);
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if tv_line is missing, id equals
        // R.id.tv_line here and the message names it.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
