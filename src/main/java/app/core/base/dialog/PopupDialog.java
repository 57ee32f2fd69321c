/*
 * Inflates a message into a focusable, full-width popup; confirm and cancel each dismiss it first,
 * then tell onConfirmListener, if one is set, which was tapped.
 */
package app.core.base.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.woolookme.woo.app.R;

import base.dialog.ConfirmDialog;

/** A message with confirm and cancel, shown over an anchor view. */
public class PopupDialog {
    public ConfirmDialog.Listener onConfirmListener;
    private final PopupWindow popupWindow;

    public PopupDialog(Activity activity, String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_dialog, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown; the width matches the parent and the height wraps the content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismissed before the listener runs, so the popup is gone whatever the listener then
            // does.
            popupWindow.dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            popupWindow.dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onCancel();
            }
        });
    }

    public void show(View anchor) {
        // Centred in the anchor's window with no offset; the anchor supplies the window, not the
        // position.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
