/*
 * Inflates a picture message item and binds its thumbnail view. inflate looks up msg_item_thumb,
 * fails fast when it is missing, and returns the root frame with that thumbnail as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lannelio.woochat.chat.views.MsgThumbImageView;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class PictureMsgItemBinding implements ViewBindingBase {

    public final FrameLayout rootView;

    public final MsgThumbImageView msgItemThumb;

    public PictureMsgItemBinding(FrameLayout rootView, MsgThumbImageView msgItemThumb) {
        this.rootView = rootView;
        this.msgItemThumb = msgItemThumb;
    }

    public static PictureMsgItemBinding inflate(        LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes are not turned into LayoutParams,
        // so whoever adds the view later supplies its own.
        View root = inflater.inflate(com.woolookme.woo.app.R.layout.woo_im_msg_item_picture, null, false);
        int id = com.woolookme.woo.app.R.id.msg_item_thumb;
        View subview = root.findViewById(id);
        // A missing thumbnail id raises NullPointerException naming the full resource, instead of
        // failing later on a null field.
        if (subview == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Casts require the layout root to be a FrameLayout and the thumbnail to be a
        // MsgThumbImageView; otherwise ClassCastException.
        return new PictureMsgItemBinding((FrameLayout) root, (MsgThumbImageView) subview);
    }

}
