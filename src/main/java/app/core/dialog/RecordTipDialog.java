/*
 * Builds a centered, focusable popup from popup_dialog and exposes its message, cancel and confirm
 * views. Neither button closes the popup itself: each click hands the window to callback, which
 * has to dismiss it.
 */
package app.core.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.woolookme.woo.app.R;

/** A message with cancel and confirm over the activity; the callback decides what each does. */
public class RecordTipDialog {
    public interface Callback {
        void onCancel(PopupWindow window);

        void onConfirm(PopupWindow window);
    }

    public final TextView messageView;
    public final TextView cancelView;
    public final TextView confirmView;
    public Callback callback;
    private final Activity activity;
    private final PopupWindow popupWindow;

    public RecordTipDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_dialog, null);
        messageView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // callback is read at click time, so it must be assigned before show; it may be swapped
        // while the popup is open.
        cancelView.setOnClickListener(v -> callback.onCancel(popupWindow));
        confirmView.setOnClickListener(v -> callback.onConfirm(popupWindow));
    }

    public void show() {
        // Anchored on the decor view, so the popup centers over the whole activity window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
